/*
 * Shows a popup under an anchor view on a dimmed activity and, from its delete row, runs a
 * confirm-then-delete flow for a relative. showPwd builds and places the popup; the delete row
 * dismisses it and calls deleteFriend. deleteFriend confirms through CommonDialogUtils, posts the
 * removal, and on success calls deletRongIM and closes the screens. setBackgroundAlpha dims the
 * window while the popup is up, and the dismiss listener restores it.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.activity.qinhe.NewRelativesCycleActivity;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.BaseResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.view.dialog.CommonDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Map;

public class CardForUtils {

    public static final String[] nameAndIdObj = {"删除", "屏蔽"};

    private CardForUtils() {

    }

    private static class MyInstanceHolder {

        private static CardForUtils instance = new CardForUtils();

    }

    /**
     * Returns the single instance, which is created lazily and thread-safely when the holder class
     * first loads.
     */
    public static CardForUtils getInstance() {

        return MyInstanceHolder.instance;

    }

    public void showPwd(final Activity activity, View view, final String member_id, final String key, final String member_account) {
        WindowManager window1 = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = window1.getDefaultDisplay().getWidth();
        View contentView = LayoutInflater.from(activity).inflate(com.welvonia.affine.R.layout.popupwindow_cardfor, null, false);
        LinearLayout ll_pingbi = (LinearLayout) contentView.findViewById(com.welvonia.affine.R.id.ll_pingbi);
        LinearLayout ll_delet = (LinearLayout) contentView.findViewById(com.welvonia.affine.R.id.ll_delet);

        // Popup width is a third of the display, e.g. 360 px on a 1080 px screen; the true flag
        // makes the popup focusable.
        final PopupWindow window = new PopupWindow(contentView, width / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // PopupWindow外部是否可以点击
        window.setOutsideTouchable(true);
        // 设置让popupWindow内部可点击
        window.setTouchable(true);
        // Dims the activity to 40% opacity; only the dismiss listener below sets it back to 1.
        setBackgroundAlpha(activity, 0.4f);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Right-aligns the popup with the anchor, 5dp inward: an anchor at x 900, 60 wide, with a
        // 360 popup gives 900 - 300 - 5dp, so the right edge sits at 960 - 5dp; y is 5dp below the
        // anchor's bottom.
        window.showAtLocation(view,
                Gravity.NO_GRAVITY,
                location[0] - (window.getWidth() - view.getWidth()) - DisplayUtils.dp2px(activity, 5),
                location[1] + view.getHeight() + DisplayUtils.dp2px(activity, 5));
        window.update();

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });

        ll_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ll_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window alpha before the confirm dialog appears.
                window.dismiss();

                deleteFriend(member_id, key, member_account, activity);
            }
        });
    }

    /**
     * Nothing reaches the server until the confirm dialog's right button is tapped.
     */
    public void deleteFriend(final String member_id, final String key, String member_account, final Activity activity) {
        CommonDialogUtils.getInstance().showdelet(activity, "是否删除亲友？", "删除", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                dialog.dismiss();
                Map<String, String> map = OkUtil.getMapToken();
                map.put("relations_member_id", member_id);
                OkUtil.post("/Affinity/getAffinityDel", this, map, new JsonCallback<BaseResponseBean>(true) {
                    @Override
                    public void onSuccess(Response<BaseResponseBean> response) {
                        BaseResponseBean relationsBean = response.body();
                        // The server message is shown whether or not the delete succeeded.
                        T.showToast(relationsBean.msg);
                        // Cleanup runs only when state is 0 and the message is not the
                        // managed-account refusal text; any other reply leaves the conversation
                        // and screens as they are.
                        if (relationsBean.state == 0 && !TextUtils.equals("代管账号无法删除关系", relationsBean.msg)) {
                            deletRongIM(key);
                            // Closes the relatives list screen, then returns result code 102 to
                            // this activity's caller before finishing it.
                            ActivityManager.getAppManager().finishActivity(NewRelativesCycleActivity.class);
                            activity.setResult(102);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean> response) {
                        super.onError(response);
                    }
                });
            }
        });
    }

    /**
     * Removes the private conversation with target id uuid from the local list; the outcome is
     * only logged, so callers get no success or failure signal.
     */
    public void deletRongIM(final String uuid) {
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, uuid, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.e("删除某人在自己的会话列表的会话", aBoolean + "   " + uuid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("删除某人在自己的会话列表的会话", errorCode.getMessage() + "");
            }
        });
    }

    /**
     * Shared by popup open and dismiss: a lower alpha makes the activity window translucent, and
     * 1f makes it opaque again.
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
