/*
 * Shows the list of new friend requests, first from a local cache and then from the server. The
 * first getData call loads the cached list once, tracked by isinit, so the screen shows something
 * before the network reply arrives. A successful reply replaces the list, refreshes the adapter
 * and overwrites the cache under key. onFinish ends the pull-to-refresh whether the request
 * succeeded or failed.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.message.NewGroupNewFriendsActivity;
import com.welvonia.affine.bean.GreatNewFriend;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.SQLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewGroupNewFriendsVM extends BaseVM<NewGroupNewFriendsActivity, NewGroupNewFriendsActivity> {
    int page = 1;
    boolean isinit = false;
    public NewGroupNewFriendsVM(NewGroupNewFriendsActivity mActivity, NewGroupNewFriendsActivity mView) {
        super(mActivity, mView);
    }

    /**
     * The same list instance is passed to setAdapter every time and is refilled in place.
     */
    public ArrayList<GreatNewFriend>   list = new ArrayList<>();

    public void initData() {
        List< GreatNewFriend> greatNewFriendBean= SQLUtils.newInstance().get(key, new TypeToken<List<GreatNewFriend>>(){}.getType());
        // A missing cache entry leaves the list and the adapter untouched, but isinit is still
        // set, so the cache is read only once.
        if (greatNewFriendBean != null) {
            list.clear();
            list.addAll(greatNewFriendBean);
            mView.setAdapter(list);
        }
        isinit = true;
    }

    @Override
    public void getData() {
        mView.isNet();
        if (!isinit) {
            initData();
        }

        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Affinity/getAffinityApplyList", this, map, new JsonCallback<ResponseBean<List<GreatNewFriend>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<GreatNewFriend>>> response) {
                list.clear();
                // Each success replaces the list contents with the server's list and then
                // overwrites the cached copy with that list.
                list.addAll(response.body().obj);
                mView.setAdapter(list);
                SQLUtils.newInstance().put(key, response.body().obj);
            }

            @Override
            public void onError(Response<ResponseBean<List<GreatNewFriend>>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.mBinding.smart.finishRefresh();
            }
        });
    }
}
