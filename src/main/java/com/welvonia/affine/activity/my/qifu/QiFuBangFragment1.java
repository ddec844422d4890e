/*
 * Shows one of two ranking lists, chosen by the tabIndex argument, in a RecyclerView inside a
 * pull-to-refresh layout that also loads further pages. initData posts the tab as type and the
 * shared page counter to /Bless/clanTop. A page-1 result replaces mList and later pages are
 * appended; refreshiComplete then pushes mList into the adapter and updates the load-more and
 * empty-state views. Pull-down resets page to 1 and load-more increments it before each request,
 * while an empty or failed later page steps it back. Each row shows a rank derived from its list
 * position and is shaded when it belongs to the signed-in member.
 */
package com.welvonia.affine.activity.my.qifu;

import com.welvonia.affine.ConnUrls;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.QifuBangInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.BaseFragment;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QiFuBangFragment1 extends BaseFragment {
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    private List<QifuBangInfo> mList = new ArrayList<>();
    private RBaseAdapter adapter;

    public RecyclerAdapterWithHF HFAdapter;

    /**
     * Page number sent with the next request. Outside an in-flight request, it names the last page
     * loaded.
     */
    int page = 1;

    /**
     * A value of 1 gives rows the received label and fu icon, and any other value gives the sent
     * label and the other icon; it is also sent as the request type.
     */
    int tabIndex;

    /**
     * Keeps tabIndex in the arguments bundle so that a fragment recreated by the framework reads
     * the same tab back in onCreate.
     */
    public static QiFuBangFragment1 newInstance(int tabIndex) {
        QiFuBangFragment1 fragment = new QiFuBangFragment1();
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
        View view = inflater.inflate(R.layout.fragment_qifu_bang, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initRecyclerView();
        initClick();
        // The fragment object can outlive its view, so page is reset and the first page reloaded
        // each time the view is created; the page-1 response then replaces whatever mList held.
        page = 1;
        initData();
    }


    private void initRecyclerView() {
        adapter = new RBaseAdapter<QifuBangInfo>(getActivity(), mList, R.layout.item_qifu_ban) {
            @Override
            public void convert(RViewHolder holder, final QifuBangInfo item, int position) {
                TextView tvBianHao = (TextView) holder.getView(R.id.tvBianHao);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvFuNum = (TextView) holder.getView(R.id.tvFuNum);
                TextView tvSend = (TextView) holder.getView(R.id.tvSend);
                TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                ImageView ivMingCi = (ImageView) holder.getView(R.id.ivMingCi);
                ImageView ivUser = (ImageView) holder.getView(R.id.ivUser);
                ImageView ivFu = (ImageView) holder.getView(R.id.ivFu);
                ivUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(ConnUrls.base + item.member_avatar);
                        PhotoUtils.startIamgePreviewActivity(getActivity(), list, 0);
                    }
                });
                RelativeLayout rlRootView = (RelativeLayout) holder.getView(R.id.rlRootView);
                // Rank badges: the first three positions each get their own image, and every later
                // row gets the shared one.
                if (position == 0) {
                    ivMingCi.setImageResource(R.drawable.zhong_qifu_ban_one);
                } else if (position == 1) {
                    ivMingCi.setImageResource(R.drawable.zhong_qifu_ban_two);
                } else if (position == 2) {
                    ivMingCi.setImageResource(R.drawable.zhong_qifu_ban_there);
                } else {
                    ivMingCi.setImageResource(R.drawable.zhong_qifu_ban_other);
                }

                // Rank text is position plus one. Positions 0 to 8 are the one-digit ranks 1 to 9
                // and use 22dip; from rank 10 the two digits use 17dip.
                tvBianHao.setText(String.valueOf(position + 1));
                if (position < 9) {
                    tvBianHao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                } else {
                    tvBianHao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.f);
                }

                tvName.setText(item.member_truename);
                tvNum.setText(item.num);
                tvFuNum.setText(item.level);
                GlideUtils.getInstance().lodeCriImage(getContext(), ConnUrls.base + item.member_avatar, ivUser, "");
                if (tabIndex == 1) {
                    ivFu.setImageResource(R.drawable.zhong_qifu_list_fu);
                    tvSend.setText("收到");
                } else {
                    ivFu.setImageResource(R.drawable.zhong_qifu_list_xiao);
                    tvSend.setText("送出");
                }
                // Compares against the member id saved in preferences, giving the signed-in
                // member's own row a light grey background and others white. Both branches set a
                // colour because view holders are recycled.
                if (TextUtils.equals(PrefUtils.getMumberId(getContext()), item.member_id)) {
                    rlRootView.setBackgroundColor(Color.parseColor("#f2f2f2"));
                } else {
                    rlRootView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        };
        // The RecyclerView shows this RecyclerAdapterWithHF wrapper, not adapter itself; data
        // changes still go through adapter.notifyData.
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);

    }

    private void initData() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", String.valueOf(tabIndex));
        map.put("page", String.valueOf(page));
        // tabIndex goes out as type and page as page, both as decimal strings, for example type 2
        // and page 3 for the third page of the second tab.
        OkUtil.post("/Bless/clanTop", this, map, new JsonCallback<ResponseBean<List<QifuBangInfo>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<QifuBangInfo>>> response) {
                if (page == 1) {
                    // Page 1 swaps in the response's list object itself, so refreshiComplete must
                    // hand mList to the adapter again.
                    mList = response.body().obj;
                } else {
                    // An empty later page ends the list. page is stepped back so the next
                    // load-more asks for the same number again: with pages 1 and 2 loaded,
                    // load-more sets page to 3, and an empty result returns it to 2.
                    if (response.body().obj.size() == 0) {
                        --page;
                        com.welvonia.affine.utils.T.showToast("没有更多数据");
                    } else {
                        mList.addAll(response.body().obj);
                    }
                }
                refreshiComplete();
            }

            @Override
            public void onError(Response<ResponseBean<List<QifuBangInfo>>> response) {
                super.onError(response);
                // A failed page 1 leaves page at 1; a failed later page undoes loadMore's
                // increment so the same page is asked for next time.
                if (page != 1) page--;
                refreshiComplete();
            }
        });
    }

    /**
     * Called from both the success and the error callback, so the refresh and load-more indicators
     * are stopped after every response.
     */
    private void refreshiComplete() {
        adapter.notifyData(mList);

        // Load-more is offered only when the list holds more than StringStatic.MoreEnable items; a
        // shorter list turns it off.
        if (mList.size() > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        mPtrClassicFrameLayout.refreshComplete();

        // The empty-state holder is rebuilt on each completion with its send button hidden, then
        // setLodeMore receives the current item count together with the no-data text and image.
        anyLoadState = new AnyLoadState(getContext(), R.id.mPtrClassicFrameLayout, R.layout.common_no_record2);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTvSend.setVisibility(View.GONE);
        setLodeMore(mList.size(), "暂无数据", R.drawable.zhong_no_qinyouquan, false);
    }


    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            // Refusing a pull-down while a load-more is running keeps a refresh from resetting
            // page under that request.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //解决既可以上拉加载，又可以下拉刷新
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) &&
                        !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down restarts from page 1, whose response replaces the list.
                page = 1;
                initData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page advances before the request; initData's callbacks step it back if that page
                // comes back empty or fails.
                ++page;
                initData();
            }
        });
    }

    private void initView(View view) {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Same empty-state setup as in refreshiComplete, done once at view creation so these
        // fields exist before the first response.
        anyLoadState = new AnyLoadState(getContext(), R.id.mPtrClassicFrameLayout, R.layout.common_no_record2);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTvSend.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty override of the base-class status bar hook.
     */
    @Override
    public void setStatusBar() {

    }
}
