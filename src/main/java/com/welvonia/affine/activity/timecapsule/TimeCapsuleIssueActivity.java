/*
 * Composes and submits a new time capsule. The recipient comes either from the launching bundle
 * ("自己" or "2" name marker) or from ChoiceReceiveActivity. Text length is capped at 3000
 * characters, and the open time is picked through ToMySelfJiaoNangUtils. Submission goes through
 * TimeCapsuleIssueVM.updata from the title bar's right button. Back and left-title actions only
 * close directly when every input is empty.
 */
package com.welvonia.affine.activity.timecapsule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.activity.my.ChoiceReceiveActivity;
import com.welvonia.affine.bean.ContactsBack;
import com.welvonia.affine.databinding.ActivityTimeCapsuleIssueBinding;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.ToMySelfJiaoNangUtils;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.TimeCapsuleIssueVM;
import com.welvonia.affine.widget.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeCapsuleIssueActivity extends BaseBindingActivity<ActivityTimeCapsuleIssueBinding, TimeCapsuleIssueVM> {
    /**
     * Holds the last contacts returned by ChoiceReceiveActivity. It is sent back to that screen as
     * the "contactsBacks" extra so earlier choices carry over.
     */
    private List<ContactsBack> contactsBacks = new ArrayList<>();


    /**接收人的Member_id*/
    public  String member_id;

    @Override
    protected int getLayout() {
        setStatusBar(true);
        return R.layout.activity_time_capsule_issue;
    }

    @Override
    protected void initView() {
        // The bottom bar needs the fragment manager and receives forwarded activity results in
        // onActivityResult.
        mBinding.issBotten.init(getSupportFragmentManager(), 60);
        Bundle bundle = getIntent().getExtras();
//获取name的值
        String name = bundle.getString("name");
        // A "name" extra is required, since equals is called on it directly. In both marked modes
        // the recipient row is disabled and hidden, so the picker can't be opened.
        if (name.equals("自己")) {
            mBinding.tvSendObject.setText("我");
            mBinding.rlSendObject.setEnabled(false);
            mBinding.titlebar.setTitle_text("发送给自己");
            mBinding.rlSendObject.setVisibility(View.GONE);
        }else if(name.equals("2")){//回复人特色
            String true_name = bundle.getString("true_name");
            mBinding.tvSendObject.setText(true_name);
            mBinding.rlSendObject.setEnabled(false);
            member_id = bundle.getString("member_id");
            mBinding.titlebar.setTitle_text("发送给"+true_name);
            mBinding.rlSendObject.setVisibility(View.GONE);
        }
        mBinding.edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only warns at 3000 or more characters. Truncation happens in the second watcher
                // added in initData.
                if (editable.length()>= 3000) {
                    toast("一次最多发3000字偶~");
                }
            }
        });
    }


    private  static final  int CALLBK=2;

    @Override
    protected void initData() {

        mBinding.edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 3000) {
                    ToastUtil.showToast(TimeCapsuleIssueActivity.this, "时间胶囊暂时最多只能3000字偶~");
                }

                // Text past 3000 characters is cut off. setText re-enters this watcher at exactly
                // 3000, which only shows the toast again.
                if (editable.length() > 3000) {
                    mBinding.edtMessage.setText(editable.delete(3000, editable.length()));
                }
            }
        });

        mBinding.rlSendObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when a network is available. The current selection is
                // passed along so the picker can show it.
                if (isHaveNet()) {
                    Intent intent = new Intent(TimeCapsuleIssueActivity.this, ChoiceReceiveActivity.class);
                    intent.putExtra("contactsBacks", (Serializable) contactsBacks);
                    startActivityForResult(intent, CALLBK);

                }
            }
        });
        //设置时间
        mBinding.rlSendTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so the time picker is not covered.
                SoftInputUtil.hideSoftInput(activity, mBinding.edtMessage);
                ToMySelfJiaoNangUtils.getInstance().showOpenTime(TimeCapsuleIssueActivity.this,
                        mBinding.tvSendTime);
            }
        });
        mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {
                if (isHaveNet()){
                    mVm.updata();
                }
            }
        });
    }

    /**
     * 将结果传给底部栏，并处理选中的接收人
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is first forwarded to the bottom bar, whatever its request code.
        mBinding.issBotten.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from any request is passed back to this screen's caller, and the screen
        // then finishes.
        if (resultCode == 1) {
            setResult(1, data);
            finish();
        }

        // Only the picker's result code 3 updates the recipient. A null or empty list clears
        // member_id and the shown name.
        if (requestCode == CALLBK &&  resultCode == 3) {
            List<ContactsBack> contactsBacks1 = (List<ContactsBack>) data.getSerializableExtra(
                    "contactsBacks");
            contactsBacks=contactsBacks1;
            if (contactsBacks != null && contactsBacks.size() > 0) {
                Log.d("选择的数据是", "" + contactsBacks.size());
                String member_nickname = "";
                StringBuilder name = new StringBuilder();

                StringBuilder id = new StringBuilder();

                for (int i = 0; i < contactsBacks.size(); ++i) {
                    if (contactsBacks.size() == 0) {
                        member_nickname = contactsBacks.get(i).getName();
                        member_id = contactsBacks.get(i).getId();
                    } else {
                        // Names and ids are joined with commas, and the trailing comma is trimmed
                        // on each pass. For example, ids "12" and "34" give "12,34".
                        name.append(contactsBacks.get(i).getName());
                        name.append(",");
                        member_nickname =
                                name.toString().substring(0, name.toString().length() - 1);

                        id.append(contactsBacks.get(i).getId());
                        id.append(",");
                        member_id =
                                id.toString().substring(0, id.toString().length() - 1);

                    }
                }
                mBinding.tvSendObject.setText(member_nickname);
            } else {
                member_id = null;
                mBinding.tvSendObject.setText("");
            }

        }
    }




    @Override
    protected TimeCapsuleIssueVM getMVm() {
        return new TimeCapsuleIssueVM(this, this);
    }


    /**
     * 放弃编辑后弹出的弹窗
     */
    public void showGiveUpEdit() {
        // The screen finishes at once only when message, images, file, send time, recipient text
        // and video path are all empty. Any content shows the give-up dialog instead.
        if (StringUtil.isEmpty(mBinding.edtMessage.getText().toString().trim()) &&
                mBinding.issBotten.getImages().size() == 0 &&
                mBinding.issBotten.getFileBean() == null &&
                StringUtil.isEmpty(mBinding.tvSendTime.getText().toString().trim()) &&
                StringUtil.isEmpty(mBinding.tvSendObject.getText().toString())&&
                StringUtil.isEmpty(mBinding.issBotten.getVideoUploadPath())    ) {
            finish();
            return;
        }

        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑?", "是", "否", null);
    }


    @Override
    public void onBackPressed() {
        // Back never calls super, so closing depends on showGiveUpEdit.
        showGiveUpEdit();

    }
}
