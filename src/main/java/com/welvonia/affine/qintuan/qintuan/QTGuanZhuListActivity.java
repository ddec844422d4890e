/*
 * Shows a paged list of members that the member from the launch intent follows, loaded with
 * pull-to-refresh and load-more. Refresh, load-more and retry taps set page and call getData,
 * which posts phone, id and a token computed by BaseUtils.token to the follow-list endpoint, then
 * replaces or extends mDatas. When the viewer owns the list, each row can be unfollowed after a
 * confirm dialog. The row is then dropped locally and a QTGuanZhuEvent is posted. Leaving always
 * posts a QTFansEvent carrying the loaded row count.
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
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.QTFansListBean;
import com.welvonia.affine.bean.event.QTFansEvent;
import com.welvonia.affine.bean.event.QTGuanZhuEvent;
import com.welvonia.affine.bean.event.QTNickNameEvent;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.qintuan.qintuan.other.QTListAdapterUtils;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.dialog.CommonDialog;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注列表
 */
public class QTGuanZhuListActivity extends BaseActivity {

    private CustomTitleBar titlebar;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    /**
     * Page number of the next request; page 1 replaces the data and higher pages are appended.
     */
    private int page;
    /**
     * Adapter rows; a page-1 response swaps in a new list, which is passed on again through
     * notifyData.
     */
    private List<QTFansListBean> mDatas = new ArrayList<>();
    public RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;
    /**
     * Member whose follow list is shown; also used to build the request token.
     */
    private String other_member_id;

    /**
     * An empty id shows a toast and the activity does not start.
     */
    public static void start(Activity context, String other_member_id) {
        if (TextUtils.isEmpty(other_member_id)) {
            T.showToast("请求错误，请稍后再试");
            return;
        }
        Intent intent = new Intent(context, QTGuanZhuListActivity.class);
        intent.putExtra("other_member_id", other_member_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_more_circles);
        startusBar();
        // Registration is needed for the onEventMainThread handlers; onDestroy undoes it.
        RongContext.getInstance().getEventBus().register(this);
        // Read before the first getData, which sends it as id and feeds it into the token.
        other_member_id = getIntent().getStringExtra("other_member_id");
        initView();
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        titlebar.setTitle_text("关注列表");
        iniAdapter();
        page = 1;
        getData();
        initClick();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void initClick() {
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                onBack();
            }

            @Override
            public void onRightClick() {

            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is blocked while a load-more is running, so both never change page at
                // the same time.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request; onError steps it back on failure.
                page++;
                getData();
            }
        });
    }

    public void onEventMainThread(QTNickNameEvent event) {
        setNickName(event.name);
    }

    /**
     * Any follow change reloads the first page.
     */
    public void onEventMainThread(QTGuanZhuEvent event) {
        page = 1;
        getData();
    }

    public void setNickName(String name) {
        for (int i = 0; i < mDatas.size(); i++) {
            // Matches on follow_member_id, the id of the followed member in each row, and renames
            // rows equal to the signed-in member.
            if (TextUtils.equals(PrefUtils.getMumberId(activity), mDatas.get(i).follow_member_id)) {
                mDatas.get(i).member_nickname = name;
            }
        }
        adapter.notifyData(mDatas);
    }

    private void onBack() {
        // Always posts type 1 with the number of loaded rows; for example, two loaded pages of 10
        // rows each post 20, not necessarily the server's total.
        EventBus.getDefault().post(new QTFansEvent(1, mDatas.size()));
        finish();
    }

    private void iniAdapter() {
        adapter = new RBaseAdapter<QTFansListBean>(activity, mDatas, R.layout.item_qt_fans_list) {
            @Override
            public void convert(RViewHolder holder, final QTFansListBean item, final int position) {
                ImageView ivIamge = (ImageView) holder.getView(R.id.ivIamge);
                final ImageView ivAdd = (ImageView) holder.getView(R.id.ivAdd);
                String url = ConnUrls.base + item.member_avatar;
                GlideUtils.getInstance().lodeCriImage(activity, url, ivIamge);
                holder.setText(R.id.tvName, item.member_nickname);
                // The date line is never shown in this list.
                holder.setVisibility(R.id.tvChengYuan, View.GONE);
                // Only the owner sees the unfollow icon; other viewers get no button.
                if (isMy()) {
                    ivAdd.setImageResource(R.drawable.zhong_qt_user_yiguangzhu);
                } else {
                    ivAdd.setVisibility(View.GONE);
                }
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured when this row was bound, and add removes
                        // that index.
                        add(item, position);
                    }
                });
                holder.setOnClick(R.id.rlRootView, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        // Opens the followed member, not the row's member_id.
                        QTMyUserAcitivity.start(activity, item.follow_member_id);
                    }
                });
            }
        };
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    /**
     * Asks for confirmation first; only the right button sends the request, and it always sends
     * type "2" because every row here is already followed.
     */
    public void add(final QTFansListBean item, final int pos) {
        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否取消关注", "是", "否", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                final String type = "2";
                QTListAdapterUtils.getInstance().setFollowmember(type, item.follow_member_id, new DialogCallback<ResponseBean>(activity, "", true) {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        T.showToast("取消成功");
                        // Removes the row locally instead of refetching, and setLodeMore then
                        // updates the empty state and the load-more switch for the new count.
                        mDatas.remove(pos);
                        setLodeMore(mDatas.size(), false);
                        // The event carries follow_member_id, the same id the request used.
                        EventBus.getDefault().post(new QTGuanZhuEvent(2, item.follow_member_id));
                    }

                });
            }
        });
    }

    /**
     * True when the listed member is the signed-in member.
     */
    private boolean isMy() {
        return TextUtils.equals(other_member_id, PrefUtils.getMumberId(activity));
    }

    @Override
    protected void onDestroy() {
        RongContext.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutmanager);
        // The empty-state layout covers the refresh layout and stays hidden until setLodeMore
        // shows it.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        // Tapping the empty or error view reloads from page 1.
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getData();
            }
        });

    }

    private void getData() {
        String url = "/Team/getFollowlist";
        Map<String, String> map = OkUtil.getMapToken();
        // Phone, id and token are put after getMapToken, so under Map.put they replace any entries
        // with the same keys.
        String Phone = PrefUtils.getMumberPhone(QinHeApp.getContext());
        String token = BaseUtils.token(Phone, other_member_id);
        map.put("phone", Phone);
        map.put("id", other_member_id);
        map.put("token", token);

        map.put("page", page + "");
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<QTFansListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<QTFansListBean>>> response) {
                // Page 1 replaces the rows and later pages are appended, so repeating a refresh
                // never duplicates rows.
                if (page == 1) {
                    mDatas = response.body().obj;
                } else {
                    if (response.body().obj.size() == 0) {
                        T.showToast("没有更多数据");
                    }
                    mDatas.addAll(response.body().obj);
                }
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size(), false);
                // Runs after setLodeMore so an empty later page overrides the success flag it set
                // and marks that no more data follows.
                if (page != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<QTFansListBean>>> response) {
                super.onError(response);
                // A failed later page steps page back, so the next load-more asks for the same
                // page again.
                if (page != 1) {
                    page--;
                }
                setLodeMore(mDatas.size(), true);
            }
        });
    }

    /**
     * Hands the row count to setLodeMoreNew for the empty state, then enables load-more only above
     * StringStatic.MoreEnable rows.
     */
    public void setLodeMore(final int index, @Nullable boolean neterr) {
        super.setLodeMoreNew(index, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        if (index > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        // Always ends the pull-to-refresh animation after success, error or a local removal.
        mPtrClassicFrameLayout.refreshComplete();
    }
}
