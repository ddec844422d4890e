/*
 * Loads the paged reminder list for one type, first showing the copy cached under a type-specific
 * key and then refreshing it from the server in pages of 20. The shared list field holds every
 * loaded page in order. Refresh requests clear it before adding results, load-more requests
 * append, and each success rewrites the whole list to the cache. Deletion asks for confirmation,
 * removes the item on the server, then drops it from the list by position.
 */
package com.welvonia.affine.viewmodle;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.remind.RemindAllListActivity;
import com.welvonia.affine.bean.RemindDetailBena;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityRemindAllListBinding;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemindAllListVM extends BaseVM<RemindAllListActivity, RemindAllListActivity> {
    /**
     * Next page to request, starting at 1; the load-more methods raise it before the request, and
     * a failed request lowers it again.
     */
    int page = 1;
    private List<RemindDetailBena> list = new ArrayList<>();

    public RemindAllListVM(RemindAllListActivity activity, RemindAllListActivity mView) {
        super(activity, mView);
    }

    public void initData() {
        // Appending the type gives each reminder type its own cached list.
        key+=mView.type;
        String json = SQLUtils.newInstance().getString(key);
        List<RemindDetailBena> lists = GsonUtils.GsonUtilsGson.fromJson(json,
                new TypeToken<ArrayList<RemindDetailBena>>() {
                }.getType());
        // An empty or missing cache sets the view's error flags with a top margin of 30 instead of
        // data; the request below runs either way.
        if (lists==null||lists.size()==0){
            mView.topMargin=30;
            mView.isShowErr=true;
            mView.isNet();
        }else {
            list.clear();
            list.addAll(lists);
            mView.setData(list);
        }
        page=1;
        http(true);

    }
    public void onResume() {
        page=1;
        http(true);
    }
    public void lodingmore() {
        page++;
        http(false);
    }
    public void lodingmore(int pson) {
        // Only load the next page once the position reaches the last loaded page and the list is at least a full page
        double mpage=pson/20.0;
        // Example: with page 2, position 25 gives 1.25, which is not below 1, so page 3 loads;
        // position 15 gives 0.75 and returns. A list under 20 items means the only page was
        // already short.
        if (mpage<(page-1)||list.size()<20){
            return;
        }
        page++;
        http(false);
    }
    private void http(final boolean isRefresh) {
        String url = "/Matter/getmatterlist";
        Map<String,String> map = OkUtil.getMapToken();
        map.put("page",""+page);
        map.put("pageSize","20");
        map.put("type",mView.type);
        OkUtil.post(url,this,map,new JsonCallback<ResponseBean<List<RemindDetailBena>>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<List<RemindDetailBena>>> response) {
                // On a refresh the old items are cleared first, so page 1 replaces them rather
                // than duplicating them.
                if (isRefresh){
                    list.clear();
                }
                list.addAll(response.body().obj);
                mView.setData(list);
                SQLUtils.newInstance().put(key, GsonUtils.ModuleTojosn(list));
            }
            @Override
            public void onError(Response<ResponseBean<List<RemindDetailBena>>> response) {
                super.onError(response);
                // Undoes the increment made by a load-more call, so the same page is asked for
                // again next time.
                if (page!=1){page--;}
            }
        });
    }

    public void delect(final String id, final int pson) {
        CommonDialogUtils.getInstance().showdelet(mActivity, "是否删除该提醒?", "删除", "取消",
                new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                dialog.dismiss();
                del(id,pson);
            }
        });
    }

    private void del(String id, final int pson) {
        String url="//Matter/matterDel";
        Map<String,String>map = OkUtil.getMapToken();
        map.put("matter_id",id);
        OkUtil.post(url,this,map,new JsonCallback<ResponseBean<List<RemindDetailBena>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<RemindDetailBena>>> response) {
                // Removes by the adapter position handed to delect, only after the server
                // confirms, and shows the error layout once the list is empty.
                list.remove(pson);
                mActivity.adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    ((ActivityRemindAllListBinding) mActivity.mBinding).layoutErr.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<RemindDetailBena>>> response) {
                super.onError(response);
            }
        });
    }

}
