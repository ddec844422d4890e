/*
 * Shows the reminders of one category, whose code arrives as the intent extra "type" and sets the
 * screen title. RemindAllListVM loads the items in initData and again on every resume, and hands
 * them back through setData. The adapter is built on the first call and only notified after that.
 * Each row has edit and delete buttons, and tapping a row opens its details.
 */
package com.welvonia.affine.activity.remind;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.adapter.myadapter.RemindAllListAdapterBase;
import com.welvonia.affine.bean.RemindDetailBena;
import com.welvonia.affine.databinding.ActivityRemindAllListBinding;
import com.welvonia.affine.utils.dexlibs.BaseComplexRecyclerViewAdapter;
import com.welvonia.affine.viewmodle.RemindAllListVM;

import java.util.List;

public class RemindAllListActivity extends BaseBindingActivity<ActivityRemindAllListBinding, RemindAllListVM> {

    public RemindAllListAdapterBase adapter;

    //0全部事件 1家人生日事件提醒 2家庭纪念日事件提醒 3教育与健康事件提醒 4自由创建事件提醒 5家庭活动事件提醒
    public String type = "0";

    /**
     * Static launcher; it uses the base class's current activity both to build the Intent and to
     * start it.
     */
    public static void startActivity(String type) {
        Intent it = new Intent(getActivity(), RemindAllListActivity.class);
        it.putExtra("type", type);
        getActivity().startActivity(it);
    }

    @Override
    protected int getLayout() {
        setStatusBar(true);
        return R.layout.activity_remind_all_list;
    }

    @Override
    protected void initView() {
        // The extra must be present, because equals is called on it directly.
        type = getIntent().getStringExtra("type");
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        if (type.equals("0")) {
            mBinding.cuTitle.setTitle_text("已建全部事件");
        } else {
            // Any code outside 1 to 5 leaves the layout's default title.
            switch (type) {
                case "1":
                    mBinding.cuTitle.setTitle_text("家人生日事件提醒");
                    break;
                case "2":
                    mBinding.cuTitle.setTitle_text("家庭纪念日事件提醒");
                    break;
                case "3":
                    mBinding.cuTitle.setTitle_text("教育与健康事件提醒");
                    break;
                case "4":
                    mBinding.cuTitle.setTitle_text("自由创建事件提醒");
                    break;
                case "5":
                    mBinding.cuTitle.setTitle_text("家庭活动事件提醒");
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        mVm.initData();
    }

    @Override
    protected RemindAllListVM getMVm() {
        return new RemindAllListVM(this, this);
    }

    /**
     * The empty-state layout is shown exactly when the list is empty.
     */
    public void setData(List list) {
        if (list.size() != 0) {
            mBinding.layoutErr.setVisibility(View.GONE);
        } else {
            mBinding.layoutErr.setVisibility(View.VISIBLE);
        }
        // Later calls only notify the adapter and do not pass it the new list.
        if (adapter == null) {
            adapter = new RemindAllListAdapterBase(this, list);
            adapter.addBtn(R.layout.left_btn_editor, new BaseComplexRecyclerViewAdapter.OnItemBtnClickListener() {
                @Override
                public void onItemBtnClickListener(int pson, BaseComplexRecyclerViewAdapter.ComplexViewHolder holder, Object bean) {
                    // Edit opens the create/edit screen with the row's bean, which puts it in edit
                    // mode.
                    EstablishActivity.startActivity(adapter.getDatas().get(pson));
                }
            });
            adapter.addBtn(R.layout.left_btn_delect, new BaseComplexRecyclerViewAdapter.OnItemBtnClickListener() {
                @Override
                public void onItemBtnClickListener(int pson, BaseComplexRecyclerViewAdapter.ComplexViewHolder holder, Object bean) {
                    // Delete passes both the matter id and the row position to the view model.
                    mVm.delect(adapter.getDatas().get(pson).getMatter_id(), pson);
                }
            });
            mBinding.rvList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseComplexRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int pson, BaseComplexRecyclerViewAdapter.ComplexViewHolder holder, Object bean) {
                    RemindDetailsActiviity.startActivity(adapter.getDatas().get(pson).getMatter_id(), type);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloading on resume makes edits and deletions done on other screens show up when the user
     * returns.
     */
    @Override
    protected void onResume() {
        mVm.initData();
        super.onResume();
    }

}
