/*
 * Shows a team's home data in a fragment, first from a local cache and then from the server.
 * initData reads a Fragment3Bean stored in SQLUtils under key. A cache hit is shown at once, and a
 * miss turns on the fragment's error view. It then posts to /Team/home. A success overwrites the
 * cache, records is_join in SPUtils and shows the fresh team data.
 */
package com.welvonia.affine.viewmodle;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.bean.Fragment3Bean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.HydrophilicGroupFragment;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SQLUtils;

import java.util.Map;

public class HydrophilicGroupFragmentVM extends BaseVM<Activity, HydrophilicGroupFragment> {

    public HydrophilicGroupFragmentVM(Activity activity, HydrophilicGroupFragment mView) {
        super(activity, mView);
    }

    public void initData() {
        Fragment3Bean mBean = (Fragment3Bean) SQLUtils.newInstance().get(key, new TypeToken<Fragment3Bean>() {
        }.getType());
        if (mBean != null) {
            mView.setData(mBean.team);
        } else {
            mView.isShowErr = true;
            mView.isNet(mView.contentView);
        }
        // The request is sent on both cache paths, so cached data is later replaced and a missing
        // cache can recover through hinErr.
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Team/home", this, map, new JsonCallback<ResponseBean<Fragment3Bean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<Fragment3Bean>> response) {
                SQLUtils.newInstance().put(key, response.body().obj);
                // Only the exact string "0" is stored as "0"; any other value is saved as "1".
                if (response.body().obj.is_join.equals("0")) {
                    SPUtils.putString("is_join", "0");
                } else {
                    SPUtils.putString("is_join", "1");
                }
                mView.setData(response.body().obj.team);
                mView.hinErr();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

}
