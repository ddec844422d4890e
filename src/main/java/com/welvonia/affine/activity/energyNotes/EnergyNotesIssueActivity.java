/*
 * Lets the user write a new note in five collapsible sections and publish it. setOnclick builds
 * four parallel arrays of rows, inputs, status labels and arrow icons in the same section order,
 * so one index ties a row to its input, label and arrow. Each input caps its text at 1000
 * characters and marks its section as filled or unfilled. The title bar's right button wraps the
 * five inputs in an EnergyNotesBean and passes its JSON to the view model, unless the bean's text
 * is empty.
 */
package com.welvonia.affine.activity.energyNotes;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.bean.EnergyNotesBean;
import com.welvonia.affine.databinding.ActivityEnergyNotesIssueBinding;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.EnergyNotesIssueVM;

public class EnergyNotesIssueActivity extends BaseBindingActivity<ActivityEnergyNotesIssueBinding, EnergyNotesIssueVM> {
    /**
     * Parallel arrays filled by setOnclick; index i in each array refers to the same section, so
     * their order must match.
     */
    View []view;
    EditText []editext;
    ImageView [] img;
    TextView [] titles;
    public static void start(){
        Intent intent =new Intent(getActivity(), EnergyNotesIssueActivity.class);
        getActivity().startActivity(intent);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_energy_notes_issue;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        setOnclick();
        mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                EnergyNotesBean bean=new EnergyNotesBean(mBinding.etThankful,
                        mBinding.etHappy,mBinding.etDetect,
                        mBinding.etLove,mBinding.etMessage);
                String str= bean.toString();
                // The bean's toString serves as the emptiness check: when StringUtil.isEmpty
                // reports it empty, a toast asks for content and nothing is sent to the view
                // model.
                if (StringUtil.isEmpty(str)){
                    toast("发布内容不能为空");
                }else {
                    mVm.updata(bean.toJson());
                }

            }
        });
    }

    private void setOnclick() {
        view=new View []{mBinding.llThankful,mBinding.llHappy,mBinding.llDetect,mBinding.llLove,mBinding.llMessage};
        editext=new EditText[]{mBinding.etThankful,mBinding.etHappy,mBinding.etDetect,mBinding.etLove,mBinding.etMessage};
        titles=new TextView[]{mBinding.tvTitle1,mBinding.tvTitle2,mBinding.tvTitle3,mBinding.tvTitle4,mBinding.tvTitle5};
        img=new  ImageView[]{mBinding.ivThankful,mBinding.ivHappy,mBinding.ivDetect,mBinding.ivLove,mBinding.ivMessage};
        for (int i=0;i<view.length;i++){
            // Copied into a final local so each anonymous listener keeps its own section index
            // rather than sharing the loop variable.
            final int index=i;
            view[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editext[index].getVisibility()==View.VISIBLE){
                        editext[index].setVisibility(View.GONE);
                        img[index].setImageResource(R.mipmap.arrow_up);
                    }else {
                        editext[index].setVisibility(View.VISIBLE);
                        img[index].setImageResource(R.mipmap.arrow_botten);
                    }
                }
            });
        }
        // Sets each arrow to match its input's starting visibility, so the first tap toggles from
        // a consistent state.
        for (int i=0;i<editext.length;i++){
            if (editext[i].getVisibility()==View.VISIBLE){
                img[i].setImageResource(R.mipmap.arrow_botten);
            }else {
                img[i].setImageResource(R.mipmap.arrow_up);
            }
        }
        for (int i=0;i<editext.length;i++) {
            final int index=i;
            editext[index].setHintTextColor(getResources().getColor(R.color.etblack));
            editext[index].setTextColor(getResources().getColor(R.color.black333));
            editext[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Over the limit, the text is cut to its first 1000 characters. For example, a
                    // 1200-character paste becomes 1000 and the cursor moves to the end, which is
                    // valid because the text now has exactly 1000 characters. setText then fires
                    // this method again, and that second call takes the filled branch.
                    if (editable.length()>1000){
                        toast("每一栏最多输入1000字");
                        editext[index].setText(editable.toString().substring(0,1000));
                        editext[index].setSelection(1000);
                    }else if (editable.length()>0){
                        titles[index].setText("(已填)");
                    }else {
                        titles[index].setText("(未填)");
                    }
                }
            });

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected EnergyNotesIssueVM getMVm() {
        return new EnergyNotesIssueVM(this,this);
    }

}
