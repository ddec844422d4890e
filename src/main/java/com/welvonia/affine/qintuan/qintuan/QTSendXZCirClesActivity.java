/*
 * Shows the teams the user has joined so one can be picked for a post, and returns the choice to
 * the caller. start launches the screen for a result with requstCode; tapping a row puts the
 * team's name and id into an Intent, sets resultCode and finishes. getData loads the list with the
 * token map and replaces mDatas. setLodeMore always switches load-more off, so pull-to-refresh or
 * tapping the empty state are the ways to reload.
 */
package com.welvonia.affine.qintuan.qintuan;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.TeamBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布界面,选择圈子
 */

public class QTSendXZCirClesActivity extends BaseActivity {

    private CustomTitleBar titlebar;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    private int page;
    public RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;
    private List<TeamBean> mDatas = new ArrayList<>();
    /**
     * Callers match this request code in onActivityResult and must check for resultCode (106), not
     * RESULT_OK, to read the selection.
     */
    public static final int requstCode =105;
    public static final int resultCode =106;

    public static void start(Activity context) {
        Intent intent = new Intent(context, QTSendXZCirClesActivity.class);
        // Takes an Activity because startActivityForResult delivers the result back to that
        // Activity.
        context.startActivityForResult(intent,requstCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_more_circles);
        startusBar();

        initView();
        iniAdapter();
        // The adapter must exist before getData's callback calls notifyData on it, hence this
        // order.
        getData();
        initClick();

    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Blocks refresh while a load-more is in progress.
                return checkContentCanBePulledDown(frame, content, header)
                        && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });

        //加载更多的监听
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                page++;
                getData();
            }
        });
    }

    private void iniAdapter() {
        adapter = new RBaseAdapter<TeamBean>(activity, mDatas, R.layout.item_qt_more_circles) {
            @Override
            public void convert(RViewHolder holder, final TeamBean item, int position) {
                RelativeLayout rlRootView = (RelativeLayout) holder.getView(R.id.rlRootView);
                ImageView ivIamge = (ImageView) holder.getView(R.id.ivIamge);
                ImageView ivAdd = (ImageView) holder.getView(R.id.ivAdd);
                // The add icon is always hidden in this picker.
                ivAdd.setVisibility(View.GONE);
                // The joined badge shows only when is_join is exactly "1"; TextUtils.equals treats
                // a null is_join as not equal.
                holder.setVisibility(R.id.iv_join,TextUtils.equals("1",item.is_join)?View.VISIBLE:View.GONE);
                // The image path is joined to ConnUrls.base with a slash, and headiv is the
                // placeholder.
                String url = ConnUrls.base + "/" + item.url;
                GlideUtils.getInstance().lodeAliCriImage(activity, url, ivIamge, R.drawable.headiv);
                holder.setText(R.id.tvName, item.name);
                // Example: join_num 12 and article_num 5 give "12成员" and "·5话题".
                holder.setText(R.id.tvChengYuan, item.join_num + "成员");
                holder.setText(R.id.tvHuati, "·" + item.article_num+"话题");


                rlRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // CirCleName and CirCleID are the extra keys the caller reads. setResult
                        // comes before finish so that the result is delivered.
                        Intent intent = new Intent();
                        intent.putExtra("CirCleName",item.name);
                        intent.putExtra("CirCleID",item.team_id);
                        setResult(resultCode,intent);
                        finish();
                    }
                });
            }
        };
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }


    private void initView() {

        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutmanager);
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty state reloads the list from page 1.
                page = 1;
                getData();
            }
        });
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        titlebar.setTitle_text("选择话题圈");
    }

    private void getData() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Team/getJointeam", this, map, new JsonCallback<ResponseBean<List<TeamBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<TeamBean>>> response) {
                // The response list replaces mDatas, so the adapter is handed the new reference.
                mDatas = response.body().obj;
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size(), false);
            }
        });


    }

    public void setLodeMore(int index, @Nullable boolean neterr) {
        super.setLodeMoreNew(index, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        // Load-more is turned off after every load, whatever the count, and the refresh animation
        // is then ended.
        mPtrClassicFrameLayout.setLoadMoreEnable(false);
        mPtrClassicFrameLayout.refreshComplete();
    }


}
