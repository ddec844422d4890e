/*
 * Shows one tab of a list of people tied to the user's life-track sharing: tab 1 lists entries
 * from open_data, each with a cancel control, and any other tab lists entries from read_data,
 * where tapping a row opens that person's track only when the tab index is 2. The hosting activity
 * must be a GuijiOpenAccessActivity: pull-to-refresh and a successful cancel both ask it to reload
 * through getData. Incoming data arrives through initData, which refills the shared list, pushes
 * it to the adapter and ends the pull-to-refresh animation.
 */
package com.welvonia.affine.activity.my.guiji;

import com.welvonia.affine.ConnUrls;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.GuijiOpenAccessBean;
import com.welvonia.affine.bean.OpenAccessBaseBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.BaseMyQiFuFragment;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuiJiOpenFragment1 extends BaseMyQiFuFragment<GuijiOpenAccessBean> {

    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Backing list handed to the adapter in initRecyclerView; initData refills it in place, so the
     * adapter and this field keep pointing at the same list.
     */
    private List<OpenAccessBaseBean> mList = new ArrayList<>();
    private RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;
    /**
     * Read from the "tabIndex" argument in onCreate; 1 selects open_data and the cancel text, any
     * other value selects read_data and the arrow icon.
     */
    int tabIndex;


    /**
     * Stores the tab index in the arguments bundle so onCreate reads it again when the fragment is
     * recreated.
     */
    public static GuiJiOpenFragment1 newInstance(int tabIndex) {
        GuiJiOpenFragment1 fragment = new GuiJiOpenFragment1();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qifu_bang, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initRecyclerView();
        initClick();

    }

    private void initRecyclerView() {
        // Binds one OpenAccessBaseBean per row; the avatar click opens that member's card screen
        // whatever the tab.
        adapter = new RBaseAdapter<OpenAccessBaseBean>(getActivity(), mList, R.layout.item_guiji_open) {
            @Override
            public void convert(RViewHolder holder, OpenAccessBaseBean item, int position) {
                RelativeLayout rlRootView = holder.getView(R.id.rlRootView);
                ImageView ivUser = holder.getView(R.id.ivUser);
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvGXName = holder.getView(R.id.tvGXName);
                TextView tvCancel = holder.getView(R.id.tvCancel);
                ImageView ivCancel = holder.getView(R.id.ivCancel);
                ivUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CardForMyselfActivity.startActivity(getActivity(), item.member_ry_key, "3", false);
                    }
                });
                // Uses the remark name when it is non-empty, otherwise the real name; the else
                // branch below overwrites this text with a wrapped sentence.
                tvName.setText(TextUtils.isEmpty(item.rem_name) ? item.member_truename : item.rem_name);
                GlideUtils.getInstance().lodeCriImage(getContext(), ConnUrls.base + item.member_avatar, ivUser);
                // Tab 1 shows the cancel text and hides the icon; every other tab does the reverse
                // and rewrites the name line.
                if (tabIndex == 1) {
                    //我开放的
                    tvCancel.setVisibility(View.VISIBLE);
                    ivCancel.setVisibility(View.GONE);
                } else {
                    //我看别人的
                    tvCancel.setVisibility(View.GONE);
                    ivCancel.setVisibility(View.VISIBLE);
                    tvName.setText("查看" + (TextUtils.isEmpty(item.rem_name) ? item.member_truename : item.rem_name) + "的人生轨迹");
                }

                rlRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row taps do nothing on tab 1 or any tab other than 2, so only tab 2 rows
                        // open the track screen.
                        if (tabIndex == 2) {
                            LXYTrackActivity.startActivity(item.member_id);
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //我开放的 取消
                        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否取消开放?", "确定", "取消", new CommonDialogUtils.rightlistener() {
                            @Override
                            public void onRightClick(CommonDialog dialog) {
                                //确定
                                CancelOpen(item);
                            }
                        });
                    }
                });
            }
        };
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);

    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to the top and no
                // load-more is running, so the two loads do not overlap.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }

            // Reloading is delegated to the host activity; this fragment only receives results
            // through initData.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((GuijiOpenAccessActivity) getActivity()).getData();
            }
        });

        // Load-more is switched off in refreshiComplete after each data set, so this listener has
        // nothing to do.
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
            }
        });
    }

    /**
     * Posts the token map plus member_inherit_id (the item's member_id) to /Life/cancelReadlife;
     * on success the host reloads, which replaces the list rather than removing the row locally.
     */
    private void CancelOpen(OpenAccessBaseBean item) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_inherit_id", item.member_id);
        OkUtil.post("/Life/cancelReadlife", this, map, new DialogCallback<ResponseBean>(getContext(), "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                ((GuijiOpenAccessActivity) getActivity()).getData();
            }


            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setStatusBar() {
    }


    /**
     * Clears and refills mList from one of the two lists in the bean according to tabIndex; a null
     * or empty source leaves the list empty, which still reaches the adapter so stale rows
     * disappear.
     */
    @Override
    public void initData(GuijiOpenAccessBean infu) {
        if (mList == null)
            mList = new ArrayList<>();
        else
            mList.clear();
        if (tabIndex == 1) {
            if (infu.open_data != null && infu.open_data.size() > 0) {
                mList.addAll(infu.open_data);
            }

        } else {
            if (infu.read_data != null && infu.read_data.size() > 0) {
                mList.addAll(infu.read_data);
            }
        }
        refreshiComplete();
    }

    private void refreshiComplete() {
        // initData can run before onViewCreated has built the adapter; mList is still filled then,
        // and initRecyclerView later hands that same list to the new adapter.
        if (adapter != null) {
            adapter.notifyData(mList);
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    private void initView(View view) {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
    }
}
