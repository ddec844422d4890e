/*
 * Loads the family-photo cover data for the genealogy home screen. initData first shows the copy
 * cached under key, if there is one. It then posts the token map to /Photo/getFamilyphotocover
 * and, on success, shows the fresh data and stores it as the new cached copy.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.genealogy.GenealogyHomeActivity;
import com.welvonia.affine.bean.GenealogyHomeBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.SQLUtils;

import java.util.Map;

public class GenealogyHomeVM extends BaseVM<GenealogyHomeActivity, GenealogyHomeActivity> {
    public GenealogyHomeVM(GenealogyHomeActivity activity, GenealogyHomeActivity mView) {
        super(activity, mView);
    }

    public void initData() {
        mView.isNet();
        GenealogyHomeBean bean = SQLUtils.newInstance().get(key, (new TypeToken<GenealogyHomeBean>() {
        }).getType());
        if (bean != null) {
            mView.setData(bean);
        }
        String url = "/Photo/getFamilyphotocover";
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<GenealogyHomeBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<GenealogyHomeBean>> response) {
                mView.setData(response.body().obj);
                // Because the response is stored after it is shown, the next start shows this
                // response before its own request finishes.
                SQLUtils.newInstance().put(key, response.body().obj);
            }

            @Override
            public void onError(Response<ResponseBean<GenealogyHomeBean>> response) {
                // Errors are left to JsonCallback, and any cached copy already shown stays on
                // screen.
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
