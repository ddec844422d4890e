/*
 * Loads the article list from /Team/getArticlelist page by page, showing a cached copy first.
 * initData restores the JSON list stored under the inherited key, shows it, and then requests page
 * 1. Each successful response replaces the list on refresh or appends to it on load-more, and then
 * caches the whole list again. The two lodingmore overloads differ only in that one checks a total
 * count before fetching.
 */
package com.welvonia.affine.viewmodle;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.qintuan.qintuan.fragment.LXYQTMainList1Fragment;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LXYQTMainList1FragmentVM extends BaseVM<Activity, LXYQTMainList1Fragment>{

     /**
      * Page number for the next request. It is raised before load-more and lowered on failure
      * unless it is already 1.
      */
     int page = 1;
    private List<CirClesListBean> list = new ArrayList<>();

    public LXYQTMainList1FragmentVM(Activity mainActivity, LXYQTMainList1Fragment lxyqtMainList1Fragment) {
        super(mainActivity,lxyqtMainList1Fragment);
     }


    public void initData() {
        String ver = SQLUtils.newInstance().getString(key);
        if(!StringUtil.isEmpty(ver)){
            // The parsed list is added without a null check, so the cached text must parse to a
            // list.
            List<CirClesListBean> ll = GsonUtils.GsonUtilsGson.fromJson(ver, new TypeToken<List<CirClesListBean>>(){}.getType());
            list.clear();
            list.addAll(ll);
            mView.setData(list);
        }
        page = 1;
        http(true);
    }

    public void lodingmore() {
        page++;
        http(false);
    }
    public void lodingmore(int total) {
        // The check compares total/20.0 with page-1. With total 45 (2.25), a call at page 3 passes
        // (2.25 < 2 is false) and requests page 4, while a call at page 4 returns because 2.25 <
        // 3.
        double mpage = total/20.0;
        if(mpage<page-1)
            return;
        page++;
        http(false);
     }

    private void http(final boolean isRefresh) {
             String url = "/Team/getArticlelist";
            Map map = OkUtil.getMapToken();
            map.put("page",""+page);
            OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<CirClesListBean>>>(true) {
                @Override
                public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                    // A refresh clears first, so page 1 replaces any cached or earlier items;
                    // load-more keeps them and appends.
                    if(isRefresh)
                        list.clear();
                    list.addAll(response.body().obj);
                    mView.setData(list);
                    // The whole accumulated list is cached, so the next initData shows every
                    // loaded page.
                    SQLUtils.newInstance().put(key,list);
                 }

                @Override
                public void onError(Response<ResponseBean<List<CirClesListBean>>> response) {
                    super.onError(response);
                    // Page 1 is never decremented, so a failed refresh keeps page at 1.
                    if(page !=1)
                    page--;
                 }
            });

    }
}
