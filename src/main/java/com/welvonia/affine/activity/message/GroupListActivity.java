/*
 * Lists the user's groups, first from a local cached copy and then from the server's list.
 * doRequest runs on every onResume, on pull-down and when the empty-state view is tapped. Each run
 * saves every group's id, name and head through FriendDBUtils, and a successful reply is also
 * cached whole under key. Tapping a group opens a RongIM group chat. The title bar's right button
 * opens GroupCreateActivity when there is a network and at least one friend.
 */
package com.welvonia.affine.activity.message;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hs.view.pulltorefresh.PullToRefreshBase;
import com.hs.view.pulltorefresh.PullToRefreshListView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.bean.GroupList;
import com.welvonia.affine.bean.GroupListBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.ContactFragment;
import com.welvonia.affine.rongcloud.FriendDBUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar1;
import com.welvonia.affine.view.ImageViewCanvas;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {


    private PullToRefreshListView mPullToRefreshListView;
    private CustomTitleBar1 titlebar;
    private GroupListAdapter adapter;
    private List<GroupList> groupList = new ArrayList<>();
    private ListView mListView;
    /**
     * Cache key built from the class's toString plus a fixed suffix; the same key is used to read
     * and write the cached GroupListBean.
     */
    String key = getClass().toString() + "2333";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouplist);
        startusBar();
        titlebar = (CustomTitleBar1) findViewById(R.id.titlebar);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullToRefreshListView.setOnRefreshListener(this);
        // Only a pull-down from the top fires onRefresh; there is no pull-up load from the bottom.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setShowIndicator(false);
        mListView = mPullToRefreshListView.getRefreshableView();
        adapter = new GroupListAdapter(groupList, this);
        mListView.setAdapter(adapter);
        // Empty-state view placed over the pull list. It stays hidden until setLodeMore reports an
        // empty or failed load, and tapping it sends the request again.
        anyLoadState = new AnyLoadState(mPullToRefreshListView, R.layout.common_no_record);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRequest();
            }
        });
        titlebar.setOnTitleClickListener(new CustomTitleBar1.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (isHaveNet()){
                    // Group creation is offered only when ContactFragment.friendList is non-null
                    // and non-empty; otherwise a hint is shown. With no network nothing happens.
                    if (ContactFragment.friendList!=null && ContactFragment.friendList.size()>0){
                        GroupCreateActivity.start(GroupListActivity.this, 1);
                    }else {
                        T.showToast("还没有亲友哦，请先添加亲友");
                    }
                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume reloads the list every time the screen comes back to the front,
        // including after GroupCreateActivity finishes.
        refresh();
    }

    public void refresh() {
        doRequest();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        doRequest();
    }

    /**
     * Two-phase load: the cached bean, if present, is shown and saved to FriendDBUtils right away;
     * then the request runs and replaces both on success. With no cache the current list stays
     * until the reply.
     */
    private void doRequest() {
        GroupListBean listBean = (GroupListBean) SQLUtils.newInstance().get(key, new TypeToken<GroupListBean>() {
        }.getType());
        if (listBean != null) {
            groupList = listBean.obj;
            adapter.notify(groupList);
            if (groupList.size()>0){
                for (int i = 0 ; i < groupList.size();i++){
                    FriendDBUtils.save(FriendDBUtils.getFriendChildBean(groupList.get(i).group_id,groupList.get(i).group_name,groupList.get(i).group_head));
                }
            }
        }
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Group/getGroupList", this, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If Gson parses the body to null, or the result has no obj, it is handled like an
                // error and the current list stays.
                GroupListBean list = new Gson().fromJson(response.body(), GroupListBean.class);
                if (list == null || list.obj == null) {
                    setLodeMore(groupList.size(), true);
                    return;
                }
                groupList = list.obj;
                adapter.notify(groupList);
                setLodeMore(groupList.size(), false);
                if (groupList.size()>0){
                    for (int i = 0 ; i < groupList.size();i++){
                        FriendDBUtils.save(FriendDBUtils.getFriendChildBean(groupList.get(i).group_id,groupList.get(i).group_name,groupList.get(i).group_head));
                    }
                }
                // Only a parsed, non-null reply reaches this line, so a bad reply never overwrites
                // the last good cache.
                SQLUtils.newInstance().put(key, list);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error the shown list is kept and only the empty/error state is updated.
                setLodeMore(groupList.size(), true);
            }
        });
    }

    /**
     * Passes the row count and error flag to the base class along with the empty text and icon,
     * then stops the pull spinner. Every request path ends here, so a refresh never stays stuck.
     */
    public void setLodeMore(int size, boolean error) {
        super.setLodeMore(size, "暂无群组",R.drawable.no_jilu, error);
        mPullToRefreshListView.onRefreshComplete();
    }

    class GroupListAdapter extends BaseAdapter {

        private List<GroupList> mList;
        private Context context;

        public GroupListAdapter(List<GroupList> groupList, Context context) {
            this.context = context;
            mList = groupList;
        }

        /**
         * Swaps the backing list reference and redraws. doRequest assigns a new groupList instead
         * of editing the old one, so the adapter sees new data only through this call.
         */
        public void notify(List<GroupList> groupList) {
            mList = groupList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final GroupList item = mList.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group_list, parent, false);
                holder.iv_head = (ImageViewCanvas) convertView.findViewById(R.id.iv_head);
                holder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
                holder.bottom1 = convertView.findViewById(R.id.bottom1);
                holder.ll_group = (RelativeLayout) convertView.findViewById(R.id.ll_group);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The last row gets the lins_1 divider colour; every other row gets lins_.
            if (mList.size() == position + 1) {
                holder.bottom1.setBackgroundColor(getResources().getColor(R.color.lins_1));
            } else
                holder.bottom1.setBackgroundColor(getResources().getColor(R.color.lins_));
            GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + item.group_head, holder.iv_head);
            Log.e("head", item.group_head);
            holder.tv_group_name.setText(item.group_name);
            holder.ll_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a RongIM group conversation, using the group's id and its name as the
                    // title.
                    RongIM.getInstance().startGroupChat(context, item.group_id, item.group_name);
                }
            });
            return convertView;

        }

        class ViewHolder {
            ImageViewCanvas iv_head;
            TextView tv_group_name;
            RelativeLayout ll_group;
            View bottom1;
        }
    }
}
