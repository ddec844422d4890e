/*
 * Shows a community member's profile: avatar, nickname, counts, expert badge, the circles they
 * joined as a horizontal list, and a ViewPager of content fragments below. onCreate compares the
 * viewed id with the logged-in id to choose four tabbed fragments for one's own profile or a
 * single fragment for someone else. getDate runs on every resume: it paints any cached QTUserInfo
 * at once, then posts a network request whose result repaints the screen and overwrites the cache.
 * Events on the Rong event bus keep the header in sync, and the fragment array relays them into
 * each page.
 */
package com.welvonia.affine.qintuan.qintuan;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.QTUserInfo;
import com.welvonia.affine.bean.event.QTCirClesMainEvent;
import com.welvonia.affine.bean.event.QTDeletEvent;
import com.welvonia.affine.bean.event.QTFansEvent;
import com.welvonia.affine.bean.event.QTGuanZhuEvent;
import com.welvonia.affine.bean.event.QTNickNameEvent;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.qintuan.qintuan.fragment.QTMyUser2Fragment;
import com.welvonia.affine.qintuan.qintuan.fragment.QTMyUser3Fragment;
import com.welvonia.affine.qintuan.qintuan.fragment.QTMyUser4Fragment;
import com.welvonia.affine.qintuan.qintuan.fragment.QTMyUserBaseFragment;
import com.welvonia.affine.qintuan.qintuan.fragment.QTMyUserFragment;
import com.welvonia.affine.qintuan.qintuan.other.AppBarStateChangeListener;
import com.welvonia.affine.qintuan.qintuan.other.QTListAdapterUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.NiChengUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar3;
import com.welvonia.affine.widget.DialogUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QTMyUserAcitivity extends BaseActivity implements View.OnClickListener {
    private View view_send;//发表内容view
    private TextView tv_send;//发表内容tv
    private RelativeLayout rlRecycler;//热门圈子所有布局
    private RelativeLayout rlMySend;//发表内容RelativeLayout
    private LinearLayout llpraise, llTopic, llGuangZhu, llFans; //cv点赞，话题，关注的人，粉丝头像的点击
    private RelativeLayout rlMyReceive, rlMyPingLun, rlMyShouChang;//收到的赞，评论，收藏RelativeLayout
    private TextView tv_receive, tvMyPinglun, tvMyShouChang;
    private View view_receive, viewMyPingLun, viewMyShouChang;
    private ViewPager mViewPager;
    /**
     * Pager pages in tab order (received, comments, posts, favorites), four for one's own profile
     * and one otherwise. AuthManagerAdapter swaps entries for the instances actually attached, so
     * broadcasts reach live fragments.
     */
    private QTMyUserBaseFragment[] fragments;
    /**
     * Joined circles shown in the horizontal list. getDate replaces the reference, so the adapter
     * is told about each new list through notifyData.
     */
    private List<QTUserInfo.JoinTeamBean> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RBaseAdapter adapter;
    private RecyclerAdapterWithHF hfAdapter;
    /**
     * Id of the profile being viewed, read from the launch Intent. isMy, the cache key and the
     * request all depend on it.
     */
    private String look_member_id;//用户id
    String nickName = "";
    /**
     * Cache key for the viewed member, rebuilt on each getDate call.
     */
    String key;


    /**
     * Launches the profile for a member id. An empty or null id shows a toast and starts nothing,
     * which keeps the Intent extra that onCreate reads non-empty.
     */
    public static void start(Activity c, String mumberid) {
        if (TextUtils.isEmpty(mumberid)) {
            T.showToast("请求失败，请稍后再试");
        } else {
            Intent intent = new Intent(c, QTMyUserAcitivity.class);
            intent.putExtra("look_member_id", mumberid);
            c.startActivity(intent);
        }
    }



    private ImageView ivUser, ivNickName, ivDRLogo; //用户头像  昵称旁边的编辑/关注图标  Logo
    private TextView tvNickName;//昵称
    private TextView tvUserNum, tvTopic, tvHuaTiNub;//用户关注数目 话题数目


    private TextView tvNum, tvNoCircles;// 小红点内容

    private CustomTitleBar3 titlebar ;

    /**
     * Registration happens before anything else, and onDestroy undoes it. look_member_id must be
     * read before isMy is called. The views found here must exist before initClick, because appBar
     * is used there, and initRecyclerView must run before initClick because initClick attaches the
     * item listener to hfAdapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_my_user);
        setStatusBar(true);
        RongContext.getInstance().getEventBus().register(this);
        initView();
        look_member_id = getIntent().getStringExtra("look_member_id");
        // For another member, only the first fragment exists, and the comment, post and favorites
        // tabs are hidden, so only one page can be selected.
        if (isMy()) {//如果是自己 4个页面 不是自己一个页面
            titlebar.setShow_right_imag(true);
            fragments = new QTMyUserBaseFragment[4];
            fragments[0] = QTMyUserFragment.newInstance(1, look_member_id);
            fragments[1] = QTMyUser2Fragment.newInstance();
            fragments[2] = QTMyUser3Fragment.newInstance();
            fragments[3] = QTMyUser4Fragment.newInstance();
        } else {
            titlebar.setShow_right_imag(false);
            fragments = new QTMyUserBaseFragment[1];
            fragments[0] = QTMyUserFragment.newInstance(1, look_member_id);
            rlMySend.setVisibility(View.GONE);
            rlMyPingLun.setVisibility(View.GONE);
            rlMyShouChang.setVisibility(View.GONE);
        }
        rlRecycler = findViewById(R.id.rlRecycler);
        coorLayout = findViewById(R.id.coorLayout);
        rltitlebar = findViewById(R.id.rltitlebar);
        appBar = findViewById(R.id.appBar);

        initRecyclerView();
        initData();
        initClick();
        rltitlebar.setBackgroundColor(getResources().getColor(R.color.title_back_color));
    }




    /**
     * Reloads the profile each time the screen becomes visible, so changes made in screens opened
     * from here (fans list, circles, messages) show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDate();
    }

    /**
     * Relays article changes to every fragment by stats code: 1 deletes, 2 updates the like count,
     * 3 updates the comment count (passed through likeNum), 5 updates the favorite flag. Any other
     * code is ignored.
     */
    public void onEventMainThread(QTDeletEvent e) {
        if (e.stats == 1) {//删除
            for (int i = 0; i < fragments.length; i++) {
                fragments[i].delet(e.article_id);
            }
        } else if (e.stats == 2)   //点赞
        {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i].dianzan(e.article_id, e.likeNum);
            }
        } else if (e.stats == 3)   //评论
        {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i].pinglun(e.article_id, e.likeNum);
            }
        } else if (e.stats == 5)   //收藏
        {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i].shouchang(e.article_id, e.is_collection);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches this activity after it is torn
        // down.
        RongContext.getInstance().getEventBus().unregister(QTMyUserAcitivity.this);
        super.onDestroy();
    }

    /**
     * Handles a join or leave from a circle screen. pos must index mList; with an empty list,
     * size() - 1 is -1, so nothing happens. A refetch runs only when the reported is_join differs
     * from the local item. For example, pos 0 with "1" against a local "0" calls getDate.
     */
    public void onEventMainThread(QTCirClesMainEvent e) {
        if (e.pos >= 0 && e.pos <= mList.size() - 1) {
            if (TextUtils.equals(e.is_join, mList.get(e.pos).is_join)) {
                return;
            } else {
                getDate();
            }

        }
    }


    /**
     * Stats 1 writes the new count from e.index straight into tvUserNum. Any other stats, or a
     * missing view, falls back to a full reload.
     */
    public void onEventMainThread(QTFansEvent e) {
        if (e.stats == 1 && tvUserNum != null) {//粉丝数据修改调整
            tvUserNum.setText(String.valueOf(e.index));
        } else {
            getDate();
        }
    }

    /**
     * 关注发生变化
     */
    public void onEventMainThread(QTGuanZhuEvent e) {
        // Only reacts when the event is about the member on screen. Stats 1 shows the followed
        // icon and any other value shows the follow icon. The mutual-follow icon is set only by
        // setData.
        if (TextUtils.equals(look_member_id, e.member_id)) {
            if (1 == e.stats) {
                ivNickName.setImageResource(R.drawable.zhong_qt_user_yiguangzhu);
            } else {
                ivNickName.setImageResource(R.drawable.zhong_qt_user_guangzhu);
            }
        }
    }


    /**
     * 修改昵称
     */

    public void onEventMainThread(QTNickNameEvent e) {
        // Applies a nickname change only on one's own profile. It updates the header, the nickName
        // field and every fragment. Any exception here is swallowed, so one failing fragment stops
        // the loop without crashing.
        if (isMy()) {
            try {
                tvNickName.setText(e.name);
                nickName = e.name;
                for (int i = 0; i < fragments.length; i++) {
                    fragments[i].setNickName(e.name);
                }
            } catch (Exception es) {

            }
        }
    }


    /**
     * Wires every header, list and title-bar click. Needs initView, initRecyclerView and the
     * appBar lookup in onCreate to have run first.
     */
    private void initClick() {
        llpraise.setOnClickListener(onDialog);//点赞详情,弹框

        llTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the topic count jumps to the first page and collapses the app bar so the
                // list takes the screen.
                mViewPager.setCurrentItem(0);
                appBar.setExpanded(false);//折叠布局显示
            }
        });

        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info is null until a cache hit or a response arrives, so the avatar preview is
                // refused with a toast until then, or when the avatar path is empty.
                if (info != null && !TextUtils.isEmpty(info.member_avatar)) {
                    List<String> l = new ArrayList<>();
                    l.add(ConnUrls.base + info.member_avatar);
                    PhotoUtils.startIamgePreviewActivity(activity, l, 0);
                } else {
                    T.showToast("请求错误，请稍后再试");
                }
            }
        });

        llFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QTFansListActivity.start(activity, look_member_id);
            }
        });

        llGuangZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QTGuanZhuListActivity.start(activity, look_member_id);
            }
        });


        // Listener goes on the header/footer wrapper, not on the inner adapter. The position
        // indexes mList and is passed on with the circle's team_id.
        hfAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                QTCirClesMainActivity.start(activity, mList.get(position).team_id, position);
            }
        });


        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Stores the latest collapse state in the public appBarState field. Only the
                // expanded state changes the UI, by clearing the title text.
                appBarState = state;
                if (state == State.EXPANDED) {//展开的状态
                    titlebar.setTitle_text("");
                } else if (state == State.COLLAPSED) {//收上来的状态

                }
            }

            @Override
            public void onStateConOffsetChangedhanged(AppBarLayout appBarLayout, State state, int i) {

            }
        });

        titlebar.setOnTitleClickListener(new CustomTitleBar3.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                QTMyUserAcitivity.this.finish();
            }

            @Override
            public void onRightClick() {
                QTMessageNotifyActivity.start(activity);
            }
        });

        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//消息中心里面的，评论，点赞角标消息提醒
                QTMessageNotifyActivity.start(activity);
            }
        });

        tvNoCircles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//刷新数据
                getDate();
            }
        });
    }

    /**
     * True when the viewed id equals the stored logged-in member id. TextUtils.equals also returns
     * true when both are null.
     */
    private boolean isMy() {
        return TextUtils.equals(look_member_id, PrefUtils.getMumberId(activity));
    }

    private void getDate() {
        // One cache entry per viewed member. For id 42 the key is "class
        // com.welvonia.affine.qintuan.qintuan.QTMyUserAcitivity42", because getClass().toString() has
        // the "class " prefix.
        key = getClass().toString() + look_member_id;
        // Cached profile, if any, is painted before the request so the screen is not empty while
        // waiting. The same red-dot and list steps repeat in the success callback.
        QTUserInfo bean = (QTUserInfo) SQLUtils.newInstance().get(key, new TypeToken<QTUserInfo>() {
        }.getType());
        if (bean != null) {
            info = bean;
            setData(info);
            //小红点
            if (!TextUtils.isEmpty(info.news_num) && !TextUtils.equals("0", info.news_num) && isMy()) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(info.news_num);
            } else {
                tvNum.setVisibility(View.GONE);
            }
            mList = info.join_team;
            // An empty circle list hides the RecyclerView and shows tvNoCircles, which reloads the
            // profile when tapped.
            if (mList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                tvNoCircles.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                tvNoCircles.setVisibility(View.VISIBLE);
            }
            adapter.notifyData(mList);
        }

        // Request map starts from the token map. look_member_id is added only for another member's
        // profile, so one's own profile is requested without it.
        Map<String, String> map = OkUtil.getMapToken();
        if (!isMy()) {
            map.put("look_member_id", look_member_id);
        }

        OkUtil.post("/Team/getMemberinfo", this, map, new JsonCallback<ResponseBean<QTUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<QTUserInfo>> response) {
                // Each success repaints everything and then saves the fresh object under key, so
                // the next getDate starts from the latest server data.
                info = response.body().obj;
                setData(info);
                //小红点
                if (!TextUtils.isEmpty(info.news_num) && !TextUtils.equals("0", info.news_num) && isMy()) {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(info.news_num);
                } else {
                    tvNum.setVisibility(View.GONE);
                }

                mList = info.join_team;
                if (mList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    tvNoCircles.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    tvNoCircles.setVisibility(View.VISIBLE);
                }
                adapter.notifyData(mList);
                SQLUtils.newInstance().put(key, info);
            }
        });
    }


    /**
     * Last loaded profile, from cache or network. Null until the first load; the avatar click and
     * the follow toggle read it.
     */
    private QTUserInfo info;

    /**
     * Binds a profile to the header. Counts are strings from the server, set as they are. The
     * badge shows only when is_expert is "1".
     */
    private void setData(final QTUserInfo info) {

        GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + info.member_avatar, ivUser);//设置用户头像
        nickName = info.member_nickname;
        tvNickName.setText(info.member_nickname);//昵称
        tvUserNum.setText(info.follow_num);//关注的人的数量
        tvTopic.setText(info.article_num);//用户的话题数量
        tvHuaTiNub.setText(info.fans_num);//粉丝数量
        tvpraise.setText(info.like_num);//点赞的数量
        if (TextUtils.equals("1", info.is_expert)) {  //是否是专家
            ivDRLogo.setVisibility(View.VISIBLE);
        } else {
            ivDRLogo.setVisibility(View.GONE);
        }

        //修改昵称，已关注，未关注
        if (isMy()) {
            ivNickName.setImageResource(R.drawable.zhong_qt_bianji_nickname);
        } else {
            if (TextUtils.equals("1", info.is_follow)) {
                if (TextUtils.equals("1", info.follow_me)) {
                    ivNickName.setImageResource(R.drawable.zhong_qt_huixiang_guangzhu);
                } else {
                    ivNickName.setImageResource(R.drawable.zhong_qt_user_yiguangzhu);
                }
            } else {
                ivNickName.setImageResource(R.drawable.zhong_qt_user_guangzhu);
            }
        }

        // Listener is replaced on each setData call, so it always closes over the latest info
        // object.
        ivNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMy()) {
                    NiChengUtils.getInstants().diloglife1(activity, true, new NiChengUtils.OnSureClick1() {
                        @Override
                        public void onSureClick(String name) {
                            if (isMy()) {
                                // Rejects an empty name or one equal to the current text, so an
                                // unchanged name posts no event.
                                if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, tvNickName.getText())) {
                                    nickName = name;
                                    tvNickName.setText(name);
                                    EventBus.getDefault().post(new QTNickNameEvent(name));
                                }

                            }
                        }
                    });
                } else {
                    // Toggles the follow state: followed ("1") sends "2" to unfollow, anything
                    // else sends "1" to follow.
                    final String followType;
                    if (TextUtils.equals("1", info.is_follow)) {
                        followType = "2";
                    } else {
                        followType = "1";
                    }
                    QTListAdapterUtils.getInstance().setFollowmember(followType, look_member_id, new DialogCallback<ResponseBean>(activity, "", true) {
                        @Override
                        public void onSuccess(Response<ResponseBean> response) {
                            int stats;
                            if (TextUtils.equals("1", followType)) {       //关注成功
                                T.showToast("关注成功");
                                stats = 1;
                            } else {//取消成功
                                T.showToast("取消成功");
                                stats = 2;
                            }
                            // Storing followType ("1" or "2") in is_follow keeps the next tap
                            // toggling correctly without a reload, since only "1" counts as
                            // followed.
                            info.is_follow = followType;
                            //跟新关注按钮
                            if (TextUtils.equals("1", followType)) {//已关注
                                ivNickName.setImageResource(R.drawable.zhong_qt_user_yiguangzhu);
                            } else {//未关注
                                ivNickName.setImageResource(R.drawable.zhong_qt_user_guangzhu);
                            }


                            // Stats 1 means followed and 2 means unfollowed, matching the
                            // QTGuanZhuEvent handler, which checks for 1.
                            EventBus.getDefault().post(new QTGuanZhuEvent(stats, look_member_id));
                        }
                    });
                }
            }
        });


    }


    /**
     * Horizontal list of joined circles. The inner adapter draws items and the
     * RecyclerAdapterWithHF wrapper is what the RecyclerView sees and what receives clicks.
     */
    private void initRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new RBaseAdapter<QTUserInfo.JoinTeamBean>(activity, mList, R.layout.item_qt_welcom) {
            @Override
            public void convert(RViewHolder holder, QTUserInfo.JoinTeamBean item, int position) {
                TextView tvName = holder.getView(R.id.tvName);
                ImageView ivImage = holder.getView(R.id.ivImage);
                // Image URL is the base plus "/" plus the item path. Avatars in setData are joined
                // without the slash. headiv is the placeholder drawable.
                String url = ConnUrls.base + "/" + item.url;
                GlideUtils.getInstance().lodeAliCriImage(activity, url, ivImage, R.drawable.headiv);
                tvName.setText(item.name);
            }
        };
        hfAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(hfAdapter);
    }


    /**
     * Looks up the header, tab and list views from activity_qt_my_user. It must run before any
     * method that touches them, including the isMy branch in onCreate.
     */
    private void initView() {

        //cv点赞，话题，关注的人，粉丝头像的点击
        llpraise = findViewById(R.id.llpraise);
        llTopic = findViewById(R.id.llTopic);

        tvNum = findViewById(R.id.tvNum);//小红点

        mRecyclerView = findViewById(R.id.mRecyclerView);

        rlMyReceive = findViewById(R.id.rlMyReceive);
        rlMySend=findViewById(R.id.rlMySend);
        rlMyPingLun = findViewById(R.id.rlMyPingLun);
        rlMyShouChang = findViewById(R.id.rlMyShouChang);


        tv_receive = findViewById(R.id.tv_receive);
        tv_send = findViewById(R.id.tv_send);
        tvMyPinglun = findViewById(R.id.tvMyPinglun);
        tvMyShouChang = findViewById(R.id.tvMyShouChang);

        view_receive = findViewById(R.id.view_receive);
        view_send = findViewById(R.id.view_send);
        viewMyPingLun = findViewById(R.id.viewMyPingLun);
        viewMyShouChang = findViewById(R.id.viewMyShouChang);
        mViewPager = findViewById(R.id.mViewPager);

        tvNoCircles = findViewById(R.id.tvNoCircles);//没有加入圈子时显示

        titlebar = findViewById(R.id.titlebar);


        ivUser = findViewById(R.id.ivUser);
        ivNickName = findViewById(R.id.ivNickName);
        tvNickName = findViewById(R.id.tvNickName);
        ivDRLogo = findViewById(R.id.ivDRLogo);
        tvUserNum = findViewById(R.id.tvUserNum);
        tvTopic = findViewById(R.id.tvTopic);
        tvHuaTiNub = findViewById(R.id.tvHuaTiNub);
        tvpraise = findViewById(R.id.tv_praise);//点赞的数量
        llGuangZhu = findViewById(R.id.llGuangZhu);
        llFans = findViewById(R.id.llFans);
    }

    /**
     * Sets up the pager and tab clicks and styles tab 0 first. The offscreen limit of 4 covers all
     * four pages, so none is dropped when swiping.
     */
    private void initData() {
        authManagerAdapter = new AuthManagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(authManagerAdapter);
        mViewPager.setOffscreenPageLimit(4);
        initXiao(0);
        rlMyReceive.setOnClickListener(this);
        rlMySend.setOnClickListener(this);
        rlMyPingLun.setOnClickListener(this);
        rlMyShouChang.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For another member, position 2 is mapped to 3 before styling. initXiao then
                // hides only view_receive for that case anyway.
                if (!isMy()) {//如果不是自己
                    if (position == 2) {//收藏
                        position = 3;
                    }
                    initXiao(position);
                } else {
                    initXiao(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Styles the tab strip for the selected page: the chosen tab gets color3, fake bold and a
     * visible underline, and the others get color1, normal weight and an INVISIBLE underline that
     * keeps its space. 0 is received likes, 1 comments, 2 posts, and any other value selects
     * favorites. For another member, only the receive underline is hidden.
     */
    private void initXiao(int poistion) {//收到的赞，发表评论，发表内容，收藏

        if (!isMy()) {
            view_receive.setVisibility(View.GONE);
        } else {
            if (poistion == 0) {
                tv_receive.setTextColor(getResources().getColor(R.color.login_text_color3));
                tvMyPinglun.setTextColor(getResources().getColor(R.color.login_text_color1));
                tv_send.setTextColor(getResources().getColor(R.color.login_text_color1));
                tvMyShouChang.setTextColor(getResources().getColor(R.color.login_text_color1));

                view_receive.setVisibility(View.VISIBLE);
                viewMyPingLun.setVisibility(View.INVISIBLE);
                view_send.setVisibility(View.INVISIBLE);
                viewMyShouChang.setVisibility(View.INVISIBLE);

                tv_receive.getPaint().setFakeBoldText(true);
                tvMyPinglun.getPaint().setFakeBoldText(false);
                tv_send.getPaint().setFakeBoldText(false);
                tvMyShouChang.getPaint().setFakeBoldText(false);
            } else if (poistion == 1) {
                tv_receive.setTextColor(getResources().getColor(R.color.login_text_color1));
                tvMyPinglun.setTextColor(getResources().getColor(R.color.login_text_color3));
                tv_send.setTextColor(getResources().getColor(R.color.login_text_color1));
                tvMyShouChang.setTextColor(getResources().getColor(R.color.login_text_color1));

                view_receive.setVisibility(View.INVISIBLE);
                viewMyPingLun.setVisibility(View.VISIBLE);
                view_send.setVisibility(View.INVISIBLE);
                viewMyShouChang.setVisibility(View.INVISIBLE);

                tv_receive.getPaint().setFakeBoldText(false);
                tvMyPinglun.getPaint().setFakeBoldText(true);
                tv_send.getPaint().setFakeBoldText(false);
                tvMyShouChang.getPaint().setFakeBoldText(false);
            } else if (poistion == 2) {
                tv_receive.setTextColor(getResources().getColor(R.color.login_text_color1));
                tvMyPinglun.setTextColor(getResources().getColor(R.color.login_text_color1));
                tv_send.setTextColor(getResources().getColor(R.color.login_text_color3));
                tvMyShouChang.setTextColor(getResources().getColor(R.color.login_text_color1));
                view_receive.setVisibility(View.INVISIBLE);
                viewMyPingLun.setVisibility(View.INVISIBLE);
                view_send.setVisibility(View.VISIBLE);
                viewMyShouChang.setVisibility(View.INVISIBLE);

                tv_receive.getPaint().setFakeBoldText(false);
                tvMyPinglun.getPaint().setFakeBoldText(false);
                tv_send.getPaint().setFakeBoldText(true);
                tvMyShouChang.getPaint().setFakeBoldText(false);
            } else {
                tv_receive.setTextColor(getResources().getColor(R.color.login_text_color1));
                tvMyPinglun.setTextColor(getResources().getColor(R.color.login_text_color1));
                tv_send.setTextColor(getResources().getColor(R.color.login_text_color1));
                tvMyShouChang.setTextColor(getResources().getColor(R.color.login_text_color3));
                view_receive.setVisibility(View.INVISIBLE);
                viewMyPingLun.setVisibility(View.INVISIBLE);
                view_send.setVisibility(View.INVISIBLE);
                viewMyShouChang.setVisibility(View.VISIBLE);

                tv_receive.getPaint().setFakeBoldText(false);
                tvMyPinglun.getPaint().setFakeBoldText(false);
                tv_send.getPaint().setFakeBoldText(false);
                tvMyShouChang.getPaint().setFakeBoldText(true);
            }
        }
    }

    /**
     * Maps each tab to its pager index. initXiao is called directly too, so the tab style is set
     * even when the page does not change. Any other view falls back to the first tab.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlMyReceive) {
            mViewPager.setCurrentItem(0);
            initXiao(0);
        } else if (view.getId() == R.id.rlMyPingLun) {
            mViewPager.setCurrentItem(1);
            initXiao(1);
        } else if (view.getId() == R.id.rlMySend) {
            mViewPager.setCurrentItem(2);
            initXiao(2);
        } else if (view.getId() == R.id.rlMyShouChang) {
            mViewPager.setCurrentItem(3);
            initXiao(3);
        }else{
            mViewPager.setCurrentItem(0);
            initXiao(0);
        }
    }


    //AppBarLayout的状态
    private AppBarLayout appBar;
    /**
     * Last state reported by the app bar listener in initClick. Null until the first state change.
     */
    public AppBarStateChangeListener.State appBarState;//appBarLayout状态
    private CoordinatorLayout coorLayout;
    private RelativeLayout rltitlebar;


    private AuthManagerAdapter authManagerAdapter;

    /**
     * Serves the prebuilt fragments by position, and the page count follows the array length (4 or
     * 1).
     */
    private class AuthManagerAdapter extends FragmentPagerAdapter {

        public AuthManagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The instance returned may differ from the one in the array, for example one restored
            // by the FragmentManager. Writing it back keeps event relays and nickname updates
            // pointed at the fragment that is on screen.
            Object fragment = super.instantiateItem(container, position);
            fragments[position] = (QTMyUserBaseFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * Empty on purpose in effect: pages are never removed, so their fragments and state stay
         * alive for the life of the activity.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
        }
    }


    DialogUtils dialogUtils;
    /**
     * Like-count dialog, built once on first tap and then reused. Tapping llRootView dismisses it.
     */
    View.OnClickListener onDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialogUtils == null) {
                dialogUtils = DialogUtils.newInstance(R.layout.dialog_praise);
                  /*点击事件*/
                dialogUtils.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.llRootView:
                                dialogUtils.dismiss();
                                break;
                        }
                    }
                });
                /*设置控件*/
                dialogUtils.setOnCallBack(new DialogUtils.OnCallBack() {
                    @Override
                    public void callBack() {
                        // Reads the nickname and like count from the header views when called, so
                        // the dialog shows whatever the last load or edit put there.
                        dialogUtils.setText(R.id.tv_name, tvNickName.getText().toString());
                        dialogUtils.setText(R.id.tv_number, tvpraise.getText().toString());
                    }
                });
            }
            dialogUtils.show(getSupportFragmentManager(), "dialogUtils");
        }
    };

    /**
     * Like count shown in the header, set by setData and read by the like dialog.
     */
    private TextView tvpraise;
}
