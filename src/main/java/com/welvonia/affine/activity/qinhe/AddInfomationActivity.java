/*
 * Lets the user find someone to add as a relative: by typing a phone number, picking a device
 * contact, scanning a code, sharing an invite or opening the help-add screen. Typed and picked
 * numbers all end in getuserdata, which looks the number up on the server. An existing friend
 * opens the member card; anyone else opens the search result screen with relations_type,
 * add_member_id and the isShowAdd list. The shared usernumber field carries the number from the
 * text field, the result row or the contact picker into getuserdata, so each path assigns it
 * before the call. relations_type comes from the launching intent and must be present before the
 * scan path opens.
 */
package com.welvonia.affine.activity.qinhe;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.joker.api.Permissions4M;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.bean.SearchPhone;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.classic.OneKeyShareUtils;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;
import com.welvonia.affine.view.CloseActivityClass;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.zxing.ZXCaptureActivity;

import java.util.Map;

public class AddInfomationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry rows handled by onClick: ll_first opens the scanner after the camera permission,
     * ll_second the contact picker after the contacts permission, ll_third the share sheet,
     * ll_help_add the help-add screen.
     */
    private RelativeLayout ll_first, ll_second, ll_third, ll_help_add;
    /**
     * Last number captured by an entry path; getuserdata reads it and rejects anything that is not
     * 11 characters long.
     */
    private String usernumber;
    /**
     * Copied from the "relation_type" extra in initView and left null when that extra is missing
     * or empty; a null value blocks the scan path and is forwarded as null to the search screen.
     */
    private String relations_type;
    private EditText text;
    private RelativeLayout rl_item;
    private TextView text_phone;
    public String  add_member_id="",name="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addinformation);
        setStatusBar(true);
        CloseActivityClass.activityList.add(this);
        add_member_id= getIntent().getStringExtra("add_member_id");
        name= getIntent().getStringExtra("name");
        // Missing or empty extras become "", so later putExtra calls forward an empty string
        // rather than null.
        if(StringUtil.isEmpty(add_member_id)){
            add_member_id="";
        }
        if(StringUtil.isEmpty(name)){
            name="";
        }
        initView();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same key, so each visible period of the
        // screen is bracketed.
        PageStatisticsUtils.getInstants().onPageStart(activity, "qinhe_add");

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "qinhe_add");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the grant results to Permissions4M so that requests made through that library get
        // their outcome.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initView() {
        ll_first = (RelativeLayout) findViewById(R.id.ll_first);
        ll_second = (RelativeLayout) findViewById(R.id.ll_second);
        ll_third = (RelativeLayout) findViewById(R.id.ll_third);
        ll_help_add = (RelativeLayout) findViewById(R.id.ll_help_add);

        text = (EditText) findViewById(R.id.text);
        rl_item = (RelativeLayout) findViewById(R.id.rl_item);
        text_phone = (TextView) findViewById(R.id.text_phone);

        ll_first.setOnClickListener(this);
        ll_second.setOnClickListener(this);
        ll_third.setOnClickListener(this);
        ll_help_add.setOnClickListener(this);
        // When the launcher supplied a relation type, it is kept for the scan and search paths and
        // also broadcast under action "com.aaa" with key "relations_type".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("relation_type"))) {
            relations_type = getIntent().getStringExtra("relation_type").toString();
            Log.i("AAAAA", "initView: " + relations_type);
            Intent intent = new Intent("com.aaa");
            intent.putExtra("relations_type", relations_type);
            sendBroadcast(intent);
        }
        // The text is read on every editor action, but only IME send or an Enter key-down starts a
        // lookup. An invalid number returns true, which consumes the action. A valid one starts
        // getuserdata and returns false, so default handling still runs.
        text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                usernumber = text.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!ValidatePhoneNumber.validatePhoneNumber(usernumber)) {
                        Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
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
                if (TextUtils.isEmpty(s)) {
                    if (rl_item.getVisibility() != View.GONE) {
                        rl_item.setVisibility(View.GONE);
                    }
                } else {
                    if (rl_item.getVisibility() != View.VISIBLE) {
                        rl_item.setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.tv_tost).setVisibility(View.GONE);
                    text_phone.setText(s);
                }

            }
        });

        // Tapping the result row follows the same validation and lookup as the keyboard send
        // action.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usernumber = text.getText().toString().trim();
                if (!ValidatePhoneNumber.validatePhoneNumber(usernumber)) {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getuserdata();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every row does nothing while isHaveNet() is false, with no message shown here.
        if (isHaveNet()) {
            switch (v.getId()) {
                case R.id.ll_first:

                    // Scanning requires relations_type; without it only an error toast appears.
                    if (TextUtils.isEmpty(relations_type)) {
                        T.showToast("未知错误");
                        return;
                    }
                    String[] permissions = {Manifest.permission.CAMERA};
                    MyPermissionUtil.requestPermissions(this, permissions, new MyPermissionUtil.premissionAction<Integer>() {
                        @Override
                        public void onActionOk(Integer data) {
                            // Runs once the camera permission is granted and forwards
                            // relations_type and the caller's isShowAdd list to the scanner.
                            // FLAG_ACTIVITY_CLEAR_TOP reuses a scanner instance that is already on
                            // the back stack instead of stacking a new one.
                            Intent intent = new Intent();
                            intent.setClass(AddInfomationActivity.this, ZXCaptureActivity.class);
                            intent.putExtra("relations_type", relations_type);
                            intent.putStringArrayListExtra("isShowAdd",getIntent().getStringArrayListExtra("isShowAdd"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onActionErr(Integer data) {

                        }

                        @Override
                        public void onActionOther(Integer data) {

                        }
                    });

                    break;
                case R.id.ll_second:
                    // Clearing the field first makes the watcher hide the result row before a
                    // contact is picked.
                    text.setText("");
                    String[] permission = {Manifest.permission.READ_CONTACTS};
                    MyPermissionUtil.requestPermissions(this, permission, new MyPermissionUtil.premissionAction<Integer>() {
                        @Override
                        public void onActionOk(Integer data) {
                            // Request code 1; onActivityResult checks only the result code, not
                            // this request code.
                            startActivityForResult(
                                    new Intent( "android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI),
                                    1);
                        }

                        @Override
                        public void onActionErr(Integer data) {

                        }

                        @Override
                        public void onActionOther(Integer data) {

                        }
                    });



                    break;
                case R.id.ll_third:
                    showShare();
                    break;
                case R.id.ll_help_add:
                   NewAddHelpFamilyActivity.startActivity(this,"","","");
                    break;
                default:
                    break;

            }
        }
    }

    private void showShare() {
        OneKeyShareUtils.getInstants().showShareAddFriend(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK result goes to getContacts, and canceled picks are ignored.
        if (resultCode == RESULT_OK) {
            getContacts(data);
        }
    }

    /**
     * Reads the picked contact row, then, if it has a phone number, queries the phone table by
     * contact id and keeps the last number returned. When no number is found the display name is
     * used instead. Spaces are stripped before the lookup: "138 0013 8000" becomes "13800138000",
     * 11 characters, which passes getuserdata's length check. A display name fails that check
     * unless it happens to be 11 characters long.
     */
    private void getContacts(Intent data) {
        if (data == null) {
            T.showToast("联系人不存在");
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            T.showToast("联系人不存在");
            return;
        }
        String number = "";

        Uri contactData = data.getData();

        @SuppressWarnings("deprecation")

        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);

        try {
        if (cursor.moveToFirst()) {
            // 获取联系人名字
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // 获取ID
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // HAS_PHONE_NUMBER is "1" when the contact has numbers; only "1" (case-insensitive)
            // becomes "true" and parses to true below.
            if (hasNumber.equalsIgnoreCase("1")) {
                hasNumber = "true";
            } else {
                hasNumber = "false";
            }
            if (Boolean.parseBoolean(hasNumber)) {
                // The contact id is joined straight into the CONTACT_ID selection clause rather
                // than passed as a selection argument.
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                // 取该联系人的最后一个号码
                while (phones.moveToNext()) {
                    number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }

            cursor.close();


            // No number means the display name is sent as the search value.
            usernumber = TextUtils.isEmpty(number) ? username : number;
            usernumber = usernumber.replace(" ", "");
            getuserdata();


        }
        } finally {
            cursor.close();
        }
    }


    /**
     * Only checks for non-empty and exactly 11 characters; the typed paths have already passed
     * ValidatePhoneNumber, but the contact path has not. Posts the token map plus "seach_phone" to
     * the member-by-phone endpoint.
     */
    private void getuserdata() {

        if (StringUtil.isEmpty(usernumber) || usernumber.length() != 11) {
            toast("请输入正确的手机号");
            return;
        }

        Map<String, String> map = OkUtil.getMapToken();
        map.put("seach_phone", usernumber);
        Log.e("TAG", "map == " + map);
        OkUtil.post("/Member/getMemberInfoByPhone", this, map, new DialogCallback<ResponseBean<SearchPhone>>(activity, getResources().getString(R.string.loding_message), false) {

            @Override
            public void onSuccess(Response<ResponseBean<SearchPhone>> response) {
                // A friend opens CardForMyselfActivity with the returned member id and "-1".
                // Anyone else opens SearchPhoneActivity with the searched number and the forwarded
                // extras.
                if (response.body().obj.IsFriend()) {
                    CardForMyselfActivity.startActivity(activity,response.body().obj.getMember_id(), "-1");
                } else {
                    Intent i = new Intent(activity, SearchPhoneActivity.class);
                    i.putExtra("relations_type", relations_type);
                    i.putExtra("add_member_id", add_member_id);
                    i.putExtra("seach_phone", usernumber);
                    i.putStringArrayListExtra("isShowAdd",getIntent().getStringArrayListExtra("isShowAdd"));
                    startActivity(i);
                }
            }

            @Override
            public void onError(Response<ResponseBean<SearchPhone>> response) {
                // A failed lookup re-shows the result row and the tv_tost hint; the next non-empty
                // edit hides the hint again.
                rl_item.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_tost).setVisibility(View.VISIBLE);

                findViewById(R.id.tv_tost).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                toast("搜索的用户不存在");


            }
        });
    }


    /**
     * Confirmation dialog whose right-hand button opens the same share sheet as ll_third.
     */
    private void dialog() {
        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "还不是亲合亲友", "邀请", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog commonDialog) {
                showShare();
            }
        });
    }

}
