/*
 * Lets the user publish a new track entry or edit an existing one, chosen by the "bianji" extra
 * that one of the two startActivity overloads sets. initView fills the title bar and the issBotten
 * media panel for the chosen mode, and prefills the text when editing. The right title button
 * hands off to the view model's updata only when the network is available. Results from activities
 * this screen starts are forwarded to issBotten, and both the back key and the left title button
 * go through showGiveUpEdit.
 */
package com.welvonia.affine.activity.track;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.bean.GuijiListBean;
import com.welvonia.affine.databinding.ActivityLxyTrackIssueBinding;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.LXYTrackIssueVM;

public class LXYTrackIssueActivity extends BaseBindingActivity<ActivityLxyTrackIssueBinding, LXYTrackIssueVM> {

    public String member_id = "";
    public boolean bianji = false;                      //是否是编辑
    public GuijiListBean.DataBean bean;                  //编辑界面参数数据源

    /**
     * Launches the new-entry mode from the activity that getActivity() returns, for a result with
     * the details screen's request code.
     */
    public  static void startActivity(String member_id){
        Intent intent = new Intent(getActivity(),LXYTrackIssueActivity.class);
        intent.putExtra("member_id",member_id);
        intent.putExtra("bianji",false);
        getActivity().startActivityForResult(intent,LXYTrackDetailsActivity.GuiJIMyList_requestCode);
    }
    //编辑界面用
    public  static void startActivity(GuijiListBean.DataBean bean){
        // The bean travels as a serializable extra, and its member_id is also copied into its own
        // extra.
        Intent intent = new Intent(getActivity(),LXYTrackIssueActivity.class);
        intent.putExtra("member_id",bean.member_id);
        intent.putExtra("bianji",true);
        intent.putExtra("bean",bean);
        getActivity().startActivityForResult(intent,LXYTrackDetailsActivity.GuiJIMyList_requestCode);
    }

    @Override
    protected int getLayout() {
        isShowErr = false;
        setStatusBar(true);
        return R.layout.activity_lxy_track_issue;
    }

    @Override
    protected void initView() {

        bianji = getIntent().getBooleanExtra("bianji",false);
        member_id = getIntent().getStringExtra("member_id");



        // Edit mode reads bean from the "bean" extra, passes it to issBotten and puts its detail
        // into the text box. New mode passes 180 to issBotten instead.
        if(bianji){
            mBinding.titlebar.setTitle_text("编辑人生轨迹");
            mBinding.titlebar.setRight_button_text("保存");
            bean = ((GuijiListBean.DataBean) getIntent().getSerializableExtra("bean"));
            mBinding.issBotten.init(getSupportFragmentManager(),bianji,bean);
            mBinding.etMessage.setText(bean.getDetail());
        }else {
            mBinding.titlebar.setTitle_text("发布人生轨迹");
            mBinding.titlebar.setRight_button_text("发布");
            mBinding.issBotten.init(getSupportFragmentManager(),180);
        }

        mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {

                // Without a network a tap does nothing; with one, the view model's updata does the
                // publish or save.
                if(isHaveNet()){
                    mVm.updata();

                }
            }
        });

    }


    @Override
    protected void initData() {
        mBinding.etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only shows a toast at 3000 characters or more; the text is not cut here.
                if (editable.length()>=3000){
                    toast("一次最多发3000字偶~");
                }
            }
        });
    }


    @Override
    protected LXYTrackIssueVM getMVm() {
        return new LXYTrackIssueVM(this, this);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to issBotten after the default handling, with no filter on
        // requestCode.
        mBinding.issBotten.onActivityResult(requestCode,resultCode,data);
    }


    @Override
    public void onBackPressed() {
        // Back does not finish directly; it goes through the same check as the left title button.
        showGiveUpEdit();
    }

    public void showGiveUpEdit() {
        // Finishes at once only in new mode when the trimmed text, the image list, the file bean
        // and the video upload path are all empty. Editing always shows the confirmation dialog,
        // and so does new mode with even one picked image.
        if(!bianji && StringUtil.isEmpty(mBinding.etMessage.getText().toString().trim())&&mBinding.issBotten.getImages().size()==0&&mBinding.issBotten.getFileBean()==null&&StringUtil.isEmpty(mBinding.issBotten.getVideoUploadPath())){
            finish();
        }else {
            // The dialog is given a null listener here.
            CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑?", "是", "否", null);
        }

    }
}
