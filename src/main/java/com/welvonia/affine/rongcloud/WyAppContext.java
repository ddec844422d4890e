/*
 * Connects the Rong IM and call kit SDKs to the app's server for user, group and group-member
 * lookups. init builds one instance, and its constructor registers three providers. Each provider
 * answers the SDK with null at once and starts a POST through OkUtil. When a response arrives,
 * users and groups are pushed into the SDK caches with refreshUserInfoCache or
 * refreshGroupInfoCache, and member lists go to the call kit's OnGroupMembersResult. The static
 * userInfo and group fields and the instance's userList hold the latest results and are shared
 * between calls.
 */
package com.welvonia.affine.rongcloud;

import com.welvonia.affine.ConnUrls;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.GroupList;
import com.welvonia.affine.bean.GroupListBean;
import com.welvonia.affine.bean.RongCloudFriendBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.PrefUtils;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class WyAppContext {
    @SuppressLint("StaticFieldLeak")
    private static WyAppContext instance;

    private Context mContext;
    /**
     * The last user built by doRequestFriend and the last group built by getGroup; each stays null
     * until a matching response has arrived.
     */
    static UserInfo userInfo = null;
    static Group group = null;
    /**
     * The same list object is handed to each member callback and is cleared before it is refilled.
     */
    final ArrayList<String> userList = new ArrayList<String>();

    /**
     * Double-checked locking creates the instance once. Later calls return without effect whatever
     * Context they pass, so the providers are registered only once.
     */
    public static void init(Context context) {
        if (null == instance) {
            synchronized (WyAppContext.class) {
                if (null == instance) {
                    instance = new WyAppContext(context);
                }
            }
        }
    }

    private WyAppContext(Context context) {
        mContext = context;
        initListener();
    }

    private void initListener() {
        // Each registration sits in its own try, so a failure in the user provider still lets the
        // group provider be registered; caught exceptions are discarded.
        try {
            initUserMessage();
        } catch (Exception e) {
        }
        try {
            initGroupMessage();
        } catch (Exception e) {
        }
        RongCallKit.setGroupMemberProvider(new RongCallKit.GroupMembersProvider() {
            @Override
            public ArrayList<String> getMemberList(String groupId, RongCallKit.OnGroupMembersResult result) {
                // The member list reaches the call kit only through result.onGotMemberList; the
                // value returned here is always null.
                getGroupUsers(groupId, result);
                return null;
            }
        });
    }

    /**
     * Fetches every group of the token's user and fills the shared userList for the matching
     * group_id with upper-cased toMD5RONGYUN ids; the returned list is filled asynchronously. No
     * matching group or a failed request gives result an empty list.
     */
    private ArrayList<String> getGroupUsers(final String groupId, final RongCallKit.OnGroupMembersResult result) {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Group/getGroupList", MainActivity.tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GroupListBean bean = new Gson().fromJson(response.body(), GroupListBean.class);
                ArrayList<GroupList> list = (ArrayList<GroupList>) bean.obj;
                if (list == null) {
                    list = new ArrayList<GroupList>();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (groupId.equals(list.get(i).group_id)) {
                        // The list is cleared only when the group is found. On a miss it keeps the
                        // previous members, while the callback receives a new empty list.
                        userList.clear();
                        for (int j = 0; j < list.get(i).users.size(); j++) {
                            // Ids take the same toMD5RONGYUN, upper-cased form that
                            // setRongIMUserInfo uses as the user id in the SDK cache.
                            userList.add(BaseUtils.toMD5RONGYUN(list.get(i).users.get(j).member_id).toUpperCase());
                            Log.i("kkkkcff", "onResponse: "+BaseUtils.toMD5RONGYUN(list.get(i).users.get(j).member_id).toUpperCase());
                        }
                        Log.e("getGroupUsers", list.get(i).users.get(0).member_id);
                        result.onGotMemberList(userList);
                        return;
                    }
                }
                result.onGotMemberList(new ArrayList<String>());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                result.onGotMemberList(new ArrayList<String>());
            }
        });
        return userList;
    }

    private void initUserMessage() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String phone) {
                // The SDK receives null now; when the request succeeds, the user is pushed into
                // the SDK cache through refreshUserInfoCache.
                doRequestFriend(phone);
                return null;
            }
        }, true);
    }

    public static UserInfo doRequestFriend(final String phone) {
        Map<String, String> map = OkUtil.getMap();
        map.put("phone", phone);
        // The request sends the phone being looked up plus the current member id read from
        // preferences.
        map.put("id", PrefUtils.getMumberId(QinHeApp.getContext()));
        OkUtil.post("/Login/getRyUserInfo", MainActivity.tag, map, new StringCallback() {
            /*数据请求成功后的回调*/
            @Override
            public void onSuccess(Response<String> response) {
                RongCloudFriendBean friendBean = new Gson().fromJson(response.body(), RongCloudFriendBean.class);
                Log.e("friendbean", friendBean + "  == f:" + phone);
                // Only a code of "200" updates the cache; any other code leaves the SDK without
                // info for this id.
                if (TextUtils.equals("200", friendBean.code)) {
                    // The cache entry is keyed by the phone string passed in, so it matches the id
                    // the SDK asked for.
                    userInfo = new UserInfo(phone, friendBean.userName, Uri.parse(friendBean.userPortrait));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }

            }
        });
        // Returns the static field as it is at this moment, before this call's callback has run:
        // null, or a user from an earlier request.
        return userInfo;
    }

    private void initGroupMessage() {
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                getGroup(groupId);
                return null;
            }
        }, true);
    }

    public static Group getGroup(final String groupId) {
        Log.e("TAG", "groupId ==  " + groupId);
        // The server returns every group of the token's user, so the matching entry is found by
        // scanning for groupId.
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Group/getGroupList", MainActivity.tag, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GroupListBean bean = new Gson().fromJson(response.body(), GroupListBean.class);
                ArrayList<GroupList> list = (ArrayList<GroupList>) bean.obj;
                // With no obj in the response, the callback returns without touching the cache.
                if (list == null) {
                    return;
                }
                boolean isGroup = false;
                int i = 0;
                // i is declared outside the loop so that after break it still indexes the matching
                // group.
                for (i = 0; i < list.size(); i++) {
                    if (groupId.equals(list.get(i).group_id)) {
                        isGroup = true;
                        break;
                    }
                }
                if (isGroup) {
                    // group_head is appended to ConnUrls.base; for example, a head of img/g.png
                    // becomes the base followed by img/g.png.
                    group = new Group(groupId, list.get(i).group_name, Uri.parse(ConnUrls.base + list.get(i).group_head));
                    Log.e("group", list.get(i).group_id);
                    RongIM.getInstance().refreshGroupInfoCache(group);
                }
            }
        });
        return group;
    }

    public static void setRongIMUserInfo(String member_id, String image, String name_show) {
        String avatarUrl = image;
        // The base is prepended only when image does not already contain it: a relative a.png
        // becomes ConnUrls.base + a.png, and a full URL stays unchanged.
        boolean istp = avatarUrl.contains(ConnUrls.base);
        if (!istp) {
            avatarUrl = ConnUrls.base + image;
        }
        // The id goes through toMD5RONGYUN and is upper-cased, the same form getGroupUsers puts
        // into call member lists.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(BaseUtils.toMD5RONGYUN(member_id).toUpperCase(), name_show, Uri.parse(avatarUrl)));
    }
}
