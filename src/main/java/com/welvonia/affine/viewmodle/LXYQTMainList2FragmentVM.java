/*
 * Loads the article list from /Team/getArticlelist, filtered by type and team_id, page by page and
 * without any cache. initData stores the filters, empties the list and requests page 1. lodingmore
 * requests the following page with the same filters. Every successful response appends to the list
 * and passes it to mView.setData.
 */
package com.welvonia.affine.viewmodle;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.qintuan.qintuan.fragment.LXYQTMainList2Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LXYQTMainList2FragmentVM extends BaseVM<Activity, LXYQTMainList2Fragment>{

     /**
      * Page number for the next request; it is lowered on failure unless it is 1.
      */
     int page = 1;
     /**
      * These filters are kept so that load-more requests reuse the values from the last initData.
      */
     String type = "";
     String team_id = "";

    private List<CirClesListBean> list = new ArrayList<>();

    public LXYQTMainList2FragmentVM(Activity mainActivity, LXYQTMainList2Fragment lxyqtMainList1Fragment) {
        super(mainActivity,lxyqtMainList1Fragment);
     }


    public void initData(String type, String team_id) {
        this.type = type;
        this.team_id = team_id;
        // The list is cleared here rather than in onSuccess, because onSuccess always appends;
        // page 1 therefore lands in an empty list.
        list.clear();
        page = 1;
        http();
    }

    public void lodingmore() {
        page++;
        http();
    }

    private void http() {
        String url = "/Team/getArticlelist";
        Map<String,String> map = OkUtil.getMapToken();
        map.put("page", String.valueOf(page));
        map.put("type", type);
        map.put("team_id", team_id);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<CirClesListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                list.addAll(response.body().obj);
                mView.setData(list);
            }
            @Override
            public void onError(Response<ResponseBean<List<CirClesListBean>>> response) {
                super.onError(response);
                // On a failed load-more from page 3, page returns to 2, so the next lodingmore
                // asks for 3 again.
                if(page !=1)
                page--;
             }
        });
    }
}
