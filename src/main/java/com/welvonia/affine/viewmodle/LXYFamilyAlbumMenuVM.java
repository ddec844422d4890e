/*
 * Shows the family photo album list. initData first restores the list cached as JSON under the
 * inherited key and shows it, then requests page 1 from /photo/getlistbyfamily with 20 items per
 * page. lodingmore requests the next page and appends it. The one list field is shared by the
 * cache restore and both request modes, and it is handed to mView.setData after each change. Each
 * successful response writes the whole accumulated list back to the cache.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.familyAlbum.LXYFamilyAlbumMenuActivity;
import com.welvonia.affine.bean.PhotoListFamilyBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LXYFamilyAlbumMenuVM extends BaseVM<LXYFamilyAlbumMenuActivity,LXYFamilyAlbumMenuActivity>{
    /**
     * Page number sent with the next request. It starts at 1 and is raised before each load-more;
     * if that request fails it is lowered again so the same page can be retried.
     */
    public int page = 1;
private List<PhotoListFamilyBean> list = new ArrayList<>();
    int context = 0;

    public LXYFamilyAlbumMenuVM(LXYFamilyAlbumMenuActivity lxyFamilyAlbumMenuActivity, LXYFamilyAlbumMenuActivity mView) {
        super(lxyFamilyAlbumMenuActivity,mView);
    }

     public void initData() {
        // Nothing is restored if the cached string is empty; otherwise the list is shown before
        // the network answers.
        String ver = SQLUtils.newInstance().getString(key);
        if(!StringUtil.isEmpty(ver)){
            List<PhotoListFamilyBean> li = GsonUtils.fromJson(ver, new TypeToken<List<PhotoListFamilyBean>>() {
            }.getType());
            // If parsing yields null, the list keeps its previous contents, but setData is still
            // called with it.
            if(li!=null){
                list.clear();
                list.addAll(li);
            }
            mView.setData(list);
        }
        // Only when nothing usable was restored is the view flagged and isNet called; the refresh
        // request below is sent either way.
        if(list.size() == 0){
            mView.isShowErr = true;
            mView.topMargin = 30;
            mView.isNet();
        }
        // Refresh always restarts from page 1, which is why a successful refresh clears the list
        // instead of appending.
        page = 1;
        http(true);
    }

    public void lodingmore() {
        // For example, with page at 1 this sends page 2; if that fails, onError sets page back to
        // 1.
        page++;
        http(false);
    }

    private void http(final boolean isRefresh) {
        Map maptoken = OkUtil.getMapToken();
        maptoken.put("page",""+page);
        maptoken.put("pageSize","20");

        OkUtil.post("/photo/getlistbyfamily", this, maptoken, new JsonCallback<ResponseBean<List<PhotoListFamilyBean>>>(true) {
              @Override
            public void onSuccess(Response<ResponseBean<List<PhotoListFamilyBean>>> response) {
                // A refresh replaces the list, while load-more appends. After page 1 and page 2
                // each return 20 items, the list holds 40.
                if(isRefresh) {
                    list.clear();
                    list.addAll(response.body().obj);
                }
                else
                    list.addAll(response.body().obj);

                mView.setData(list);
                // All loaded pages are cached, not just the first one, so the next initData
                // restores everything that was scrolled in.
                SQLUtils.newInstance().put(key,list);
                mView.hinErr();
            }

            @Override
            public void onError(Response<ResponseBean<List<PhotoListFamilyBean>>> response) {
                super.onError(response);
                // Only a failed load-more rolls the page back; a refresh already uses page 1.
                if(!isRefresh)
                    page--;
            }
        });
    }
}
