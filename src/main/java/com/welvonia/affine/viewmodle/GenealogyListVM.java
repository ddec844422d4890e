/*
 * Pages through family photos from /Photo/getFamilyphotolist in pages of 20, keeping the
 * accumulated items in the list field and in the cache under key. The first initData shows the
 * cached items and requests page 1; later initData calls go through rec, which empties the list
 * and requests page 1 again. lodingmore requests the next page and steps the page back if that
 * fails. Each request ends by stopping the refresh and load-more indicators.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.genealogy.GenealogyListActivity;
import com.welvonia.affine.bean.GenealogyHomeBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityGenealogyListBinding;
import com.welvonia.affine.utils.SQLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GenealogyListVM extends BaseVM<GenealogyListActivity, GenealogyListActivity> {
    int page = 1;
    List<GenealogyHomeBean.ListBean> list = new ArrayList<>();

    public GenealogyListVM(GenealogyListActivity activity, GenealogyListActivity mView) {
        super(activity, mView);
    }

    /**
     * Separates the first initData call from later ones; inside http, the parameter of the same
     * name hides this field.
     */
    private boolean isinit = false;

    public void initData() {
        if (isinit) {
            rec();
        } else {
            isinit = true;
            mView.isNet();
            page = 1;
            list.clear();
            ArrayList<GenealogyHomeBean.ListBean> bean = SQLUtils.newInstance().get(key, (new TypeToken<ArrayList<GenealogyHomeBean.ListBean>>() {
            }).getType());
            if (bean != null) {
                list.addAll(bean);
                ((GenealogyListActivity) mView).setData(list);
            }
            http(true);
        }
    }

    public void lodingmore() {
        page++;
        http(false);
    }

    public void rec() {
        page = 1;
        // The list is emptied at once here, and emptied again in onSuccess because isinit is true.
        list.clear();
        http(true);
    }

    private void http(final boolean isinit) {
        LogUtils.e("<<<<<<>>>>>>>>444444444");
        String url = "/Photo/getFamilyphotolist";
        Map map = OkUtil.getMapToken();
        map.put("page", page + "");
        map.put("count", "20");
        LogUtils.e("<<<<<<>>>>>>>>555555555");
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<GenealogyHomeBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<GenealogyHomeBean>> response) {
                LogUtils.e("<<<<<<>>>>>>>>66666666");
                if (isinit) {
                    list.clear();
                }
                list.addAll(response.body().obj.getList());
                ((GenealogyListActivity) mView).setData(list);
                // The whole list is cached after each page, so a later start shows every page
                // loaded so far, not only the first.
                SQLUtils.newInstance().put(key, list);
                LogUtils.e("<<<<<<>>>>>>>>77777777");
            }

            @Override
            public void onError(Response<ResponseBean<GenealogyHomeBean>> response) {
                super.onError(response);
                // Only load-more failures undo the page increment; a failed refresh leaves page at
                // 1.
                if (!isinit) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                LogUtils.e("<<<<<<>>>>>>>>888888888");
                ((ActivityGenealogyListBinding) mView.mBinding).smart.finishRefresh();
                ((ActivityGenealogyListBinding) mView.mBinding).smart.finishLoadMore();
                super.onFinish();
            }
        });
    }
}
