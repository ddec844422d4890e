/*
 * Shows one member's photo list, identified by mView.id. initData restores a cached JSON copy
 * stored under the inherited key joined with that id, shows it, and then requests page 1 from
 * /photo/getmemberphotolist with count 20. lodingmore fetches the next page and appends it. A
 * single list field holds the cache restore and every response, and after each successful request
 * it is shown and written back to that member's cache entry.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.familyAlbum.LXYFamilyAlbumTwoActivity;
import com.welvonia.affine.bean.PhotoGetMemberPhotoListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LXYFamilyAlbumTwoVM extends BaseVM<LXYFamilyAlbumTwoActivity,LXYFamilyAlbumTwoActivity>{
    /**
     * Current page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    public int page = 1;
private List<PhotoGetMemberPhotoListBean> list = new ArrayList<>();
    int context = 0;

    public LXYFamilyAlbumTwoVM(LXYFamilyAlbumTwoActivity lxyFamilyAlbumTwoActivity, LXYFamilyAlbumTwoActivity mView) {
        super(lxyFamilyAlbumTwoActivity,mView);
    }

     public void initData() {
        // The key includes the member id, so each member's photos are cached separately and one
        // member's list never appears for another.
        String ver = SQLUtils.newInstance().getString(key+mView.id);
        if(!StringUtil.isEmpty(ver)){
            List<PhotoGetMemberPhotoListBean> li = GsonUtils.fromJson(ver, new TypeToken<List<PhotoGetMemberPhotoListBean>>() {
            }.getType());
            // A null parse result leaves the list unchanged, but the view is still given the list.
            if(li!=null){
                list.clear();
                list.addAll(li);
            }
            mView.setData(list);
        }
        // The view is flagged only when nothing was restored; the network refresh still follows.
        if(list.size() == 0){
            mView.isShowErr = true;
            mView.topMargin = 30;
            mView.isNet();
        }
        // Refresh restarts at page 1, matching the clear in onSuccess.
        page = 1;
        http(true);
    }

    public void lodingmore() {
        page++;
        http(false);
    }

    private void http(final boolean isRefresh) {
        Map maptoken = OkUtil.getMapToken();
        maptoken.put("page",""+page);
        // The member id is sent with every page, so load-more stays on the same member that
        // initData used.
        maptoken.put("rem_member_id",mView.id);
        maptoken.put("count","20");

        OkUtil.post("/photo/getmemberphotolist", this, maptoken, new JsonCallback<ResponseBean<List<PhotoGetMemberPhotoListBean>>>(true) {
              @Override
            public void onSuccess(Response<ResponseBean<List<PhotoGetMemberPhotoListBean>>> response) {
                // A refresh replaces the contents, and load-more appends. Two pages of 20 give a
                // list of 40.
                if(isRefresh) {
                    list.clear();
                    list.addAll(response.body().obj);
                }
                else
                    list.addAll(response.body().obj);
                mView.setData(list);
                // The full accumulated list is stored under the member-specific key, so initData
                // restores all loaded pages.
                SQLUtils.newInstance().put(key+mView.id,list);
                mView.hinErr();
            }
            @Override
            public void onError(Response<ResponseBean<List<PhotoGetMemberPhotoListBean>>> response) {
                super.onError(response);
                // Only load-more undoes its page increment; refresh stays at 1.
                if(!isRefresh)
                    page--;
              }
        });
    }
}
