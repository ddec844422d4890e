/*
 * Lets the user type a phone number, checks its format and asks the server whether that number
 * belongs to a registered member. The typed text is mirrored into a tappable row, and both that
 * row and the keyboard's send or Enter action run the same check before calling getuserdata. A
 * successful response routes on IsFriend: to the member's card, or to SearchPhoneActivity with the
 * relation extras passed on. A failed request falls back to dialog(), which branches on whether
 * add_member_id was supplied. search_phone is the shared state and must be refreshed from the
 * input before getuserdata or dialog read it.
 */
package com.welvonia.affine.activity.qinhe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.bean.SearchPhone;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.classic.OneKeyShareUtils;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.ValidatePhoneNumber;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.view.dialog.LoadDialog;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AddmyFrenfPhoneActivity extends BaseActivity {
    private EditText text;
/** ll_item		LinearLayout*/
    private LinearLayout ll_item;
    private TextView text_phone;
    /**
     * Holds the trimmed input. Both input paths overwrite it just before validating, and
     * getuserdata and dialog both read it.
     */
    private String search_phone;
    /**
     * After onCreate this is never null: an empty extra becomes "". Its emptiness decides whether
     * the hint text is shown and which branch dialog() takes.
     */
    private String add_member_id;
    private TextView tv_tost;
    private String relations_type;
    private String name;
    private TextView tvSeach;

    /**
     * Launch helper. The isShowAdd list of three "0" strings is not read here; getuserdata copies
     * it unchanged into the intent for SearchPhoneActivity.
     */
    public static void startActivity(Activity activity, String add_member_id, String relations_type, String name) {
        Intent intentput = new Intent(activity, AddmyFrenfPhoneActivity.class);
        intentput.putExtra("add_member_id", add_member_id);
        intentput.putExtra("relations_type", relations_type);
        intentput.putExtra("name", name);
        ArrayList<String> idds=new ArrayList();
        idds.add("0");idds.add("0");idds.add("0");
        intentput.putStringArrayListExtra("isShowAdd",idds);
        activity.startActivity(intentput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfriend_phone);
        startusBar();
        text = (EditText) findViewById(R.id.text);
        tv_tost = (TextView) findViewById(R.id.tv_tost);
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        text_phone = (TextView) findViewById(R.id.text_phone);
        tvSeach = (TextView) findViewById(R.id.tvSeach);
        relations_type = getIntent().getStringExtra("relations_type");
        name = getIntent().getStringExtra("name");
        add_member_id = getIntent().getStringExtra("add_member_id");

        // Normalising to "" keeps the later isEmpty check in dialog() and the extras passed to
        // other screens free of null.
        if (StringUtil.isEmpty(add_member_id)) {
            add_member_id = "";
            tv_tost.setVisibility(View.GONE);
        } else {
            tv_tost.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(name)) {
            name = "";
        }
        tv_tost.setText("搜索" + name + "直系亲友手机号，查看是否已经注册");
        text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The input is read before the action is checked, so even a non-send editor action
                // updates search_phone.
                search_phone = text.getText().toString().trim();
                // Runs on an IME send action, or on the Enter key only on ACTION_DOWN, so one key
                // press does not trigger two requests on the down and up events.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!ValidatePhoneNumber.validatePhoneNumber(search_phone)) {
                        Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        // An invalid number consumes the event after the toast. A valid one starts
                        // the request but falls through to return false, leaving the event
                        // unconsumed.
                        return true;
                    } else {
                        getuserdata();
                    }
                }
                return false;
            }
        });
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The result row is shown only while there is text, and it echoes that text. The
                // visibility checks skip setVisibility calls that would change nothing.
                if (TextUtils.isEmpty(s)) {
                    if (ll_item.getVisibility() != View.GONE) {
                        ll_item.setVisibility(View.GONE);
                    }
                } else {
                    if (ll_item.getVisibility() != View.VISIBLE) {
                        ll_item.setVisibility(View.VISIBLE);
                    }
                    text_phone.setText(s);
                }
            }
        });
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_phone = text.getText().toString().trim();
                // This is the same validation as the editor path, so tapping the row and pressing
                // send behave alike.
                if (!ValidatePhoneNumber.validatePhoneNumber(search_phone)) {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getuserdata();
                }
            }
        });
        tvSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the keyboard once, 200 ms after creation. TimerTask.run executes on the Timer's
        // own thread, so the timer cancels itself and posts showKeyboard to the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard(text);
                    }
                });
            }
        }, 200);
    }

    /**
     * 流程描述:  请求验证手机号是否可添加
     * 可以添加，根据亲属关系添加
     */
    private void getuserdata() {
        // The request is the token map from OkUtil plus the number under the key "seach_phone".
        final Map<String, String> map = OkUtil.getMapToken();
        map.put("seach_phone", search_phone);
        OkUtil.post("/Member/getMemberInfoByPhone", this, map, new DialogCallback<ResponseBean<SearchPhone>>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean<SearchPhone>> response) {
                LogUtils.e("response", response.body().obj.toString());

                // For a friend, the card screen is opened with the returned member id and "-1".
                // Otherwise the relation type, add_member_id, number and the launcher's isShowAdd
                // list are passed to SearchPhoneActivity.
                if (response.body().obj.IsFriend()) {
                    //是自己的直系亲友,跳转电子名片
                    CardForMyselfActivity.startActivity(activity, response.body().obj.getMember_id(), "-1");
                } else {
                    //把该手机号添加为亲友
                    Intent intent = new Intent(activity, SearchPhoneActivity.class);
                    intent.putExtra("relations_type", relations_type);
                    intent.putExtra("add_member_id", add_member_id);
                    intent.putExtra("seach_phone", search_phone);
                    intent.putStringArrayListExtra("isShowAdd",getIntent().getStringArrayListExtra("isShowAdd"));
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response<ResponseBean<SearchPhone>> response) {
                // Every request error, whatever its cause, is handled by dialog().
                dialog();
            }
        });
    }

    private void dialog() {
        // Without an add_member_id, a confirm dialog appears whose right button opens the share
        // sheet. With one, the number, member id and name go to NewAddHelpFamilyActivity.
        if (StringUtil.isEmpty(add_member_id)) {

            CommonDialogUtils.getInstance().showGiveUpEdit(activity, "还不是亲合亲友", "邀请",
                    "取消", new CommonDialogUtils.rightlistener() {
                        @Override
                        public void onRightClick(CommonDialog dialog) {
                            showShare();
                        }
                    });
        } else {
            NewAddHelpFamilyActivity.startActivity(this, add_member_id, search_phone, name);
        }
    }


    private void showShare() {
        OneKeyShareUtils.getInstants().showShareAddFriend(this);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy, so a request still in flight
        // does not leave it attached to a destroyed activity.
        LoadDialog.dismiss(activity);
        super.onDestroy();
    }
}
