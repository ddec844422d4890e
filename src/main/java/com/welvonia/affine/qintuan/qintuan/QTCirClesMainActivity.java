/*
 * Shows one team's page: a collapsing header with the team's name, member and topic counts, avatar
 * and blurred background, above a horizontal strip of three topic tabs, each backed by a
 * QTMainList2Fragment. onCreate reads the team id and caller position from the Intent, binds
 * views, builds the tab strip and listeners, then calls requestData, which shows any cached
 * TeamBean at once and then refreshes it from /Team/getTeaminfo. getDate rebuilds mList and mTabs
 * in step, so the same index names a tab's label and its fragment. Delete, like, comment and send
 * events from the RongContext bus are passed to every live tab fragment. A successful join or
 * leave is reported back with the caller's position when the screen closes.
 */
package com.welvonia.affine.qintuan.qintuan;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.HydrophilicGroupIssue;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.TeamBean;
import com.welvonia.affine.bean.event.QTCirClesMainEvent;
import com.welvonia.affine.bean.event.QTDeletEvent;
import com.welvonia.affine.bean.event.QTSendEvent;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.qintuan.qintuan.fragment.QTMainList2Fragment;
import com.welvonia.affine.qintuan.qintuan.other.AppBarStateChangeListener;
import com.welvonia.affine.qintuan.qintuan.other.TabInfo;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StatusBarCompatUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import io.rong.callkit.util.GlideBlurformation;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class QTCirClesMainActivity extends BaseActivity {

    /**
     * Tab whose fragment is shown now; changeFragment reads it without a null check, so it must be
     * set before the first switch.
     */
    TabInfo mLastTab;
    private Toolbar toolbar;
    private AppBarLayout appBar;
    private ImageButton left_button;
    private TextView title;
    private RecyclerView mRecyclerView;
    private List<TabInfo> mTabs = new ArrayList<TabInfo>();
    private List<Itmes> mList = new ArrayList<>();
    private RBaseAdapter adapter;
    private RecyclerAdapterWithHF hfAdapter;
    private String team_id;
    private TextView tvTitle;
    private ImageView iamgBianJi;
    private ImageView ivAdd;
    private TextView tvUserNum;
    private ImageView ivBack;
    private TextView tvHuaTiNub;
    /**
     * Stays empty until a join or leave request succeeds, then holds the type sent; onBack posts
     * an event only when it is non-empty.
     */
    String eventType = "";
    /**
     * Despite its name, this extra carries the team id string, not a TeamBean.
     */
    public static String TEAMBEAN = "QTCirClesMainActivity_TeamBean";
    public static String POSITION = "QTCirClesMainActivity_position";
    private TeamBean teamBean;
    /**
     * Last collapse state reported by the AppBarLayout listener; public and never read inside this
     * class.
     */
    public AppBarStateChangeListener.State appBarState;
    /**
     * Caller's list position, -1 when the extra is absent; it is only echoed back in
     * QTCirClesMainEvent.
     */
    private int position;

    public static void start(Activity context, String team_id, int position) {
        // With no team id the screen is not opened at all; only a toast is shown.
        if (team_id == null) {
            T.showToast("请求失败，请稍后再试");
            return;
        }
        Intent intent = new Intent(context, QTCirClesMainActivity.class);
        intent.putExtra(TEAMBEAN, team_id);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circles_main);

        startusBar();

        teamBean = new TeamBean();
        // Registers on the RongContext bus for the onEventMainThread handlers; onDestroy
        // unregisters the same object.
        RongContext.getInstance().getEventBus().register(this);
        team_id = getIntent().getStringExtra(TEAMBEAN);
        position = getIntent().getIntExtra(POSITION, -1);
        initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBar = (AppBarLayout) findViewById(R.id.appBar);
        left_button = (ImageButton) findViewById(R.id.left_button);

        StatusBarCompat.translucentStatusBar(this, true);
        // The adapters must exist before initClick, which attaches the tab click listener to
        // hfAdapter, and before requestData, which may call getDate and notify the adapter.
        initRecyclerView();
        initClick();
        requestData();
    }

    @Override
    public void errRefresh() {
        isNet();
        requestData();
        super.errRefresh();
    }

    @Override
    protected void onDestroy() {
        RongContext.getInstance().getEventBus().unregister(this);

        super.onDestroy();
    }

    public void onEventMainThread(QTDeletEvent event) {
        // Each tab holds its fragment weakly, so a cleared or never-created reference is skipped;
        // all live tabs get the same update to keep the three lists consistent.
        for (int i = 0; i < mTabs.size(); i++) {
            // tabs that were never opened have no fragment yet
            if (mTabs.get(i).fragment == null || mTabs.get(i).fragment.get() == null) {
                continue;
            }
            // stats 1 calls delet, 2 calls dianzan and 3 calls pinglun, the last two passing
            // likeNum as the count; any other stats value does nothing.
            if (event.stats == 1) {
                ((QTMainList2Fragment) mTabs.get(i).fragment.get()).delet(event.article_id);
            } else if (event.stats == 2) {
                ((QTMainList2Fragment) mTabs.get(i).fragment.get()).dianzan(event.article_id, event.likeNum);
            } else if (event.stats == 3) {
                ((QTMainList2Fragment) mTabs.get(i).fragment.get()).pinglun(event.article_id, event.likeNum);
            }
        }
    }

    public void onEventMainThread(QTSendEvent event) {
        for (int i = 0; i < mTabs.size(); i++) {
            // tabs that were never opened have no fragment yet
            if (mTabs.get(i).fragment == null || mTabs.get(i).fragment.get() == null) {
                continue;
            }
            ((QTMainList2Fragment) mTabs.get(i).fragment.get()).sendOK();
        }
    }

    /**
     * Cache key: the class string plus team_id, so each team has its own cached TeamBean.
     */
    String key;

    private void requestData() {
        //获取本地缓存
        key = getClass().toString() + team_id;
        TeamBean response = SQLUtils.newInstance().get(key, new TypeToken<TeamBean>() {
        }.getType());

        // With a cache hit the header and tabs are built from the cached bean before the network
        // answer arrives.
        if (response != null) {//有缓存
            teamBean = response;
            setData(teamBean);
            getDate();
        } else {
            // No cache: sets the base activity's topMargin and isShowErr fields, then calls
            // isNet().
            topMargin = 154;
            isShowErr = true;
            isNet();
        }

        // The request runs whether or not a cache hit occurred.
        String url = "/Team/getTeaminfo";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("team_id", this.team_id);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<TeamBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<TeamBean>> response) {
                teamBean = response.body().obj;
                setData(teamBean);
                // Tabs are built only if none exist, so tabs already made from the cache keep the
                // fragments created with the cached bean; only the header is refreshed.
                if (mList == null || mList.size() == 0) {
                    getDate();
                }
            }

            @Override
            public void onError(Response<ResponseBean<TeamBean>> response) {
                super.onError(response);
            }
        });
    }

    private void initClick() {
        setViewWeitAndHeit(toolbar);
        StatusBarCompat.translucentStatusBar(this, true);

        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                appBarState = state;
                // Fully expanded hides the toolbar background and title; fully collapsed makes it
                // opaque and shows the btn view; in between only the title is set.
                if (state == State.EXPANDED) {
                    toolbar.getBackground().setAlpha(0);
                    title.setText("");
                    findViewById(R.id.btn).setVisibility(View.GONE);
                    left_button.setImageResource(R.drawable.zhong_fanhui_def);
                } else if (state == State.COLLAPSED) {
                    toolbar.getBackground().setAlpha(255);
                    findViewById(R.id.btn).setVisibility(View.VISIBLE);
                    left_button.setImageResource(R.drawable.zhong_fanhui);
                } else {
                    title.setText(teamBean.name);
                    findViewById(R.id.btn).setVisibility(View.GONE);
                }
            }

            @Override
            public void onStateConOffsetChangedhanged(AppBarLayout appBarLayout, State state, int mOffset) {

                // Scroll range over which the toolbar fades: the 154dp header minus the 42dp bar
                // and the status bar. Example at density 3 with a 72px status bar: 462 - (126 +
                // 72) = 264px.
                int max = DisplayUtils.dp2px(activity, 154) - (DisplayUtils.dp2px(activity, 42) + (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity));
                int min = Math.abs(mOffset);

                // Alpha is set only when the offset is more than 25px from either end; nearer the
                // ends onStateChanged sets 0 or 255. With max 264 and offset 132, alpha is
                // 255*132/264 = 127, multiplied first so integer division does not drop it to 0.
                if (min > 25 && min < (max - 25)) {
                    toolbar.getBackground().setAlpha(255 * min / max);
                }
            }
        });

        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type;
                // Sends type "2" when is_join is "1", otherwise "1", so each tap asks for the
                // opposite of the current state.
                if (TextUtils.equals("1", teamBean.is_join)) {
                    type = "2";
                } else {
                    type = "1";
                }
                Add(type, teamBean.team_id);
            }
        });

        iamgBianJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // teamBean starts as an empty TeamBean, so the id is checked before opening the
                // editor.
                if (teamBean == null || TextUtils.isEmpty(teamBean.team_id)) {
                    T.showToast("请求错误，请稍后再试");
                } else {
                    HydrophilicGroupIssue.start(activity, teamBean.team_id);
                }
            }
        });

        hfAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF mAdapter, RecyclerView.ViewHolder vh, int position) {
                // The position indexes both mTabs and mList, which getDate fills in the same
                // order.
                changeFragment(position);

                // Clears every flag and then marks only the tapped item, so exactly one tab is
                // drawn as selected.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isSelect = false;
                }

                mList.get(position).isSelect = true;
                adapter.notifyData(mList);
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    public void onBack() {
        // Only reported when a join or leave succeeded; the event carries the caller's position
        // and the last type sent. It goes to EventBus.getDefault(), not the RongContext bus used
        // for incoming events.
        if (!TextUtils.isEmpty(eventType)) {
            EventBus.getDefault().post(new QTCirClesMainEvent(position, eventType));
        }

        toolbar.getBackground().setAlpha(255);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void Add(final String type, String team_id) {
        String url = "/Team/setJointeam";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", type);
        map.put("team_id", team_id);
        OkUtil.post(url, this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast("操作成功");
                // The local state and icon change only after the server accepts the request; on
                // failure nothing here changes.
                eventType = type;
                teamBean.is_join = type;
                if (TextUtils.equals("1", type)) {
                    ivAdd.setImageResource(R.drawable.zhong_qt_user_yiadd_bai);
                } else {
                    ivAdd.setImageResource(R.drawable.zhong_qt_user_noyiadd_bai);
                }
            }
        });
    }

    private void getDate() {
        // Both lists are cleared together so their indexes stay paired.
        mList.clear();
        mTabs.clear();
        // One empty Bundle is shared by all three tabs; the fragment gets its data from
        // newInstance instead.
        Bundle args = new Bundle();
        mList.add(new Itmes("全部话题", true));
        addTab(QTMainList2Fragment.class, args, 1);

        mList.add(new Itmes("精华话题", false));
        addTab(QTMainList2Fragment.class, args, 3);

        mList.add(new Itmes("达人专区", false));
        addTab(QTMainList2Fragment.class, args, 4);

        adapter.notifyData(mList);
        // Points at the second tab so that changeFragment(0) sees a different tab and creates the
        // first fragment; without it changeFragment would dereference a null mLastTab.
        if (mLastTab == null) {
            mLastTab = mTabs.get(1);
        }
        changeFragment(0);
    }

    private void initRecyclerView() {
        WrapContentLinearLayoutManager deRecyclerLayoutManager = new WrapContentLinearLayoutManager(activity);
        deRecyclerLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(deRecyclerLayoutManager);

        adapter = new RBaseAdapter<Itmes>(activity, mList, R.layout.item_circles_main_tab) {
            @Override
            public void convert(RViewHolder holder, Itmes item, int position) {
                RelativeLayout rlRootView = holder.getView(R.id.rlRootView);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRootView.getLayoutParams();
                // Each tab label is a quarter of the screen width, so the three tabs fill three
                // quarters of the strip.
                layoutParams.width = DefaultDisplayUtils.getWeight(activity) / 4;
                // The selected tab shows the view_send marker, bold text and login_text_color3;
                // the others hide it and use login_text_color1.
                holder.setVisibility(R.id.view_send, item.isSelect ? View.VISIBLE : View.GONE);
                TextView tvName = holder.getView(R.id.tvName);
                tvName.setText(item.name);
                if (item.isSelect) {
                    tvName.getPaint().setFakeBoldText(true);
                }else{
                    tvName.getPaint().setFakeBoldText(false);
                }
                tvName.setTextColor(item.isSelect ? getResources().getColor(R.color.login_text_color3) : getResources().getColor(R.color.login_text_color1));
            }
        };
        // Wrapped in RecyclerAdapterWithHF because that wrapper supplies the item click listener
        // set in initClick.
        hfAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(hfAdapter);

    }

    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        title = (TextView) findViewById(R.id.title);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        ivIamge = (ImageView) findViewById(R.id.ivIamge);
        tvUserNum = (TextView) findViewById(R.id.tvUserNum);
        tvHuaTiNub = (TextView) findViewById(R.id.tvHuaTiNub);
        iamgBianJi = (ImageView) findViewById(R.id.iamgBianJi);
        // Shown unconditionally; its click handler checks for a valid team id before opening the
        // editor.
        iamgBianJi.setVisibility(View.VISIBLE);
    }

    private ImageView ivIamge;

    private void setData(final TeamBean teamBean) {
        // Called twice when a cache hit exists: once with the cached bean and again with the
        // server's.
        tvTitle.setText(teamBean.name);
        tvUserNum.setText(teamBean.join_num + "");
        tvHuaTiNub.setText(teamBean.article_num);
        // ivBack is bound here, before the blur callback below uses it.
        ivBack = (ImageView) findViewById(R.id.ivBack);

        // Both the avatar and the blurred background load from ConnUrls.base joined to the bean's
        // relative url.
        String url = ConnUrls.base + "/" + teamBean.url;
        GlideUtils.getInstance().lodeAliCriImage(activity, url, ivIamge, R.drawable.headiv);
        // is_join "1" picks the zhong_qt_user_yiadd_bai icon; any other value, including null,
        // picks the other.
        if (TextUtils.equals("1", teamBean.is_join)) {
            ivAdd.setImageResource(R.drawable.zhong_qt_user_yiadd_bai);
        } else {
            ivAdd.setImageResource(R.drawable.zhong_qt_user_noyiadd_bai);
        }

        // The image is first loaded as a bitmap sized to screen width by the 154dp header and
        // center-cropped, then loaded again through GlideBlurformation into ivBack.
        GlideApp.with(activity).asBitmap().load(url).override(DefaultDisplayUtils.getWeight(activity), DisplayUtils.dp2px(activity, 154)).centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        GlideApp.with(activity).load(resource).transform(new GlideBlurformation(activity)).into(ivBack);
                    }

                });
    }

    private void addTab(Class<? extends Fragment> clz, Bundle args, int fill_type) {
        TabInfo tabInfo = new TabInfo(clz, args, fill_type);
        // fill_type 1, 3 and 4 map to "all", "hot" and "expert"; any other value leaves the type
        // as TabInfo sets it. The type is later passed to QTMainList2Fragment.newInstance.
        if (fill_type == 1) {
            tabInfo.type = "all";
        } else if (fill_type == 3) {
            tabInfo.type = "hot";
        }

        if (fill_type == 4) {
            tabInfo.type = "expert";
        }
        mTabs.add(tabInfo);
    }

    private void changeFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        TabInfo newTab = mTabs.get(position);
        // Choosing the tab already shown does nothing.
        if (mLastTab != newTab) {
            if (mLastTab.fragment != null && mLastTab.fragment.get() != null) {
                ft.hide(mLastTab.fragment.get());
            }
            if (newTab.fragment != null && mLastTab.fragment.get() != null) {
                ft.show(newTab.fragment.get());
            } else {
                // The fragment is created only on a tab's first selection, from the current
                // teamBean, and added to the fragments_qt container; later visits only hide and
                // show.
                newTab.fragment = new WeakReference<>(QTMainList2Fragment.newInstance(teamBean, newTab.type));
                ft.add(R.id.fragments_qt, newTab.fragment.get());
            }
            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved, instead of throwing.
            ft.commitAllowingStateLoss();
            mLastTab = newTab;
        }
    }

    /**
     * Label and selected flag for one tab in the strip; index i matches mTabs index i.
     */
    class Itmes {
        String name;
        boolean isSelect;

        public Itmes(String name, boolean isSelect) {
            this.name = name;
            this.isSelect = isSelect;
        }
    }
}
