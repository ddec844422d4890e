/*
 * Chat screen for a single or group conversation. Its target id, type and title come from the
 * launching Intent's data URI. For non-private chats the title bar's right button fetches the
 * group's info, refreshes RongIM's group cache and opens GroupControlActivity for a result. The
 * returned result code decides whether the activity closes or just retitles. A conversation
 * behavior listener is registered with RongIM on each resume and cleared on destroy only if it is
 * still the active one.
 */
package com.welvonia.affine.rongcloud;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.bean.GroupInfoBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.dialog.LoadDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;
import java.util.Map;

/**
 * 会话界面
 * 可根据Intent中传递的 targetId 和会话类型来区分单聊群聊
 */
public class ConversationActivity extends BaseActivity {

    private Conversation.ConversationType mConversationType;
    private String liaotian;
    private String title;
    private String mTargetId;
    private CustomTitleBar titlebar;
    private String group_name;
    /**
     * Built once in onCreate and stays null if onCreate returned early, so onResume then registers
     * nothing.
     */
    private RongIM.ConversationBehaviorListener behaviorListener;
    /**
     * Shared by all instances to record whose listener RongIM currently holds. When an older
     * screen is destroyed after a newer one has resumed, it does not clear the newer screen's
     * listener.
     */
    private static RongIM.ConversationBehaviorListener sActiveListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        Intent intent = getIntent();


        startusBar();

        // Without a data URI nothing below runs, so the title bar and listener stay unset.
        if (intent == null || intent.getData() == null)
            return;

        mTargetId = intent.getData().getQueryParameter("targetId");

        // The last path segment, uppercased, must name a ConversationType constant; for example
        // "private" becomes PRIVATE, while an unknown segment makes valueOf throw
        // IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData()
                .getLastPathSegment().toUpperCase(Locale.getDefault()));
        title = intent.getData().getQueryParameter("title");


        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        // Only private chats hide the right button; every other type shows it and leads to the
        // group info request.
        if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {

            titlebar.setShow_right_imag(false);

        } else {

            titlebar.setShow_right_imag(true);
        }
        titlebar.setTitle_text(title);
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {

                finish();
            }

            @Override
            public void onRightClick() {

                LoadDialog.show(ConversationActivity.this);

                getGroupInfo(mTargetId);
            }
        });


        behaviorListener = new RongIM.ConversationBehaviorListener() {

            /**
             * 当点击用户头像后执行。
             *
             * @param context           上下文。
             * @param conversationType  会话类型。
             * @param userInfo          被点击的用户的信息。
             */
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {

                String targetId = userInfo.getUserId();
                // The current member id is hashed with toMD5RONGYUN and uppercased so it can be
                // compared with the chat user id of the tapped avatar. On a match the user's own
                // card opens with the plain member id; otherwise the tapped id is passed on.
                String md5 = BaseUtils.toMD5RONGYUN(PrefUtils.getMumberId(activity)).toUpperCase();

                if (TextUtils.equals(md5, targetId)) {
                    CardForMyselfActivity.startActivity(activity, PrefUtils.getMumberId(activity), "1");
                }
                else {
                    CardForMyselfActivity.startActivity(activity, targetId, "3", true);

                }


                // Returning false does not consume the tap, so RongIM can still apply its own
                // handling.
                return false;
            }

            /**
             * 当长按用户头像后执行。
             *
             * @param context           上下文。
             * @param conversationType  会话类型。
             * @param userInfo          被长按的用户的信息。
             */

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {

                return false;
            }

            /**
             * 当点击消息时执行。
             *
             * @param context 上下文。
             * @param view    触发点击的 View。
             * @param message 被点击的消息的实体信息。
             */
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            /**
             * 当点击链接消息时执行。
             *
             * @param context 上下文。
             * @param s       被点击的链接。
             */
            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            /**
             * 当长按消息时执行。
             *
             * @param context 上下文。
             * @param view    触发点击的 View。
             * @param message 被长按的消息的实体信息。
             */
            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {


                return false;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again on every resume because RongIM holds only one, and the
        // screen that resumed last should own it.
        if (behaviorListener != null) {
            sActiveListener = behaviorListener;
            RongIM.setConversationBehaviorListener(behaviorListener);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only when this instance's own listener is still the shared
        // active one.
        if (behaviorListener != null && sActiveListener == behaviorListener) {
            sActiveListener = null;
            RongIM.setConversationBehaviorListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatch goes on the result code alone, so any child returning 10 or 20 is handled
        // whatever request code started it. Both cases expect a non-null data Intent.
        switch (resultCode) {

            case 10:
                if (resultCode == 10) {

                    boolean isFinish = data.getBooleanExtra("finish", false);
                    if (isFinish) {
                        // The isRefresh flag is stored before finishing, so whatever reads that
                        // preference knows to reload.
                        PrefUtils.putBoolean(getApplicationContext(), "isRefresh", true);

                        finish();
                    }
                }
                break;

            case 20:

                // The new title is also stored in liaotian, which getGroupInfo later forwards as
                // the title extra. Until a result of 20 arrives it is null.
                liaotian = data.getExtras().getString("liaotian");
                titlebar.setTitle_text(liaotian);


                break;
        }
    }

    /**
     * 群信息
     *
     * @param mTargetId2 群id
     */

    protected void getGroupInfo(final String mTargetId2) {
        // The dialog is dismissed in both onSuccess and onError, so it does not outlive the
        // request either way.
        LoadDialog.show(activity, getString(R.string.loding_message));

        Map<String, String> mapToken = OkUtil.getMapToken();
        mapToken.put("group_id", mTargetId2);


        OkUtil.post("/Group/getGroupInfo", this, mapToken, new JsonCallback<GroupInfoBean>(false) {
            @Override
            public void onSuccess(final Response<GroupInfoBean> response) {
                final GroupInfoBean body = response.body();

                group_name = body.obj.group_name;


                Intent intent = new Intent(ConversationActivity.this, GroupControlActivity.class);
                // The current user counts as group owner when the group's main account equals the
                // stored member phone.
                if (body.obj.group_main_account.equals(PrefUtils.getMumberPhone(activity))) {

                    intent.putExtra("isMain", true);
                }
                else {
                    intent.putExtra("isMain", false);

                }

                intent.putExtra("groupId", mTargetId2);
                intent.putExtra("userList", body.obj);
                intent.putExtra("title", liaotian);
                intent.putExtra("group_name", group_name);


                // The group's name and avatar are pushed into RongIM's cache so chat views show
                // current values; the avatar URL is ConnUrls.base joined with the relative
                // group_head path.
                RongIM.getInstance().refreshGroupInfoCache(new Group(body.obj.group_id, body.obj.group_name, Uri.parse(ConnUrls.base + body.obj.group_head)));


                LoadDialog.dismiss(ConversationActivity.this);


                // The request code is 0, but onActivityResult ignores it and switches on the
                // result code.
                startActivityForResult(intent, 0);


            }


            @Override
            public void onError(Response<GroupInfoBean> response) {
                super.onError(response);
                LoadDialog.dismiss(activity);

            }
        });


    }


}
