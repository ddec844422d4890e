/*
 * Manages the invite list screen. initData loads invites from /Member/invitelist into listBeans
 * and hands them to the activity's adapter. hulve ignores one invite and hulveAll ignores all of
 * them, both through /Member/inviteignore with a different type value. Each request starts from
 * OkUtil's token map and changes the shown list only after the server reports success.
 */
package com.welvonia.affine.viewmodle;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.InviteActivity;
import com.welvonia.affine.bean.InviteListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;

import java.util.ArrayList;
import java.util.Map;

public class InviteVM extends BaseVM<InviteActivity, InviteActivity> {
    /**
     * Holds the last list given to setAdapter; initData refills it and hulveAll empties it, while
     * hulve edits the adapter's own data instead.
     */
    ArrayList<InviteListBean> listBeans = new ArrayList<>();

    public InviteVM(InviteActivity activity, InviteActivity mView) {
        super(activity, mView);
    }

    public void initData() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Member/invitelist", this, map, new JsonCallback<ResponseBean<ArrayList<InviteListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<ArrayList<InviteListBean>>> response) {
                listBeans.clear();
                listBeans.addAll(response.body().obj);
                mView.setAdapter(listBeans);
            }

            @Override
            public void onError(Response<ResponseBean<ArrayList<InviteListBean>>> response) {
                super.onError(response);
            }
        });
    }

    public void hulve(int position) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", "1");
        // position indexes the adapter's current data, so it must be a valid row when hulve is
        // called; the same index is removed on success.
        map.put("invite_id", mView.adapter.getDatas().get(position).getInvite_id());
        OkUtil.post("/Member/inviteignore", this, map, new JsonCallback<ResponseBean<Object>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                mView.adapter.getDatas().remove(position);
                mView.adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
            }
        });
    }

    public void hulveAll() {
        Map<String, String> map = OkUtil.getMapToken();
        // Type 2 sends no invite_id, since it applies to every invite rather than one.
        map.put("type", "2");
        OkUtil.post("/Member/inviteignore", this, map, new JsonCallback<ResponseBean<Object>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                listBeans.clear();
                mView.setAdapter(listBeans);
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
            }
        });
    }
}
