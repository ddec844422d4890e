/*
 * Shows one tab of a user list, received or sent, filled from a MyQifuUserInfu.ObjBean that the
 * host passes to initData. tabIndex decides the tab: 1 reads received_data and any other value
 * reads send_data. Each row shows an avatar, a name and a count. The view setup must run in the
 * order initView, initRecyclerView, initClick, because the later two use the views that initView
 * looks up. Pull-to-refresh asks the host MyQifuActivity to reload. Each data set replaces the
 * shared mList and, once the adapter exists, redraws the list and ends the refresh animation.
 */
package com.welvonia.affine.activity.my.qifu;

import com.welvonia.affine.ConnUrls;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.BaseMyQifuBaen;
import com.welvonia.affine.bean.MyQifuUserInfu;
import com.welvonia.affine.fragment.BaseMyQiFuFragment;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class QiFuBangFragment2 extends BaseMyQiFuFragment<MyQifuUserInfu.ObjBean> {
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    private RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;
    /**
     * Holds 1 until onCreate reads the argument; 1 means the received list, and any other value
     * means the sent list.
     */
    int tabIndex = 1;
    /**
     * The same list object is handed to the adapter in initRecyclerView, so data stored here
     * before the view exists is what the adapter first shows.
     */
    private List<BaseMyQifuBaen> mList = new ArrayList<>();

    public static QiFuBangFragment2 newInstance(int index) {
        QiFuBangFragment2 fragment = new QiFuBangFragment2();
        // Set at once too: the host may hand data over before onCreate has run.
        fragment.tabIndex = index;
        Bundle args = new Bundle();
        args.putInt("tabIndex", index);
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * 送出 | 收到 1:收到2送出
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 if the key is missing, and 0 is treated like any value other than
            // 1, meaning the sent list.
            tabIndex = getArguments().getInt("tabIndex");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_qifu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView has to run first: initRecyclerView and initClick dereference mRecyclerView and
        // mPtrClassicFrameLayout, which it assigns.
        initView(view);
        initRecyclerView();
        initClick();
    }

    private void initRecyclerView() {
        adapter = new RBaseAdapter<BaseMyQifuBaen>(getActivity(), mList, R.layout.item_my_qifu) {
            @Override
            public void convert(RViewHolder holder, final BaseMyQifuBaen item, int position) {
                ImageView ivUser = holder.getView(R.id.ivUser);
                TextView tvName = holder.getView(R.id.tvName);

                TextView tvSend = holder.getView(R.id.tvSend);
                TextView tvNum = holder.getView(R.id.tvNum);
                RelativeLayout rlRootView = holder.getView(R.id.rlRootView);

                ivUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
						// The avatar field holds a path that is joined to ConnUrls.base, the same
						// URL Glide loads on the row, and the preview opens at index 0 of this
						// one-item list.
						list.add(ConnUrls.base + item.member_avatar);
                        PhotoUtils.startIamgePreviewActivity(getActivity(), list, 0);
                    }
                });


                tvName.setText(item.member_truename);
                tvNum.setText(item.num);
                GlideUtils.getInstance().lodeCriImage(getContext(), ConnUrls.base + item.member_avatar, ivUser, "");

                // Tab 1 labels the count "贡献"; every other tab labels it "送出".
                if (tabIndex == 1) {
                    tvSend.setText("贡献");
                } else {
                    tvSend.setText("送出");
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        };

        // The RecyclerView gets the HFAdapter wrapper rather than adapter itself, and HFAdapter is
        // public so other classes can reach it.
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
        // Runs with the current item count: 0 when no data has arrived yet, or the size of mList
        // if initData ran before the view was built.
        setLodeMore(adapter.getItemCount(), "暂无数据", R.drawable.zhong_no_qinyouquan, false);
    }


    @Override
    public void initData(MyQifuUserInfu.ObjBean objBean) {
        // Clearing the list in place instead of replacing it keeps the adapter and mList pointing
        // at the same list.
        if (mList == null){
            mList = new ArrayList<>();
        }else {
            mList.clear();
        }
        // Example: with tabIndex 2 and three send_data entries, mList ends with three rows. A null
        // or empty source leaves it empty, which shows the no-data state.
        if (tabIndex == 1) {
            if (objBean.received_data !=null && objBean.received_data.size()>0){
                mList.addAll(objBean.received_data);
            }
        } else {
            if (objBean.send_data !=null && objBean.send_data.size()>0){
                mList.addAll(objBean.send_data);
            }
        }
        refreshiComplete();
    }

    @Override
    public void setStatusBar() {

    }

    private void refreshiComplete() {

        // adapter is null until onViewCreated, so an early call only fills mList, and
        // initRecyclerView then shows those rows.
        if (adapter != null) {
            adapter.notifyData(mList);
            // Load-more is switched off after every data set, so the empty loadMore listener is
            // never asked for more rows.
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
            mPtrClassicFrameLayout.refreshComplete();
            setLodeMore(adapter.getItemCount(), "暂无数据", R.drawable.zhong_no_qinyouquan, false);
        }
    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to the top and no
                // load-more is running.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && !mPtrClassicFrameLayout.isLoadingMore();
            }

            // The cast requires the host to be a MyQifuActivity; any other host throws a
            // ClassCastException when the user pulls.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((MyQifuActivity) getActivity()).getData();
            }
        });


        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
            }
        });
    }


    private void initView(View view) {
        setStatusBar(true);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The state view and the three loading fields set below are inherited members, filled here
        // from the common_no_record2 layout.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2);

        lodinImageview = anyLoadState.getStateView().findViewById(R.id.imageview);
        lodingTextView = anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodingTvSend = anyLoadState.getStateView().findViewById(R.id.tvSend);
        // The state view's send button is hidden, so the empty state shows only its image and
        // message.
        lodingTvSend.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
