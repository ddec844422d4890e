/*
 * Lists reminder categories and opens RemindAllListActivity, either with "0" from the title's
 * right button and the llAll row, or with a row's type when that row is tapped. RemindVM loads the
 * data from initData and onResume and hands the list to setAdapter. The first setAdapter call
 * creates the adapter and its click handling, and later calls only refresh it.
 */
package com.welvonia.affine.activity.remind;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.myadapter.RemindListAdapter;
import com.welvonia.affine.bean.RemindMainBean;
import com.welvonia.affine.databinding.ActivityRemindBinding;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.RemindVM;

import java.util.List;

public class RemindMainActivity extends BaseBindingActivity<ActivityRemindBinding, RemindVM> {


    public static void startActivity() {
        Intent intent = new Intent(getActivity(), RemindMainActivity.class);
        getActivity().startActivity(intent);
    }

    RemindListAdapter adapter;

    @Override
    protected int getLayout() {
        // The status bar is set here in getLayout rather than in initView.
        setStatusBar(true);
        return R.layout.activity_remind;
    }

    @Override
    protected void initView() {
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.cuTitle.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // "0" is the value sent when the user is not opening one tapped row; rows send
                // their own type instead.
                RemindAllListActivity.startActivity("0");
            }
        });
        mBinding.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindAllListActivity.startActivity("0");
            }
        });

        // Turning off nested scrolling lets the list scroll with its enclosing parent instead of
        // on its own.
        mBinding.rvList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        mVm.initData();
    }

    @Override
    protected RemindVM getMVm() {
        return new RemindVM(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing is handed to the view model each time the screen returns to the foreground.
        mVm.onResume();
    }

    /**
     * 设置适配器
     *
     * @param lis
     */
    public void setAdapter(List<RemindMainBean> lis) {
        // Only the first call uses lis. Later calls just notify, so the adapter keeps reading its
        // first list, and new data must go into that same list object to appear.
        if (adapter == null) {
            adapter = new RemindListAdapter(this, lis);
            mBinding.rvList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The tapped row's type is read from the adapter's own data at that position.
                    RemindAllListActivity.startActivity(adapter.getDatas().get(position).getType());
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
