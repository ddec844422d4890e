/*
 * Shows a pull-to-refresh list of time capsules in one of two modes, sent or received, chosen by
 * the "isMySend" intent extra. The mode is pushed into the view model before any loading starts.
 * The view model is built with this activity and does the loading on start, refresh, load-more and
 * scrolling. The public methods setAdapter, setSize, netFinish and rome update the list, the count
 * label and the empty view as data changes. Row taps open a details screen, and the row button
 * deletes through a call that depends on the mode.
 */
package com.welvonia.affine.activity.timecapsule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.adapter.myadapter.TimeCapsuleMainAdapter;
import com.welvonia.affine.bean.CapsuleList;
import com.welvonia.affine.databinding.ActivityTimeCapsuleMainBinding;
import com.welvonia.affine.dialog.AddFriendsDialog;
import com.welvonia.affine.utils.UserUtils;
import com.welvonia.affine.utils.dexlibs.BaseComplexRecyclerViewAdapter;
import com.welvonia.affine.viewmodle.TimeCapsuleMainActivityVM;

import java.util.List;

public class TimeCapsuleMainActivity extends BaseBindingActivity<ActivityTimeCapsuleMainBinding, TimeCapsuleMainActivityVM> {

    /**
     * Read once in initView. It decides the title, banner, visible buttons, adapter mode, which
     * delete call runs and which count text setSize shows.
     */
    boolean isMySend = false;
    public TimeCapsuleMainAdapter adapter;

    /**
     * Uses base-class helpers for the current activity instead of a Context argument. When
     * getIs_one() on the home user bean returns 1, it shows AddFriendsDialog and opens nothing.
     * Otherwise it starts this screen with the mode extra.
     */
    public static void startActivity(boolean isMySend) {
        if (UserUtils.getHomeUserBean().getIs_one() == 1) {
            AddFriendsDialog dialog = new AddFriendsDialog();
            dialog.show(getBaseActivity().getSupportFragmentManager(), true);
        } else {
            Intent intent = new Intent(getActivity(), TimeCapsuleMainActivity.class);
            intent.putExtra("isMySend", isMySend);
            getActivity().startActivity(intent);
        }
    }


    @Override
    protected int getLayout() {
        // Besides returning the layout id, this sets base-class display options: the status bar
        // mode, isShowErr, and a top margin of 30.
        setStatusBar(true);
        isShowErr = true;
        topMargin = 30;
        return R.layout.activity_time_capsule_main;
    }

