/*
 * Loads a paged article list for one type and team into the fragment, showing the last saved copy
 * first. initData shows the cached list if nothing is loaded yet, then resets to page 1 and
 * refreshes from the server, while load-more calls advance the page and append. Every successful
 * response saves the whole accumulated list under key, and a failed load-more rolls the page back.
 */
package com.welvonia.affine.viewmodle;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.QTItemMainListFragment;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QTItemMainListFragmentVM extends BaseVM<Activity, QTItemMainListFragment> {
    /**
     * Page to request next: reset to 1 by initData, raised by load-more, and lowered again when a
     * load-more fails.
     */
    int page = 1;
    private List<CirClesListBean> list = new ArrayList<>();


    public QTItemMainListFragmentVM(Activity activity, QTItemMainListFragment qtItemMainListFragment) {
        super(activity, qtItemMainListFragment);
    }

    @Override
    public void initData() {
        // The cache key combines class, type and team id, so each type/team pair keeps its own
        // saved list.
        key = getClass().toString() + mView.type + "type" + mView.id;
        String ver = SQLUtils.newInstance().getString(key);
        if (!StringUtil.isEmpty(ver)) {
            // Cached data is applied only when nothing is loaded yet, so a repeated initData does
            // not overwrite a list already on screen.
            if (list.size() == 0) {
                List<CirClesListBean> ll = GsonUtils.GsonUtilsGson.fromJson(ver, new TypeToken<List<CirClesListBean>>() {
                }.getType());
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
        // Skips loading when pson / 20.0 is below page - 1: with page 3, pson 30 gives 1.5 < 2 and
        // returns, while pson 40 gives 2.0 and loads page 4.
        double mpage = pson / 20.0;
        if (mpage < page - 1) {
            return;
        }
        page++;
        http(false);
    }

    private void http(final boolean isRefresh) {
        String url = "/Team/getArticlelist";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", String.valueOf(page));
        map.put("type", mView.type);
        map.put("team_id", mView.id);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<CirClesListBean>>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                // A refresh replaces the whole list, including cached entries; start marks where
                // the new rows begin, 0 on refresh, so setData can tell which rows are new.
                if (isRefresh) {
                    list.clear();
                }
                int start = list.size();
                list.addAll(response.body().obj);
                mView.setData(list, start);
                SQLUtils.newInstance().put(key, list);
            }

            @Override
            public void onError(Response<ResponseBean<List<CirClesListBean>>> response) {
                super.onError(response);
                // Undoes the increment made by lodingmore, so the same page is requested again
                // next time.
                if (!isRefresh && page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.finish();
            }
        });
    }
}
