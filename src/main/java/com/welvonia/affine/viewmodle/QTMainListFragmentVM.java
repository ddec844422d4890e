/*
 * Uses the same paged-list pattern for the main article list, requested with only the page number.
 * initData shows the typed list saved under the inherited key if nothing is loaded yet, then
 * refreshes page 1. Load-more appends, and each success saves the whole list. After every request,
 * success or failure, the refresh and load-more indicators are stopped.
 */
package com.welvonia.affine.viewmodle;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.QTMainListFragment;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.SQLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QTMainListFragmentVM extends BaseVM<Activity, QTMainListFragment> {
    int page = 1;
    private List<CirClesListBean> list = new ArrayList<>();


    public QTMainListFragmentVM(Activity activity, QTMainListFragment qtMainListFragment) {
        super(activity, qtMainListFragment);
    }

    public void initData() {
        // SQLUtils deserialises straight into a typed list, and null means nothing has been saved
        // under key yet.
        List<CirClesListBean> ll = SQLUtils.newInstance().get(key, new TypeToken<List<CirClesListBean>>() {
        }.getType());
        if (ll != null) {
            if (list.size() == 0) {
                list.clear();
                list.addAll(ll);
                mView.setData(list, 0);
            }
        }
        page = 1;
        http(true);
    }

    public void lodingmore() {
        page++;
        http(false);
    }

    public void lodingmore(int pson) {
        // Skips loading when pson / 20.0 is below page - 1: with page 2, pson 10 gives 0.5 < 1 and
        // returns, while pson 20 gives 1.0 and loads page 3.
        double mpage = pson / 20.0;
        if (mpage < page - 1) {
            return;
        }
        page++;
        http(false);
    }

    private void http(final boolean isRefresh) {
        String url = "/Team/getArticlelist";
        Map map = OkUtil.getMapToken();
        map.put("page", page + "");
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<CirClesListBean>>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                if (isRefresh) {
                    list.clear();
                }
                // start is the old size, e.g. 20 rows before appending page 2, so setData only has
                // to handle rows from index 20 on.
                int start = list.size();
                list.addAll(response.body().obj);
                mView.setData(list, start);
                SQLUtils.newInstance().put(key, list);

            }

            @Override
            public void onError(Response<ResponseBean<List<CirClesListBean>>> response) {
                super.onError(response);
                // Undoes the increment made by lodingmore, so a failed page is requested again on
                // the next load-more.
                if (!isRefresh && page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.mBinding.smallLabel.finishRefresh();
                mView.mBinding.smallLabel.finishLoadMore();
                // Only a refresh fades the list in, over 300 ms; load-more leaves it as it is.
                if (isRefresh) {
                    AnimationUtil.with().ViewAlphaToShow(mView.mBinding.recyclerView, 300L);
                }
            }
        });
    }
}
