/*
 * Shows which WeChat and QQ accounts are linked to the signed-in member and lets the user link or
 * unlink each one, with a separate row that opens the phone-number screen. Link state comes from
 * openids kept in SPUtils. initData turns the two flags into a two-entry list of BinderBean, sorts
 * it so linked entries come first, and setLayoutData paints the first entry into the "Two" row and
 * the second into the "There" row. A row tap either runs a platform login through MobLoginUtils
 * and posts the returned identity, or asks for confirmation and posts an unlink. Both server
 * replies go through unBindOrBindSuccess, which rewrites the flags and stored openids and rebuilds
 * the rows.
 */
package com.welvonia.affine.activity.my.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.BinderBean;
import com.welvonia.affine.bean.MobBean;
import com.welvonia.affine.bean.bindWXAndQQBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.MobLoginUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class UserBinderActivity extends BaseActivity {
    private RelativeLayout rlUpdaterPhone;
    private TextView tvPhone;
    private View viewTwo;
    private View viewOne;
    private ImageView ivTwo;
    private ImageView ivThere;
    private TextView tvLeftTwo;
    private TextView tvTwo;
    private RelativeLayout rlUpdaterTwo;
    private RelativeLayout rlUpdaterThere;
    private TextView tvLeftThere;
    private TextView tvThere;
    /**
     * Link flags. Whatever the initializers say, onCreate and every server reply overwrite them
     * with whether the matching openid is non-empty.
     */
    private boolean isQQ = true;
    private boolean isWechat = false;
    /**
     * These display names double as keys: showBind, unBind and setListBean compare BinderBean.name
     * against them to tell the two platforms apart.
     */
    public static final String WechatName = "微信";
    public static final String QQName = "QQ";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserBinderActivity.class);
        context.startActivity(intent);
    }

    /**
     * After initData this holds exactly the two platform entries in sorted order. Index 0 drives
     * the upper row and index 1 the lower row, so the click handlers pick an entry by position,
     * not by platform.
     */
    public List<BinderBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_binder);
        startusBar();
        // An empty default means "not linked" when nothing is stored. The nickname defaults fall
        // back to the linked label, so a linked row still shows text when no nickname was saved.
        String qq = (String) SPUtils.get("member_qq_openid", "");
        String wx = (String) SPUtils.get("member_wx_openid", "");
        member_qq_nickname = (String) SPUtils.get("member_qq_nickname", "已绑定");
        member_wx_nickname = (String) SPUtils.get("member_wx_nickname", "已绑定");
        isWechat = !TextUtils.isEmpty(wx);
        isQQ = !TextUtils.isEmpty(qq);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();

        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone number may have been changed on another screen while this one was stopped.
        tvPhone.setText(StringPhoneUtils.getPhoneSetting(PrefUtils.getMumberPhone(activity)));
    }

    /**
     * Reads list positions 0 and 1 without checks, so initData must have filled the list first.
     * The list is sorted ascending by isBind, so an unlinked entry at index 0 means both entries
     * are unlinked.
     */
    private void setLayoutData() {
        ivTwo.setImageResource(list.get(0).resid);
        tvLeftTwo.setText(list.get(0).leftText);
        tvTwo.setText(list.get(0).rightText);
        tvTwo.setTextColor(list.get(0).textColor);
        ivThere.setImageResource(list.get(1).resid);
        tvLeftThere.setText(list.get(1).leftText);
        tvThere.setText(list.get(1).rightText);
        tvThere.setTextColor(list.get(1).textColor);
        // The chosen branch puts a coloured divider and a top gap above the first unlinked row.
        // For example, with WeChat linked and QQ not, the list is [WeChat(1), QQ(2)]: the first
        // test fails, the second passes, and the gap appears above the lower row. With both
        // linked, neither row gets a gap.
        if (list.get(0).isBind == 2) {
            setLayout(viewOne, rlUpdaterTwo, R.color.lins_1, getResources().getInteger(R.integer.lins_height2));
            setLayout(viewTwo, rlUpdaterThere, R.color.lins_, 0);
        } else if (list.get(1).isBind == 2) {
            setLayout(viewOne, rlUpdaterTwo, R.color.lins_, 0);
            setLayout(viewTwo, rlUpdaterThere, R.color.lins_1, getResources().getInteger(R.integer.lins_height2));
        } else {
            setLayout(viewOne, rlUpdaterTwo, R.color.lins_, 0);
            setLayout(viewTwo, rlUpdaterThere, R.color.lins_, 0);
        }
    }

    /**
     * Colours the divider view and sets the row's top margin. height is in dp and is converted to
     * pixels, so 0 removes the gap. The cast requires the row's layout params to be
     * LinearLayout.LayoutParams.
     */
    public void setLayout(View view, RelativeLayout viewOne, int col, int height) {
        view.setBackgroundColor(getResources().getColor(col));
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) viewOne.getLayoutParams();
        params2.topMargin = DisplayUtils.dp2px(activity, height);
        viewOne.setLayoutParams(params2);
    }

    String member_wx_nickname;
    String member_qq_nickname;

    // isBind: 1 已绑定, 2 未绑定
    private void setListBean(BinderBean binderBean, boolean isBinder) {
        // For a linked entry, the right-hand text is the stored nickname of the matching platform.
        // Any name other than WechatName is treated as QQ.
        if (isBinder) {
            if (binderBean.name.equals(WechatName)) {
                binderBean.rightText = member_wx_nickname;
            } else {
                binderBean.rightText = member_qq_nickname;
            }
            binderBean.isBind = 1;
            binderBean.textColor = getResources().getColor(R.color.login_text_color2);
        } else {
            binderBean.isBind = 2;
            binderBean.rightText = "未绑定";
            binderBean.textColor = getResources().getColor(R.color.login_text_color4);
        }
    }


    /**
     * Each handler reads whichever entry is at its position at tap time, so after a re-sort the
     * same row can act on the other platform.
     */
    private void initClick() {
        rlUpdaterTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BinderBean binderBean = list.get(0);
                if (binderBean.isBind == 1) {
                    showUnBind(binderBean);
                } else {
                    showBind(binderBean);
                }
            }
        });
        rlUpdaterThere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BinderBean binderBean = list.get(1);
                if (binderBean.isBind == 1) {
                    showUnBind(binderBean);
                } else {
                    showBind(binderBean);
                }
            }
        });
        // onResume refreshes the displayed number when the user comes back from the phone screen.
        rlUpdaterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BinderPhoneActivity.startActivity(activity);
            }
        });
    }

    /**
     * 绑定微信或QQ
     *
     * @param binderBean
     */
    public void showBind(BinderBean binderBean) {
        // Platform codes passed on: 1 for WeChat, 2 for QQ. bindWXAndQQ uses the code to choose
        // which set of fields to send.
        if (TextUtils.equals(WechatName, binderBean.name)) {
            MobLoginUtils.getInstance().login(this, Wechat.NAME, new MobLoginUtils.MobLoginListener() {
                @Override
                public void onComplete(MobBean mobBean) {
                    bindWXAndQQ(1, mobBean);
                }
            });
        } else {
            MobLoginUtils.getInstance().login(this, QQ.NAME, new MobLoginUtils.MobLoginListener() {
                @Override
                public void onComplete(MobBean mobBean) {
                    bindWXAndQQ(2, mobBean);
                }
            });
        }
    }

    /**
     * Any state other than 1 is sent as QQ. Only the WeChat branch adds the unionid. The map
     * starts from OkUtil.getMapToken.
     */
    public void bindWXAndQQ(int state, MobBean mobBean) {
        Map<String, String> map = OkUtil.getMapToken();
        if (state == 1) {
            map.put("member_wx_openid", mobBean.userID);//微信openId
            map.put("wx_nickname", mobBean.nickname);//微信昵称
            map.put("wx_imgUrl", mobBean.icon);//微信头像地址
            map.put("unionid", mobBean.unionid);//微信unionid
        } else {
            map.put("member_qq_openid", mobBean.userID);//qq openId
            map.put("qq_nickname", mobBean.nickname);//qq昵称
            map.put("qq_imgUrl", mobBean.icon);//QQ头像地址
        }
        // On failure only the base callback's handling runs, and the flags, stored openids and
        // rows stay as they were.
        OkUtil.post("/Member/getBdWxQqInfo", this, map, new DialogCallback<ResponseBean<bindWXAndQQBean>>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<bindWXAndQQBean>> response) {
                unBindOrBindSuccess(response);
            }

            @Override
            public void onError(Response<ResponseBean<bindWXAndQQBean>> response) {
                super.onError(response);

            }
        });

    }

    bindWXAndQQBean bindWXAndQQBean;

    /**
     * The reply carries both openids, so both flags and both stored values are replaced at once,
     * not just the platform that changed. An empty openid is stored as an empty string.
     */
    private void unBindOrBindSuccess(Response<ResponseBean<bindWXAndQQBean>> response) {
        bindWXAndQQBean = response.body().obj;
        isWechat = !TextUtils.isEmpty(bindWXAndQQBean.member_wx_openid);
        isQQ = !TextUtils.isEmpty(bindWXAndQQBean.member_qq_openid);
        SPUtils.put("member_wx_openid", TextUtils.isEmpty(bindWXAndQQBean.member_wx_openid) ? "" : bindWXAndQQBean.member_wx_openid);
        SPUtils.put("member_qq_openid", TextUtils.isEmpty(bindWXAndQQBean.member_qq_openid) ? "" : bindWXAndQQBean.member_qq_openid);
        T.showToast(response.body().msg);
        // Rebuilding re-sorts the list, so a row the user just linked can move to the upper
        // position.
        initData();
    }

    /**
     * 解绑
     *
     * @param binderBean
     */
    public void showUnBind(BinderBean binderBean) {
        // The unlink request is sent only after the user presses the right-hand confirm button.
        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否解除绑定?", "确定", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                unBind(binderBean);
            }
        });
    }

    /**
     * Sends the openid currently kept in SPUtils for the chosen platform. If nothing is stored, an
     * empty string is sent under that key.
     */
    public void unBind(BinderBean bean) {
        Map<String, String> map = OkUtil.getMapToken();
        if (TextUtils.equals(WechatName, bean.name)) {
            map.put("member_wx_openid", (String) SPUtils.get("member_wx_openid", ""));//微信openId
        } else {
            map.put("member_qq_openid", (String) SPUtils.get("member_qq_openid", ""));//qq openId
        }
        OkUtil.post("/Member/getUntyingWxQq", this, map, new DialogCallback<ResponseBean<bindWXAndQQBean>>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<bindWXAndQQBean>> response) {
                unBindOrBindSuccess(response);
            }

            @Override
            public void onError(Response<ResponseBean<bindWXAndQQBean>> response) {
                super.onError(response);
            }
        });
    }

    private void initData() {
        // Cleared first so that repeated calls after each server reply keep the list at exactly
        // two entries.
        list.clear();
        tvPhone.setText(StringPhoneUtils.getPhoneSetting(PrefUtils.getMumberPhone(activity)));
        BinderBean bean1 = new BinderBean();
        bean1.name = WechatName;
        bean1.leftText = "微信登录";
        bean1.resid = R.drawable.zhong_updater_wechat;
        setListBean(bean1, isWechat);
        BinderBean bean2 = new BinderBean();
        bean2.name = QQName;
        bean2.leftText = "QQ登录";
        bean2.resid = R.drawable.zhong_updater_qq;
        setListBean(bean2, isQQ);
        list.add(bean1);
        list.add(bean2);
        // Sorting must come before setLayoutData, because its branches assume linked entries come
        // first.
        sort();
        setLayoutData();
    }

    private void sort() {
        Collections.sort(list, new Comparator<BinderBean>() {

            @Override
            public int compare(BinderBean binderBean, BinderBean t1) {
                // Ascending by isBind, so linked (1) sorts before unlinked (2). Collections.sort
                // is stable, so when both states match, WeChat, added first, stays in the upper
                // row.
                return binderBean.isBind > t1.isBind ? 1 : (binderBean.isBind == t1.isBind ? 0 : -1);
            }
        });
    }


    private void initView() {
        rlUpdaterPhone = (RelativeLayout) findViewById(R.id.rlUpdaterPhone);
        rlUpdaterTwo = (RelativeLayout) findViewById(R.id.rlUpdaterTwo);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        viewTwo = findViewById(R.id.viewTwo);
        viewOne = findViewById(R.id.viewOne);
        ivTwo = (ImageView) findViewById(R.id.ivTwo);
        ivThere = (ImageView) findViewById(R.id.ivThere);
        tvLeftTwo = (TextView) findViewById(R.id.tvLeftTwo);
        tvTwo = (TextView) findViewById(R.id.tvTwo);
        rlUpdaterThere = (RelativeLayout) findViewById(R.id.rlUpdaterThere);
        tvLeftThere = (TextView) findViewById(R.id.tvLeftThere);
        tvThere = (TextView) findViewById(R.id.tvThere);
    }

}
