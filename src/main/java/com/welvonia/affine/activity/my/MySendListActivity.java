/*
 * Shows a paged list of the time capsules the user has sent, fetched from
 * "/capsule/getmysendcapsule" with the token map and a page number. Pull-to-refresh, the
 * empty-state view and load-more first set page and then call doRequest. On success, page 1
 * replaces the list and later pages append to it; on error, the page number is rolled back.
 * refreshiComplete then updates the empty state, the adapter and whether load-more is enabled.
 * Tapping a row opens that capsule's details, and the empty-state send button opens the issue
 * screen, reloading when it returns.
 */
package com.welvonia.affine.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleDetailsActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleIssueActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.JiaoNanSendBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MySendListActivity extends BaseActivity {


    /**
     * A page-1 response replaces this reference outright, so the adapter is always refreshed
     * through notifyData(mData) rather than relying on the old list.
     */
    private List<JiaoNanSendBean.DataBean> mData = new ArrayList<>();
    /**
     * Page numbers start at 1 and are sent with each request; callers change page before calling
     * doRequest.
     */
    private int page = 1;
    /**
     * False once a request returns no items, so load-more stops asking for further pages.
     */
    private boolean hasMore = true;

    private WrapContentLinearLayoutManager layoutManager;
    private RBaseAdapter rBaseAdapter;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    /**
     * Wraps rBaseAdapter so a header view can sit above the rows.
     */
    public RecyclerAdapterWithHF HFAdapter; //头

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.already_read);
        startusBar();
        // The order matters: initClick and initRecyclerViewAdatper use views found here, and
        // doRequest's callback needs rBaseAdapter to exist.
        initView();
        initClick();
        initRecyclerViewAdatper();
        doRequest();



    }

    private void initRecyclerViewAdatper() {
        rBaseAdapter = new RBaseAdapter<JiaoNanSendBean.DataBean>(this, mData, R.layout.item_start_time) {
            @Override
            public void convert(RViewHolder viewHolder, JiaoNanSendBean.DataBean bean, int position) {
                RelativeLayout rlBack = viewHolder.getView(R.id.rlBack);
                ImageView ivOpen = viewHolder.getView(R.id.ivOpen);
                TextView tvName = viewHolder.getView(R.id.tvName);
                TextView tvTime = viewHolder.getView(R.id.tvTime);
                TextView tvTitle = viewHolder.getView(R.id.tvTitle);

                tvName.setText("发给"+bean.member_truename);
                // receive_time_stamp is parsed as seconds and scaled to milliseconds, e.g. "1000"
                // becomes 1000000 ms; Long.parseLong throws on null or non-numeric text.
                tvTime.setText("送达时间 "+ DateUtils.formatDate(Long.parseLong(bean.receive_time_stamp)*1000, "yyyy-MM-dd HH:mm"));
                tvName.setVisibility(View.VISIBLE);
                tvTitle.setText(bean.getDetail());


                rlBack.setBackgroundResource(R.drawable.zhong_jiaonan_list_open_back);
                rlBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the capsule id, the fixed value "2" and the row's adapter
                        // position.
                        TimeCapsuleDetailsActivity.startActivity (bean.capsule_id, "2",position);
                    }
                });

            }
        };

        HFAdapter = new RecyclerAdapterWithHF(rBaseAdapter);
        mRecyclerView.setAdapter(HFAdapter);
        RelativeLayout head = new RelativeLayout(activity);
        TextView child = new TextView(activity);
        head.addView(child);
        // getLayoutParams is non-null here only because addView has already attached default
        // params; reading it before addView would return null.
        ViewGroup.LayoutParams childLP = child.getLayoutParams();
        childLP.width = 10;
        // The spacer is 10 px wide and 10 dp high, which leaves a small gap above the first row.
        childLP.height = DisplayUtils.dp2px(activity, 10);
        HFAdapter.addHeader(head);
    }

    private void initView(){
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        layoutManager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // The no-record view is bound to the refresh layout and kept hidden until refreshiComplete
        // decides whether the list is empty.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2,1);
        //加载提示动画
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the state view reloads from the first page.
                page = 1;
                doRequest();
            }
        });
        //无数据时候发布
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               createdilog();

            }
        });

    }


    private void createdilog() {
        Intent intent = new Intent(activity,TimeCapsuleIssueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name","1");
        intent.putExtras(bundle);

        // Request code 108 is the one checked in onActivityResult.
        startActivityForResult(intent,108);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==108){
            // Reloads for any resultCode, including a cancel, using whatever page is current.
            doRequest();
        }

    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is refused while a load-more is running, so the two handlers
                // never change page at the same moment.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                doRequest();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request; onError undoes this if the request
                // fails.
                page = page + 1;
                doRequest();
            }
        });

    }
    public void doRequest() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", String.valueOf(page));

        OkUtil.post("/capsule/getmysendcapsule", this, map, new JsonCallback<ResponseBean<JiaoNanSendBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<JiaoNanSendBean>> ResponseBean) {

                // An empty page ends paging, e.g. page 3 returning [] sets hasMore false and
                // appends nothing.
                hasMore = !ResponseBean.body().obj.data.isEmpty();
                if (page == 1) {
                    mData = ResponseBean.body().obj.data;
                } else {
                    mData.addAll(ResponseBean.body().obj.data);
                }
                refreshiComplete(false);


            }

            @Override
            public void onError(Response<ResponseBean<JiaoNanSendBean>> fail) {

                // A failed load-more steps back, e.g. from 3 to 2, so the next load-more asks for
                // page 3 again; page 1 never drops below 1.
                if (page != 1) {
                    page--;
                }
                refreshiComplete(true);
            }
        });
    }


    private void refreshiComplete(boolean neterr) {
        //空列表

        super.setLodeMoreNew(mData.size(),"暂时没有发出时间胶囊","发布时间胶囊",R.drawable.zhong_no_jiaonan_delet1);

        rBaseAdapter.notifyData(mData);
        // Load-more is switched on only when the list holds more than StringStatic.MoreEnable
        // items; loadMoreComplete(hasMore) then tells the footer whether further pages exist.
        if (mData.size() > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(hasMore);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        // Ends the pull-refresh indicator on both success and error.
        mPtrClassicFrameLayout.refreshComplete();
    }
}
