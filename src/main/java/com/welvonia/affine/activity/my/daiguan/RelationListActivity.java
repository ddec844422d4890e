/*
 * Shows the people a member's records have been opened to, and lets the user withdraw that access
 * one entry at a time. initData posts the member id to /Affinity/getEscrowlist, replaces mList
 * with the returned list, refreshes the adapter and puts the count in the title. A row's cancel
 * button asks for confirmation and then calls CancelOpen, which removes that entry from mList on
 * success. Pull-to-refresh, tapping the empty-state view and a result of 101 for request 1 all
 * rerun initData. The contact row opens SetRelationFriendActivity.
 */
package com.welvonia.affine.activity.my.daiguan;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.welvonia.affine.bean.OpenAccessBaseBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RelationListActivity extends BaseActivity {
    private LinearLayout ll_contact;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    public RecyclerAdapterWithHF HFAdapter;
    private CustomTitleBar titlebar;
    private RBaseAdapter adapter;
    private List<OpenAccessBaseBean> mList = new ArrayList<>();
    private String memberID;

    /**
     * With an empty id nothing is launched. Otherwise the id goes in the "memberID" extra and the
     * screen starts for a result with request code 1, so the caller's onActivityResult sees code
     * 1.
     */
    public static void start(Activity context, String md_id) {
        if (TextUtils.isEmpty(md_id)) {
            T.showToast("请求错误，请稍后再试");
        } else {
            Intent intent = new Intent(context, RelationListActivity.class);
            intent.putExtra("memberID", md_id);
            context.startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_list);
        startusBar();
        // Every request in this screen sends this id as relations_member_id.
        memberID = getIntent().getStringExtra("memberID");
        // The order matters: initView finds mRecyclerView and the empty-state view before
        // initRecyclerView attaches the adapter. The adapter must exist before initData's callback
        // calls notifyData on it.
        initView();
        initRecyclerView();
        initClick();
        initData();

    }

    private void initRecyclerView() {
        // Each row is bound from item_guiji_open. The row's cancel listener captures that row's
        // item, so the confirmation removes exactly the bound entry.
        adapter = new RBaseAdapter<OpenAccessBaseBean>(activity, mList, R.layout.item_guiji_open) {
            @Override
            public void convert(RViewHolder holder, OpenAccessBaseBean item, int position) {
                ImageView ivUser = holder.getView(R.id.ivUser);
                TextView tvName = holder.getView(R.id.tvName);
                TextView view = holder.getView(R.id.tvGXName);
                TextView tvCancel = holder.getView(R.id.tvCancel);

                // A non-empty rem_name wins; otherwise the row falls back to member_truename.
                tvName.setText(TextUtils.isEmpty(item.rem_name) ? item.member_truename : item.rem_name);
                // member_avatar is treated as a relative path and prefixed with ConnUrls.base.
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + item.member_avatar, ivUser);

                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText("取消开放");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否取消开放?", "确定", "取消",
                                new CommonDialogUtils.rightlistener() {
                                    @Override
                                    public void onRightClick(CommonDialog dialog) {
                                        CancelOpen(item);
                                    }
                                });
                    }
                });

            }
        };
        // The header/footer wrapper is what the RecyclerView holds. Data changes still go through
        // the inner adapter.
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);


    }

    private void initClick() {
        ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetRelationFriendActivity.start(activity,memberID);
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top and no
                // load-more is in progress.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

            }
        });

    }

    /**
     * Sends both sides of the relation: the member who granted access, and the opened member taken
     * from the row.
     */
    private void CancelOpen(OpenAccessBaseBean item) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("relations_member_id", memberID);
        map.put("open_member_id", item.member_id);
        OkUtil.post("/Affinity/cancelEscrow", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // The item is removed by object identity from the current mList, which is the list
                // the last initData installed.
                mList.remove(item);
                adapter.notifyData(mList);
                // Passing the new size lets the base class show the empty-record view once the
                // last entry is removed.
                setLodeMore(mList.size(), false);
                T.showToast(response.body().msg);
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });


    }


    /**
     * Delegates the empty or network-error state to BaseActivity with this screen's no-record text
     * and image. Load-more is then turned off, because the whole list arrives in one response, and
     * any running pull-to-refresh animation is ended.
     */
    public void setLodeMore(int size, @Nullable boolean neterr) {
        super.setLodeMore(size, getString(R.string.net_errr_loading_wujilu), R.drawable.no_jilu, neterr);
        mPtrClassicFrameLayout.setLoadMoreEnable(false);
        mPtrClassicFrameLayout.refreshComplete();

    }


    private void initView() {
        ll_contact = findViewById(R.id.ll_contact);
        mPtrClassicFrameLayout = findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        titlebar = findViewById(R.id.titlebar);

        //无内容view的加载布局
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        // Tapping the placeholder retries the load.
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();

            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void initData() {

        Map<String, String> map = OkUtil.getMapToken();
        map.put("relations_member_id", memberID);

        OkUtil.post("/Affinity/getEscrowlist", this, map, new JsonCallback<ResponseBean<List<OpenAccessBaseBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<OpenAccessBaseBean>>> response) {
                // The list reference itself is replaced rather than filled, so later removals work
                // on the server's list.
                mList = response.body().obj;
                adapter.notifyData(mList);
                setLodeMore(mList.size(), false);

                // The title is built from the loaded size; for example, 3 entries give "开放给 3
                // 位亲友管理".
                titlebar.setTitle_text("开放给 "+String.valueOf(mList.size()) +" 位亲友管理");
            }

            @Override
            public void onError(Response<ResponseBean<List<OpenAccessBaseBean>>> response) {
                super.onError(response);
                // On failure the current size is kept, and true selects the network-error variant
                // of the placeholder.
                setLodeMore(mList.size(), true);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the result RevisePwdActivity sets after a successful save. Any other code leaves
        // the list as it is.
        if (requestCode == 1 && resultCode == 101) {
            initData();
        }
    }
}
