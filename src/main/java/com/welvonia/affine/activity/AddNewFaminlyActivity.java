/*
 * Looks up a person to add as a family member from a phone number, which the user can type, pick
 * from the address book, or get by scanning a code. initView reads the relation type and member id
 * from the launching intent and broadcasts the relation type. It then attaches the text and click
 * listeners. Typing and picking a contact both end in mVm.getuserdata with the number,
 * relations_type and add_member_id, so those fields are set before any listener is attached.
 * Camera and contacts access are requested through MyPermissionUtil, and a picked contact comes
 * back through onActivityResult to getContacts.
 */
package com.welvonia.affine.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.databinding.ActivityAddNewFamilyBinding;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;
import com.welvonia.affine.viewmodle.AddNewFaminlyVM;
import com.welvonia.affine.zxing.ZXCaptureActivity;

public class AddNewFaminlyActivity extends BaseBindingActivity<ActivityAddNewFamilyBinding, AddNewFaminlyVM> {
    /**
     * Taken from the "relation_type" extra; start() passes "-1". It stays null when the extra is
     * empty, and first() refuses to open the scanner in that case.
     */
    private String relations_type;
    /**
     * The last number, or the contact name, sent for lookup; each input path overwrites it.
     */
    private String usernumber;
    /**
     * Replaced with "" in initView whenever StringUtil.isEmpty accepts the extra, so lookups pass
     * "" rather than the raw extra.
     */
    private String add_member_id = "";


    /**
     * Launches through the base class's getActivity() with relation type "-1" and no
     * add_member_id, so initView falls back to "".
     */
    public static void start() {
        Intent intent = new Intent(getActivity(), AddNewFaminlyActivity.class);
        intent.putExtra("relation_type", "-1");
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_new_family;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        add_member_id = getIntent().getStringExtra("add_member_id");

        if (StringUtil.isEmpty(add_member_id)) {
            add_member_id = "";
        }

        // Only a non-empty relation type is stored and broadcast under the key "relations_type"
        // with the "com.aaa" action.
        if (!"".equals(getIntent().getStringExtra("relation_type"))) {
            relations_type = getIntent().getStringExtra("relation_type").toString();
            Intent intent = new Intent("com.aaa");
            intent.putExtra("relations_type", relations_type);
            sendBroadcast(intent);
        }
        // Listeners are attached after relations_type and add_member_id are set, because every
        // lookup they trigger passes both values.
        addTextWatcher();
        onClick();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected AddNewFaminlyVM getMVm() {
        return new AddNewFaminlyVM(this, this);
    }

    public void addTextWatcher() {


        //监听输入框
        mBinding.text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The lookup fires as soon as the field holds exactly 11 characters, for example
                // when the eleventh digit is typed. Any other length, such as 10 or 12, shows
                // layoutOne and hides layoutTwo instead.
                if (editable.length() == 11) {
                    usernumber = mBinding.text.getText().toString();
                    mVm.getuserdata(usernumber, relations_type ,add_member_id);
                } else {
                    mBinding.layoutOne.setVisibility(View.VISIBLE);
                    mBinding.layoutTwo.setVisibility(View.GONE);
                }
            }
        });

        mBinding.text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                usernumber = mBinding.text.getText().toString().trim();
                // Reacts to the keyboard's send action or a hardware Enter key-down. The trimmed
                // text must pass ValidatePhoneNumber, otherwise a toast is shown and returning
                // true consumes the event without a lookup.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!ValidatePhoneNumber.validatePhoneNumber(usernumber)) {
                        Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    mVm.getuserdata(usernumber, relations_type,add_member_id);

                }
                // Returning false, even after a valid send, leaves the event unconsumed so default
                // handling still runs.
                return false;
            }
        });
    }

    public void onClick() {
        mBinding.llSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddressBook();
            }
        });

        mBinding.llFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                first();
            }
        });

        // The row and the second text view share one listener instance, so both open the same
        // screen; the same holds for the add pair below.
        mBinding.llHelpAdd.setOnClickListener(helpAdd);
        mBinding.tvHelpAddTwo.setOnClickListener(helpAdd);

        mBinding.llAdd.setOnClickListener(add);
        mBinding.tvAddTwo.setOnClickListener(add);

    }

    View.OnClickListener helpAdd = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the field text as it stands, untrimmed and possibly empty, with empty strings
            // for the other two arguments.
            NewAddHelpFamilyActivity.startActivity(activity, "", mBinding.text.getText().toString(), "");
        }
    };
    View.OnClickListener add = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                LXYShareActivity.startActivity();
        }
    };


    private void first() {
        // Without a relation type the scanner is not opened; a generic error toast is shown
        // instead.
        if (TextUtils.isEmpty(relations_type)) {
            T.showToast("未知错误");
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
        };
        MyPermissionUtil.requestPermissions(this, permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ZXCaptureActivity.class);
                intent.putExtra("relations_type", relations_type);
                // Forwards the "isShowAdd" list from this activity's own intent unchanged, and
                // CLEAR_TOP is set on the scanner intent.
                intent.putStringArrayListExtra("isShowAdd", getIntent().getStringArrayListExtra("isShowAdd"));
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
    }

    public void openAddressBook() {
        // Clearing the field makes afterTextChanged see length 0, which also switches the view
        // back to layoutOne before the picker opens.
        mBinding.text.setText("");
        String[] permissions = new String[]{
                Manifest.permission.READ_CONTACTS,
        };
        MyPermissionUtil.requestPermissions(this, permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                // Uses request code 1, but onActivityResult does not check the code, so any
                // RESULT_OK result is treated as a contact pick.
                startActivityForResult(
                        new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI),
                        1);
            }

            @Override
            public void onActionErr(Integer data) {
            }

            @Override
            public void onActionOther(Integer data) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getContacts(data);
        }
    }

    /**
     * 获取联系人信息
     *
     * @param data 数据信息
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
        Cursor cursor = getContentResolver().query(contactData, null, null, null,
                null);
        // Name, has-phone flag and contact id are read from the first row of the picked contact
        // only.
        if (cursor.moveToFirst()) {
            String username = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String hasPhone = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String contactId = cursor
                    .getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // A HAS_PHONE_NUMBER value of "1" becomes "true" and any other value becomes "false",
            // so only "1" leads to the phone query.
            if (hasPhone.equalsIgnoreCase("1")) {
                hasPhone = "true";
            } else {
                hasPhone = "false";
            }

            if (Boolean.parseBoolean(hasPhone)) {
                @SuppressWarnings("deprecation")
                Cursor phones = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                        null, null);
                // Walks every phone row for the contact and keeps overwriting number, so when a
                // contact has several numbers the last row read is used.
                while (phones.moveToNext()) {
                    number = phones.getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            cursor.close();
            usernumber = number;
            // If no number was found, the display name is sent instead. Spaces are then stripped,
            // so "1 2 3" becomes "123" before getuserdata.
            if (!TextUtils.isEmpty(usernumber)) {
                usernumber = number;
            } else {
                usernumber = username;
            }
            usernumber = usernumber.replace(" ", "");
            mVm.getuserdata(usernumber, relations_type,add_member_id);
        } else {
            // An empty result closes the cursor and does nothing else; no toast is shown.
            cursor.close();
        }
    }
}
