/*
 * Runs a search screen for articles. Until a query is entered, it shows a ranked hot-article list;
 * after a search, it shows paged results in a pull-to-refresh list. The editor's send action,
 * pull-to-refresh and the empty-state view each reset the shared page counter to 1 and call
 * getSearchData, while load-more increments it first. getSearchData's callback swaps the hot panel
 * for the results, replaces or appends to mDatas by page, and hands the count to setLodeMore,
 * which turns load-more on or off and ends the refresh. Clearing the input brings the hot panel
 * back.
 */
package com.welvonia.affine.qintuan.qintuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.qintuan.qintuan.other.QTListAdapterUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面
 */

public class QTSearchActivity extends BaseActivity {

    public RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;

    private RecyclerView mRecyclerViewHot;
    private TextView tvSeach;

    private EditText search_et_input;
    private LinearLayout llHotHuaTi;
    private RBaseAdapter hotAdapter;
    /**
     * Replaced wholesale by getHotData's response, and the adapter is then given that new list.
     */
    private List<CirClesListBean> mHotList = new ArrayList<>();
    private RecyclerAdapterWithHF HFHotAdapter;

    /**
     * The 1-based page sent with each search. It is reset to 1 for new queries and refreshes,
     * raised by load-more, and lowered again when a later page fails.
     */
    private int page=1;

    /**
     * A plain launch with no extras, so the query always starts empty.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, QTSearchActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_search);
        setStatusBar(true);
        // Views are bound first because every later step reads them. The hot adapter must exist
        // before getHotData's callback notifies it, and the search adapter must exist before any
        // search result arrives.
        initView();
        initHotRecyclerView();
        getHotData();
        initSearchAdapter();
        initClick();
    }

    private void initClick() {

        //输入监听
        addTextChangedListener(search_et_input, new onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty input switches back to the hot panel. Typing text does not show
                // the results list, which becomes visible only when a search succeeds.
                if(TextUtils.isEmpty(search_et_input.getText().toString())) {
                    llHotHuaTi.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                }
            }
        });

        //监听完成搜索
        search_et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                // Accepts either the keyboard's send action or a hardware Enter key-down. The
                // event is null for plain IME actions, hence the null check before reading its key
                // code.
                if (actionId==EditorInfo.IME_ACTION_SEND||(event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN)) {
                    if(search_et_input.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                        // Returning true marks the empty query as handled. A valid search returns
                        // false, so the default editor action still runs.
                        flag=true;
                    }else {
                        page=1;
                        getSearchData();
                    }
                }
                return flag;
            }
        });

        //下拉刷新
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is refused while a load-more is running, so the two cannot both rewrite
                // page and mDatas.
                return checkContentCanBePulledDown(frame, content, header)
                        && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                getSearchData();
            }
        });

        //加载更多的监听
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: after page 2 has loaded, this requests page 3, and onError brings the
                // counter back to 2 if that request fails.
                page++;
                getSearchData();
            }
        });

        //点击取消
        tvSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Search results shared with the adapter. Page 1 replaces this reference, and later pages
     * append to it.
     */
    private List<CirClesListBean> mDatas = new ArrayList<>();



    private void initSearchAdapter() {
        adapter = QTListAdapterUtils.getInstance().getAdapter(activity, mDatas);
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    //根据条件获取查询数据
    private void getSearchData() {
        String url = "/Team/getArticlelist";
        Map<String, String> map = OkUtil.getMapToken();
        // The query is trimmed the same way as in the emptiness check of the editor listener.
        map.put("title", search_et_input.getText().toString().trim());
        map.put("page", String.valueOf(page));

        OkUtil.post(url, this, map, new DialogCallback<ResponseBean<List<CirClesListBean>>>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                // Any successful search, even one with no rows, hides the hot panel and shows the
                // results frame.
                llHotHuaTi.setVisibility(View.GONE);
                mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                if (page == 1) {
                    mDatas = response.body().obj;
                } else {
                    // An empty later page shows a toast and ends load-more. The list and count
                    // stay unchanged.
                    if(response.body().obj.size()==0) {
                        T.showToast("没有更多数据");
                    }
                    mDatas.addAll(response.body().obj);
                }

                // Runs for page 1 and later pages alike, so the adapter always receives the
                // current list reference after a replace.
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size(), false);
                if (page != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<CirClesListBean>>> response) {
                super.onError(response);
                // Page 1 is never decremented, so a failed first search stays at page 1 and a
                // retry requests it again.
                if (page != 1) page--;
                setLodeMore(mDatas.size(), true);
            }
        });
    }

    /**
     * 管理多种Adapter的LodeMore状态
     *
     * @param index
     * @param neterr
     */
    public void setLodeMore(int index, @Nullable boolean neterr) {
        super.setLodeMoreNew(index, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        // Load-more is offered only once the total shown exceeds StringStatic.MoreEnable; at or
        // below that value the footer is disabled.
        if (index > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        // Ends the pull-to-refresh animation on both the success and error paths.
        mPtrClassicFrameLayout.refreshComplete();
    }

    private void initView() {

        search_et_input = (EditText) findViewById(R.id.search_et_input);
        //取消
        tvSeach = (TextView) findViewById(R.id.tvSeach);

        llHotHuaTi = (LinearLayout) findViewById(R.id.llHotHuaTi);

        mRecyclerViewHot = (RecyclerView) findViewById(R.id.mRecyclerViewHot);

        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutmanager);

        // The empty-state view is built over the refresh frame and starts hidden.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        // Tapping the empty state reruns the current query from page 1.
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getSearchData();
            }
        });

        // The task fires on a Timer thread after 200 ms, so showing the keyboard is posted back to
        // the UI thread, where view calls must run.
        new java.util.Timer().schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        QTSearchActivity.this.runOnUiThread(new Runnable() {
                            public void run() {

                                //到了时间执行的动作
                                showKeyboard(search_et_input);
                            }
                        });

                    }
                },
                200  //等待时间

        );
    }


    private void initHotRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewHot.setLayoutManager(layoutManager);
        hotAdapter = new RBaseAdapter<CirClesListBean>(activity, mHotList, R.layout.item_qt_search1) {
            @Override
            public void convert(RViewHolder holder, final CirClesListBean item, int position) {
                // Rows are numbered from 1 by position, which gives the hot ranking.
                holder.setText(R.id.tvNum, String.valueOf(position+1));
                holder.setText(R.id.tvTitle, item.title);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each hot row opens the article detail screen by its article_id.
                        QTHuaTiDetailActivity.start(activity, item.article_id);
                    }
                });

            }
        };
        HFHotAdapter = new RecyclerAdapterWithHF(hotAdapter);
        mRecyclerViewHot.setAdapter(HFHotAdapter);
    }

    public void getHotData() {

        Map<String, String> map = OkUtil.getMapToken();
        // The request carries only the token map, with no query or page.
        OkUtil.post("/Team/getHotarticle", this, map, new JsonCallback<ResponseBean<List<CirClesListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                mHotList = response.body().obj;
                hotAdapter.notifyData(mHotList);
            }
        });
    }

}
