/*
 * Shows a group's members and owner-only controls: a grid of member avatars, the group name, and
 * one button that either dissolves or leaves the group. onCreate reads the group id, name,
 * GroupInfo and the "isMain" flag from the launching Intent and wires the grid, the title bar and
 * the button. Renaming goes out through onClickre to ChangetGroupNameActivity and comes back in
 * onActivityResult, which stores the new name in a field. The back button then hands that name to
 * the caller. Leaving or dissolving calls the server, then clears the local RongIM conversation
 * and returns result code 10.
 */
package com.welvonia.affine.rongcloud;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ErWeiMaInfomation;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.bean.GroupInfo;
import com.welvonia.affine.bean.GroupUsers;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar1;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.NoScrollGridView;
import com.welvonia.affine.view.dialog.LoadDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.Map;

public class GroupControlActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvLogin;
    private NoScrollGridView gv_head;
    /**
     * Aliases gpInfo.users and is passed to the adapter as is, so a click position in the grid
     * indexes this same list.
     */
    private ArrayList<GroupUsers> userList;
    private String group_name;
    private String groupId;
    private TextView text;
    private RelativeLayout group_name_c;
    /**
     * Starts as the launching Intent and is later overwritten with outgoing Intents, so
     * getIntent() is used wherever the original extras are needed afterwards.
     */
    private Intent intent;
    private GroupInfo gpInfo;
    private CustomTitleBar1 titilebar;
    private String title;
    /**
     * Set only after a successful rename, so a non-empty value tells the back handler there is a
     * new name to return.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grop_control);
        startusBar();
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setSelected(true);
        gv_head = (NoScrollGridView) findViewById(R.id.gv_head);
        groupId = getIntent().getStringExtra("groupId");
        group_name = getIntent().getStringExtra("group_name");
        titilebar = findViewById(R.id.titilebar);
        // The "userList" extra must hold a GroupInfo, because its users field is read a few lines
        // below with no null check.
        gpInfo = (GroupInfo) getIntent().getSerializableExtra("userList");
        text = (TextView) findViewById(R.id.xing);
        intent = getIntent();
        title = intent.getStringExtra("title");
        text.setText(group_name);
        group_name_c = (RelativeLayout) findViewById(R.id.group_name_c);
        userList = (ArrayList<GroupUsers>) gpInfo.users;
        // isMain marks the current user as owner: owners get the dissolve label and everyone else
        // gets the leave label.
        if (getIntent().getBooleanExtra("isMain", false)) {
            tvLogin.setText("解散群组");
        } else {
            tvLogin.setText("退出群组");
        }
        tvLogin.setOnClickListener(this);
        GridViewAdapter adapter = new GridViewAdapter(this, userList);
        gv_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Members flagged is_friend == 1 open the own-card screen, and all others open the
                // QR-info screen with the caller's "isShowAdd" list.
                if(userList.get(position).is_friend==1){
                    CardForMyselfActivity.startActivity(GroupControlActivity.this, userList.get(position).member_id,"-1");
                }else {
                    ErWeiMaInfomation.startActivity(GroupControlActivity.this.activity, userList.get(position).member_id,"-1", getIntent().getStringArrayListExtra("isShowAdd"), true,null);
                }
            }
        });
        gv_head.setAdapter(adapter);

        titilebar.setOnTitleClickListener(new CustomTitleBar1.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // If the group was renamed, result code 20 carries the new name under "liaotian";
                // otherwise the activity just closes with no result set.
                if (!TextUtils.isEmpty(name)) {
                    intent = new Intent(GroupControlActivity.this, ConversationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("liaotian", name);
                    intent.putExtras(bundle);
                    setResult(20, intent);
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    /**
     * Only the owner may rename: the group id goes to ChangetGroupNameActivity under request code
     * 1234, which onActivityResult matches.
     */
    public void onClickre(View v) {
        if (getIntent().getBooleanExtra("isMain", false)) {
            intent = new Intent(this, ChangetGroupNameActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("group_id", groupId);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1234);
        } else {
            T.showToast("您还不是群主哦");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 2 for request 1234, and ignores an empty name, so a cancelled
        // rename leaves the label and the name field unchanged.
        if (resultCode == 2 && requestCode == 1234) {
            String grupname = data.getStringExtra("grupname");
            if (!TextUtils.isEmpty(grupname)) {
                text.setText(grupname);
                name = grupname;
                // Updates RongIM's cached group info so chat screens show the new name, and reuses
                // the existing head path with ConnUrls.base.
                RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, grupname, Uri.parse(ConnUrls.base + gpInfo.group_head)));

            }
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvLogin:
                // For the owner this calls quitGroup, which posts to /Group/getDismissGroup; for
                // others dismissGroup posts to /Group/getQuitGroup.
                if (getIntent().getBooleanExtra("isMain", false)) {//isMain为true，该用户是该群中的群主
                    quitGroup();
                } else {
                    dismissGroup();
                }
                break;
        }

    }

    /**
     * Posts the token map plus group_id to /Group/getQuitGroup; local history is cleared only
     * after the server reports success.
     */
    private void dismissGroup() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("group_id", groupId);
        OkUtil.post("/Group/getQuitGroup", this, map, new DialogCallback<ResponseBean>(activity,"",true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // The conversation is removed and the screen is closed only once the history is
                // cleared; if clearing fails, just the loading dialog is dismissed and the user
                // stays here.
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LoadDialog.dismiss(activity);
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                        Intent intent = new Intent(GroupControlActivity.this, ConversationActivity.class);
                        intent.putExtra("finish", true);
                        // Result code 10 with "finish" = true tells the caller that the group is
                        // gone.
                        GroupControlActivity.this.setResult(10, intent);
                        finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        LoadDialog.dismiss(activity);
                    }
                });
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }

    private void quitGroup() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("group_id", groupId);
        // Same flow as dismissGroup, but the request goes to /Group/getDismissGroup.
        OkUtil.post("/Group/getDismissGroup", this, map, new DialogCallback<ResponseBean>(activity,"",true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LoadDialog.dismiss(activity);
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                        Intent intent = new Intent(GroupControlActivity.this, ConversationActivity.class);
                        intent.putExtra("finish", true);
                        GroupControlActivity.this.setResult(10, intent);
                        finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        LoadDialog.dismiss(activity);
                    }
                });
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog still tied to this activity before it is destroyed, since a
        // request callback may not have closed it.
        LoadDialog.dismiss(activity);
        super.onDestroy();
    }

    class ViewHolder {
        ImageViewCanvas iv_head;
        TextView tv_name;
    }

    /**
     * Binds each GroupUsers entry to one grid cell, reusing cells through the ViewHolder kept in
     * the view tag.
     */
    class GridViewAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<GroupUsers> list;

        public GridViewAdapter(GroupControlActivity groupControlActivity, ArrayList<GroupUsers> userList) {
            this.context = groupControlActivity;
            this.list = userList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id because the entries have no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder hodder;
            // Inflates and tags a holder only for a new cell, and recycled cells fetch theirs from
            // the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group_grid, parent, false);
                hodder = new ViewHolder();
                hodder.iv_head = (ImageViewCanvas) convertView.findViewById(R.id.iv_head);
                hodder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(hodder);
            } else {
                hodder = (ViewHolder) convertView.getTag();
            }
            // The avatar path is appended to ConnUrls.base, and member_sex is passed along with it
            // to the image loader.
            GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + list.get(position).member_avatar, hodder.iv_head,list.get(position).member_sex);
            // The label falls back from nickname to true name to account. For example, an empty
            // nickname with true name "Li" shows "Li", and if both are empty the account is shown.
            hodder.tv_name.setText(TextUtils.isEmpty(list.get(position).member_nickname) ? TextUtils.isEmpty(list.get(position).member_truename) ? list.get(position).member_account : list.get(position).member_truename : list.get(position).member_nickname);
            return convertView;
        }
    }

}