    @Override
    protected void initView() {

        // Must come first, because the view model and every mode branch below read the flag. A
        // missing extra defaults to received mode.
        isMySend = getIntent().getBooleanExtra("isMySend", false);
        mVm.setMySend(isMySend);

        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // Attaches the scroll listener that feeds the last visible position to the view model.
        addList(mBinding.rvList);

        // Pulling down reloads from the start and pulling up asks for more. netFinish is what
        // stops both indicators.
        mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVm.initData();
            }
        });
        mBinding.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVm.lodingmore();
            }
        });

        mBinding.rlErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Sent mode hides the add button and the send shortcuts. Received mode shows them and
        // wires both send links to open this screen in sent mode.
        if (isMySend) {
            mBinding.titleBar.setTitle_text("我发出的胶囊");
            mBinding.ivAdd.setVisibility(View.GONE);
            mBinding.ivBg.setImageResource(R.mipmap.capsule_banner_send);
            mBinding.tvSend.setVisibility(View.GONE);
            mBinding.tvErrSend.setVisibility(View.GONE);
        } else {
            mBinding.titleBar.setTitle_text("我收到的胶囊");
            mBinding.ivAdd.setVisibility(View.VISIBLE);
            mBinding.ivBg.setImageResource(R.mipmap.capsule_banner_get);
            mBinding.tvSend.setVisibility(View.VISIBLE);
            mBinding.tvErrSend.setVisibility(View.VISIBLE);

            mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This calls the static startActivity(boolean), not Activity.startActivity, so
                    // the getIs_one() check applies here as well.
                    startActivity(true);
                }
            });
            mBinding.tvErrSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(true);
                }
            });

        }


        // The add button and the empty-view button open the same issue screen with a "name" extra
        // of "1" and request code 1.
        mBinding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TimeCapsuleMainActivity.this, TimeCapsuleIssueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "1");
                intent.putExtras(bundle);
                startActivityForResult(intent,1);
            }
        });
        mBinding.tvErrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TimeCapsuleMainActivity.this, TimeCapsuleIssueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "1");
                intent.putExtras(bundle);
                startActivityForResult(intent,1);
            }
        });

    }


    /**
     * size is shown as text as given. In received mode, send_num above 0 shows both send links,
     * and 0 or less hides them, which overrides initView's defaults; for example, send_num 0 hides
     * tvSend and tvErrSend.
     */
    public void setSize(String size, int send_num) {
        if (isMySend) {
            mBinding.tvSize.setText("发出时间胶囊 " + size + "个");
        } else {
            mBinding.tvSize.setText("收到时间胶囊 " + size + "个");
            if (send_num > 0) {
                mBinding.tvSend.setVisibility(View.VISIBLE);
                mBinding.tvErrSend.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvSend.setVisibility(View.GONE);
                mBinding.tvErrSend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter is built only on the first call, with the given list. Later calls only notify
     * and ignore doList, so new rows appear only if that first list object was changed in place.
     */
    public void setAdapter(List doList) {
        if (adapter == null) {
            adapter = new TimeCapsuleMainAdapter(this, doList, isMySend);

            adapter.setOnItemClickListener(new BaseComplexRecyclerViewAdapter.OnItemClickListener<CapsuleList>() {
                @Override
                public void onItemClickListener(int pson, BaseComplexRecyclerViewAdapter.ComplexViewHolder holder, CapsuleList o) {
                    if (isMySend) {
                        TimeCapsuleDetailsActivity.startActivity(o.capsule_id, "2", pson);
                    } else {
                        // Received capsules pass "1" plus a flag that is true whenever is_open is
                        // not "0", including when it is null.
                        TimeCapsuleDetailsActivity.startActivity(o.capsule_id, "1", pson, !TextUtils.equals("0", o.is_open));
                    }
                }
            });

            // Both modes use the same delete button layout and pass the row position along with
            // the id. Only the view model call differs: delet for received capsules, deletMy for
            // sent ones.
            if (!isMySend) {
                adapter.addBtn(R.layout.left_btn_delect, new BaseComplexRecyclerViewAdapter.OnItemBtnClickListener<CapsuleList>() {
                    @Override
                    public void onItemBtnClickListener(int pson, BaseComplexRecyclerViewAdapter.ComplexViewHolder holder, CapsuleList o) {
                        mVm.delet(o.getCapsule_id(), pson);
                    }
                });
            } else {
                adapter.addBtn(R.layout.left_btn_delect, new BaseComplexRecyclerViewAdapter.OnItemBtnClickListener<CapsuleList>() {
                    @Override
                    public void onItemBtnClickListener(int pson, BaseComplexRecyclerViewAdapter.ComplexViewHolder holder, CapsuleList o) {
                        mVm.deletMy(o.getCapsule_id(), pson);
                    }
                });
            }

            mBinding.rvList.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops both refresh indicators. If there is no adapter or it has no rows, it shows the empty
     * view and hides the add button. Otherwise it hides the empty view and shows add only in
     * received mode.
     */
    public void netFinish() {
        mBinding.smart.finishLoadMore();
        mBinding.smart.finishRefresh();
        if (adapter == null||adapter.getDatas().size()==0) {
            mBinding.rlErr.setVisibility(View.VISIBLE);
            mBinding.ivAdd.setVisibility(View.GONE);
        } else {
            mBinding.rlErr.setVisibility(View.GONE);
            mBinding.ivAdd.setVisibility(isMySend ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Acts only when position is below the row count. It lowers the view model's count by one,
     * rewrites the label, drops the row and redraws; for example, a count of 5 becomes a label of
     * 4.
     */
    public void rome(int position) {
        if (adapter.getDatas().size() > position) {
           mVm. bean.setCount(mVm.bean.getCount()-1);
           setSize(mVm.bean.getCount()+"",mVm.bean.getSend_num());
            adapter.getDatas().remove(position);
            adapter.notifyDataSetChanged();
        }

        // The empty-view check is repeated after removal so that deleting the last row brings back
        // the empty view.
        if (adapter == null||adapter.getDatas().size()==0) {
            mBinding.rlErr.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlErr.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        mVm.initData();
    }

    @Override
    protected TimeCapsuleMainActivityVM getMVm() {
        return new TimeCapsuleMainActivityVM(this, this);
    }


    /**
     * On every scroll event with a LinearLayoutManager, the last partly visible position goes to
     * lodingmore(int). Whether to load anything is left to the view model.
     */
    public void addList(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见的itemposition
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager != null && manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                    int itemCount = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    mVm.lodingmore(itemCount);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles request code 100. Result 2 removes the row at the returned "position" extra,
        // which needs data to be non-null. Result 3 reloads the whole list.
        if (requestCode == 100) {
            if (resultCode == 2) {
                int position = data.getIntExtra("position",-1);
                rome(position);
            }
            if (resultCode==3){
                mVm.initData();
            }
        }
    }
}
