/*
 * Hosts the chat screen for one conversation. start puts a serializable ChatInfo into the
 * launching Intent, and initView reads it back and passes it, with the layout's chat view, to
 * QQIMUtils.initChatLayout. The screen uses no view model, so getMVm returns null.
 */
package com.welvonia.affine.im;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityQqChatLayoutBinding;
import com.welvonia.affine.viewmodle.BaseVM;

public class ChatLayoutActivity extends BaseBindingActivity<ActivityQqChatLayoutBinding, BaseVM> {

    private ChatInfo chatInfo;
    /**
     * Serves as the Intent extra key both when writing in start and when reading in initView, so
     * both sides depend on this one value.
     */
    private static String TAG = "ChatInfo";

    public static void start(Activity activity, ChatInfo chatInfo) {
        Intent intent = new Intent(activity, ChatLayoutActivity.class);
        intent.putExtra(TAG, chatInfo);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_qq_chat_layout;
    }

    @Override
    protected void initView() {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra(TAG);
        QQIMUtils.initChatLayout(mBinding.chatLayout, chatInfo);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }
}
