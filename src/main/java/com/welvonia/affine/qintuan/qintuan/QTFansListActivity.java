/*
 * Shows a paged list of fans of the member whose id arrives in the launch intent, with
 * pull-to-refresh and load-more driven by the shared page counter. Each refresh, load-more or
 * retry adjusts page and then calls getData, which posts to the fans endpoint and either replaces
 * or extends mDatas before handing it to the adapter. When the viewer is that member, each row
 * gets a follow toggle that calls setFollowmember and posts a QTGuanZhuEvent. Incoming
 * QTGuanZhuEvent and QTNickNameEvent refresh the list or patch names, and leaving posts a
 * QTFansEvent only if a toggle succeeded.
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
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 圈圈粉丝列表
 */
public class QTFansListActivity extends BaseActivity {
    private CustomTitleBar titlebar;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    /**
     * Page number of the next request, starting at 1; it is set or changed before every getData
     * call.
     */
    private int page;
    /**
     * Row data shared with the adapter; a page-1 response replaces this reference, so the list
     * must be passed again through notifyData.
     */
    private List<QTFansListBean> mDatas = new ArrayList<>();
    public RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;
    /**
     * Member whose fans are listed; sent with every request and compared with the stored id to
     * decide owner-only controls.
     */
    private String other_member_id;
    /**
     * Becomes true after any successful follow or unfollow, so onBack posts its event only when
     * something changed.
     */
    boolean isGuanZhu=false;
    /**
     * An empty id shows a toast and returns without launching, so the activity is never opened
     * without other_member_id.
     */
    public static void start(Activity context, String other_member_id) {
        if (TextUtils.isEmpty(other_member_id)) {
            T.showToast("请求错误，请稍后再试");
            return;
        }
        Intent intent = new Intent(context, QTFansListActivity.class);
        intent.putExtra("other_member_id", other_member_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_more_circles);
        startusBar();
        // Registered on this bus so the onEventMainThread handlers run; it is unregistered in
        // onDestroy.
        RongContext.getInstance().getEventBus().register(this);
        // Read before initView and getData because the first request and the adapter's isMy check
        // need it.
        other_member_id = getIntent().getStringExtra("other_member_id");
        initView();
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        titlebar.setTitle_text("粉丝列表");
        // Must follow initView, which creates mRecyclerView that the adapter is attached to.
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
                // Pull-to-refresh is allowed only when the content is at its top and no load-more
                // is running, so the two never change page at the same time.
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
                // Incremented before the request; onError steps it back so a failed page is asked
                // for again.
                page++;
                getData();
            }
        });
    }

    private void onBack() {
        // Only a successful follow change posts the event; otherwise the screen just closes.
        if(isGuanZhu){
            EventBus.getDefault().post(new QTFansEvent(2, 0));
        }
        finish();
    }

    private void iniAdapter() {
        adapter = new RBaseAdapter<QTFansListBean>(activity, mDatas, R.layout.item_qt_fans_list) {
            @Override
            public void convert(RViewHolder holder, final QTFansListBean item, int position) {
                ImageView ivIamge = (ImageView) holder.getView(R.id.ivIamge);
                final ImageView ivAdd = (ImageView) holder.getView(R.id.ivAdd);
                // The avatar field holds a path that is joined to the base address.
                String url = ConnUrls.base + item.member_avatar;
                GlideUtils.getInstance().lodeCriImage(activity, url, ivIamge);
                holder.setText(R.id.tvName, item.member_nickname);
                // Owner-only branch: the date line and the follow toggle show only when the listed
                // member is the signed-in member.
                if (isMy()) {
                    // addtime is in seconds, so it is multiplied by 1000 to get the milliseconds
                    // formatDate expects.
                    holder.setText(R.id.tvChengYuan, DateUtils.formatDate(Long.parseLong(item.addtime) * 1000, "yyyy年MM月dd日") + " 关注了您");
                    if (TextUtils.equals("1", item.is_follow)) {
                        ivAdd.setImageResource(R.drawable.zhong_qt_huixiang_guangzhu);
                    } else {
                        ivAdd.setImageResource(R.drawable.zhong_qt_user_guangzhu);
                    }
                } else {
                    ivAdd.setVisibility(View.GONE);
                    holder.setVisibility(R.id.tvChengYuan, View.GONE);
                }
                // The same image view is passed on, so add can swap its icon without rebinding the
                // row.
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        add(item, ivAdd);
                    }
                });
                holder.setOnClick(R.id.rlRootView, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        QTMyUserAcitivity.start(activity,item.member_id);
                    }
                });
            }
        };
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    /**
     * Toggles the follow state: is_follow "1" sends type "2" to unfollow, and any other value
     * sends type "1" to follow.
     */
    public void add(final QTFansListBean item, final ImageView ivAdd) {
        String  followType;
       if(TextUtils.equals("1", item.is_follow)){//已关注
           followType = "2";
       }else {
           followType = "1";
       }
        final String type = followType;
        QTListAdapterUtils.getInstance().setFollowmember(type, item.member_id, new DialogCallback<ResponseBean>(activity, "",true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Marks that the list changed, which makes onBack post QTFansEvent.
                isGuanZhu = true;
                int stats ;
                if (TextUtils.equals("1", type)) {
                    stats = 1;
                    T.showToast("关注成功");
                } else {
                    stats = 2;
                    T.showToast("取消成功");
                }
                // Storing the sent type makes the next tap on this row send the opposite type.
                item.is_follow = type;
                if (TextUtils.equals("1", type)) {
                    ivAdd.setImageResource(R.drawable.zhong_qt_huixiang_guangzhu);
                } else {
                    ivAdd.setImageResource(R.drawable.zhong_qt_user_guangzhu);
                }
                // stats mirrors the type sent, 1 for follow and 2 for unfollow, so listeners learn
                // which way the change went.
                EventBus.getDefault().post(new QTGuanZhuEvent(stats, item.member_id));
            }

        });
    }

    /**
     * Any follow change reloads from page 1, so the list matches the server.
     */
    public void onEventMainThread(QTGuanZhuEvent event) {
        page=1;
        getData();
    }

    public void onEventMainThread(QTNickNameEvent event) {
        setNickName(event.name);
    }

    /**
     * Renames every row whose member_id equals the signed-in member's id, then rebinds the list.
     */
    public void setNickName(String name) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(PrefUtils.getMumberId(activity), mDatas.get(i).member_id)) {
                mDatas.get(i).member_nickname = name;
            }
        }
        adapter.notifyData(mDatas);
    }

    /**
     * True when other_member_id equals the stored member id, meaning the viewer is looking at
     * their own fans.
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
        // The empty-state view is placed over the refresh layout and starts hidden until
        // setLodeMore decides to show it.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        // Tapping the empty or error view retries from page 1.
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getData();
            }
        });

    }

    /**
     * Posts page and other_member_id along with the token map; the callback uses the page value
     * current when the response arrives.
     */
    private void getData() {
        String url = "/Team/getFanslist";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", page + "");
        map.put("other_member_id", other_member_id);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<QTFansListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<QTFansListBean>>> response) {
                // Page 1 replaces the data, and later pages are appended; for example, pages 1 and
                // 2 with 10 rows each leave 20 rows.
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
                // Runs after setLodeMore, which may have re-enabled load-more, so an empty later
                // page turns it off for good.
                if (page != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<QTFansListBean>>> response) {
                super.onError(response);
                // Undoes the increment from loadMore; for example, a failed page 3 resets page to
                // 2, and the next load-more asks for page 3 again.
                if (page != 1) {
                    page--;
                }
                setLodeMore(mDatas.size(), true);
            }
        });
    }

    /**
     * Passes the row count to setLodeMoreNew with the empty-state text and image, then sets
     * load-more by that count.
     */
    public void setLodeMore(final int index, @Nullable boolean neterr) {
        super.setLodeMoreNew(index, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        // Load-more stays on only when more rows than StringStatic.MoreEnable are loaded;
        // otherwise the list is treated as complete.
        if (index > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        // Always ends the pull-to-refresh animation, whether the call came from success or error.
        mPtrClassicFrameLayout.refreshComplete();
    }
}
