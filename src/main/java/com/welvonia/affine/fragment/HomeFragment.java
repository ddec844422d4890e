/*
 * Drives the home screen. It shows the signed-in member's avatar. Depending on the data type, it
 * places the member's relatives either in a ring view or in four groups of up to four slots around
 * the avatar, with swipes that open the matching relatives screen. setbg switches between a day
 * theme and a night theme. The shared Handler and Runnable, guarded by the isInit flag, repeatedly
 * fade star views in and out while the fragment is shown. setData renders a HomeUserBean, caches
 * it and keeps it in homeUserBean, which isThree and the four show methods read later. Those show
 * methods pass the chosen group through the obj and status fields to startRelativesActivity.
 * Picked images come back through onActivityResult and go through a three-stage upload chain.
 */
package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.familyAlbum.LXYFamilyAlbumActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.activity.qinhe.MapActivity;
import com.welvonia.affine.activity.qinhe.NewRelativesCycleActivity;
import com.welvonia.affine.activity.qinhe.RelativesCycleActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleMainActivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.bean.HomeUserBean;
import com.welvonia.affine.bean.RelationsBean1;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.FragmentHomeBinding;
import com.welvonia.affine.dialog.GuideDialog;
import com.welvonia.affine.dialog.UpgradeDialog;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.BimpYa;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.SildingFinishLayout;
import com.welvonia.affine.viewmodle.HomeVM;

import java.util.ArrayList;
import java.util.List;

/**
 *  主页
 *
 */
public class HomeFragment extends BaseBindingFragment<FragmentHomeBinding,HomeVM> {
    /**
     * Public and static, so every instance shares it; initView sets it to the pixel value of 50dp.
     */
    public static int XIOAQUAN_SIZE;
    /**
     * Toast shown when a swipe up finds no parents ("parents not added yet, please add"); the
     * three below cover siblings, spouse and children in the same way.
     */
    private static String SHOW_MOVE_NOT_DATA_TOP = "还未添加父母，请添加";
    private static String SHOW_MOVE_NOT_DATA_LEFT = "还未添加兄弟姐妹，请添加";
    private static String SHOW_MOVE_NOT_DATA_RIGHT = "还未添加配偶，请添加";
    private static String SHOW_MOVE_NOT_DATA_BUTTON = "还未添加子女，请添加";
    /**
     * The last bean passed to setData with a non-null value; isThree and the swipe handlers read
     * it, so calling them before setData meets a null.
     */
    HomeUserBean homeUserBean;
    /**
     * The relation group chosen by the latest show method, passed on to startRelativesActivity as
     * the "datashuju" extra.
     */
    private RelationsBean1.ListCustomBean obj;
    /**
     * Code of the last swipe direction: 1 for siblings, 2 for parents, 3 for spouse and 4 for
     * children; startRelativesActivity forwards it as "status".
     */
    private int status;
    /**
     * Computed in initView as half of 110dp minus 10dp, which is 45dp in pixels.
     */
    private int myDimen1;
    int width;
    ImageView imageView;
    public View tvQifutost;
    /**
     * The four colored bubbles (blue, red, violet, yellow) in the order setData reveals them, so
     * index i becomes visible once the family has at least i+1 members.
     */
    View[] bubbleViews;
    /**
     * Sixteen star view ids that the runnable below walks on every tick.
     */
    int[] x={R.id.x1,R.id.x2,R.id.x3,R.id.x4,
            R.id.x5,R.id.x6,R.id.x7,R.id.x8,
            R.id.x9,R.id.x10,R.id.x11,R.id.x12,
            R.id.x13,R.id.x14,R.id.x15,R.id.x16};
    /**
     * True while a post of runnable is pending; each start path checks it before posting and each
     * stop path clears it, so the star loop is never queued twice.
     */
    boolean isInit=false;
    AnimationUtil animationUtil =new AnimationUtil();
    Handler handler=new Handler();
    /**
     * One tick of the star animation: each hidden star has about a 40% chance (random above 0.6)
     * of fading in over 400 ms, and each visible star fades out. The tick then re-posts itself
     * 1200 ms later, so it runs until removeCallbacks is called.
     */
    Runnable  runnable=new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < x.length; i++) {
                ImageView imageView = findViewById(x[i]);
                // A star that is neither GONE nor VISIBLE, such as INVISIBLE, matches neither
                // branch and is left as it is.
                if (Math.random()>0.6&&imageView.getVisibility()==View.GONE){
                    animationUtil.ViewAlphaToShow(imageView,400);
                }else if (imageView.getVisibility()==View.VISIBLE){
                    animationUtil.ViewAlphaTohind(imageView,400);
                }
            }
            handler.postDelayed(this,1200);
        }
    };
    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomeVM getVM() {
        // Builds a fresh view model that holds both the host activity and this fragment.
        return new HomeVM(getActivity(), this);
    }

    @Override
    protected void initData() {

    }
    /**
     * Shared handler for the navigation icons and the bubbles: map and red open the map, photo and
     * blue open the family album, track and violet open the track screen, time and yellow open the
     * time capsule, and add opens the add-relative screen.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_map:
                    startMap();
                    break;
                case R.id.iv_photo:
                    LXYFamilyAlbumActivity.startActivity();
                    break;
                case R.id.iv_track:
                    LXYTrackActivity.startActivity();
                    break;
                case R.id.blue:
                    LXYFamilyAlbumActivity.startActivity();
                    break;
                case R.id.red:
                    startMap();
                    break;
                case R.id.violet:
                    LXYTrackActivity.startActivity();
                    break;
                case R.id.yellow:
                    TimeCapsuleMainActivity.startActivity(false);
                    break;
                case R.id.iv_add:
                    showdialogforadd();
                    break;
                case R.id.iv_time:
                    TimeCapsuleMainActivity.startActivity(false);
                    break;
            }

        }
    };
    @Override
    protected void initView() {
        // The bubbles start hidden; setData later reveals as many as the family size allows.
        bubbleViews=new View[]{mBinding.blue, mBinding.red, mBinding.violet, mBinding.yellow};
        for (int i = 0; i < bubbleViews.length; i++) {
            bubbleViews[i].setVisibility(View.GONE);
        }
        int widths = DisplayUtils.dp2px(getContext(), 110);
         myDimen1 = widths/2-DisplayUtils.dp2px(getActivity(),10);
        XIOAQUAN_SIZE = dp2px(50);
        setStatusBar(true);
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        // Uses the raw display width in pixels; the ring view below is sized from it.
        width = wm.getDefaultDisplay().getWidth();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double screenWidth = dm.widthPixels;
        double screenHeight = dm.heightPixels;

        mBinding.lay.setVisibility(View.GONE);
        mBinding.lay1.setVisibility(View.VISIBLE);
        mBinding.rootview.setPadding(0,0,0,0);

        // The resize is posted so that it runs after the current setup, once the ring view sits in
        // its parent. It makes the view square with a side equal to the screen width minus 46dp;
        // for example, on a 1080-pixel screen where 46dp is 138 pixels, the side is 942.
        mBinding.rotun.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mBinding.rotun.getLayoutParams();
                int w = width - dp2px(46);
                layoutParams.width = w;
                layoutParams.height = w;
                mBinding.rotun.setLayoutParams(layoutParams);
            }
        });
        // The cross-shaped layout gets a fixed 340dp square the same way.
        mBinding.layouTan.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mBinding.layouTan.getLayoutParams();
                int w = dp2px(340);
                layoutParams.width = w;
                layoutParams.height = w;
                mBinding.layouTan.setLayoutParams(layoutParams);
            }
        });
        mBinding.ivMap.setOnClickListener(onClickListener);
        mBinding.ivPhoto.setOnClickListener(onClickListener);
        mBinding.ivTrack.setOnClickListener(onClickListener);
        mBinding.ivTime.setOnClickListener(onClickListener);
        mBinding.red.setOnClickListener(onClickListener);
        mBinding.blue.setOnClickListener(onClickListener);
        mBinding.violet.setOnClickListener(onClickListener);
        mBinding.yellow.setOnClickListener(onClickListener);
        mBinding.ivAdd.setOnClickListener(onClickListener);
        // The starfield image is looked up inside the night background container bg1.
        imageView=mBinding.bg1.findViewById(R.id.image_xingkong);
        tvQifutost=mBinding.tvQifutost;



    }

    /**
     * A false argument applies the night theme and a true one the day theme. Each branch sets
     * every color, image, bubble background, counter margin and lay1 height, so the two themes
     * fully overwrite each other.
     */
    public void setbg(boolean iswhite){
        if (!iswhite){
            /*黑夜*/
            mBinding.bg1.setVisibility(View.VISIBLE);
            mBinding.bg2.setVisibility(View.GONE);
            if (!isInit){
                isInit=true;
                handler.post(runnable);
            }
            // A resource id of 0 clears the bird and water animations, which only the day theme
            // shows.
            mBinding.ivBrid.setImageResource(0);
            mBinding.ivWater.setImageResource(0);
            setStatusBar(iswhite);
            mBinding.tvHomeName.setTextColor(getResources().getColor(R.color.white));
            mBinding.tvTost.setTextColor(getResources().getColor(R.color.white));
            mBinding.tvTost1.setTextColor(getResources().getColor(R.color.black333));
            mBinding.tvTost1.setBackgroundColor(getResources().getColor(R.color.whit80));
            mBinding.tvQifutost.setTextColor(getResources().getColor(R.color.white));
            mBinding.tv1.setTextColor(getResources().getColor(R.color.white));
            mBinding.tv2.setTextColor(getResources().getColor(R.color.white));
            mBinding.tv3.setTextColor(getResources().getColor(R.color.white));
            mBinding.tv4.setTextColor(getResources().getColor(R.color.white));
            mBinding.ivYuanBg.setImageResource(R.mipmap.myhome_bg1);
            mBinding.iv1.setImageResource(R.mipmap.home_blue2);
            mBinding.iv2.setImageResource(R.mipmap.home_red2);
            mBinding.iv3.setImageResource(R.mipmap.home_violet2);
            mBinding.iv4.setImageResource(R.mipmap.home_yellow2);
            mBinding.llBotBg.setBackgroundResource(R.mipmap.qipao2);
            mBinding.llTopBg.setBackgroundResource(R.mipmap.qipao2);
            mBinding.llLeftBg.setBackgroundResource(R.mipmap.qipao2);
            mBinding.llRightBg.setBackgroundResource(R.mipmap.qipao2);
            // The second capsule counter sits at 40dp left and 0dp top at night, and at 50dp and
            // 10dp by day.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mBinding.tvJiaoNanNum2.getLayoutParams();
            layoutParams1.leftMargin=dp2px(40);
            layoutParams1.topMargin=dp2px(0);
            mBinding.tvJiaoNanNum2.setLayoutParams(layoutParams1);
            ViewGroup.LayoutParams layoutParams = mBinding.lay1.getLayoutParams();
            layoutParams.height=dp2px(100);
            mBinding.lay1.setLayoutParams(layoutParams);
        }else {
            mBinding.bg1.setVisibility(View.GONE);
            mBinding.bg2.setVisibility(View.VISIBLE);
            /*白天*/
            GlideApp.with(this).asGif().load(R.mipmap.bird).into(mBinding.ivBrid);
            GlideApp.with(this).asGif().load(R.mipmap.water).into(mBinding.ivWater);
            setStatusBar(iswhite);
            mBinding.tvHomeName.setTextColor(getResources().getColor(R.color.black333));
            mBinding.tvTost.setTextColor(getResources().getColor(R.color.red));
            mBinding.tvTost1.setTextColor(getResources().getColor(R.color.white));
            mBinding.tvTost1.setBackgroundColor(getResources().getColor(R.color.black80));
            mBinding.tvQifutost.setTextColor(getResources().getColor(R.color.black333));
            mBinding.tv1.setTextColor(getResources().getColor(R.color.black333));
            mBinding.tv2.setTextColor(getResources().getColor(R.color.black333));
            mBinding.tv3.setTextColor(getResources().getColor(R.color.black333));
            mBinding.tv4.setTextColor(getResources().getColor(R.color.black333));
            mBinding.ivYuanBg.setImageResource(R.mipmap.myhome_bg);
            mBinding.iv1.setImageResource(R.mipmap.home_blue1);
            mBinding.iv2.setImageResource(R.mipmap.home_red1);
            mBinding.iv3.setImageResource(R.mipmap.home_violet1);
            mBinding.iv4.setImageResource(R.mipmap.home_yellow1);
            mBinding.llBotBg.setBackgroundResource(R.mipmap.qipao1);
            mBinding.llTopBg.setBackgroundResource(R.mipmap.qipao1);
            mBinding.llLeftBg.setBackgroundResource(R.mipmap.qipao1);
            mBinding.llRightBg.setBackgroundResource(R.mipmap.qipao1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.tvJiaoNanNum2.getLayoutParams();
            layoutParams.leftMargin=dp2px(50);
            layoutParams.topMargin=dp2px(10);
            mBinding.tvJiaoNanNum2.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = mBinding.lay1.getLayoutParams();
            layoutParams1.height=dp2px(120);
            mBinding.lay1.setLayoutParams(layoutParams1);
        }

    }
    public void showGuideDialog() {
        new GuideDialog().show(getFragmentManager());
    }

    private void showdialogforadd(){
        AddNewFaminlyActivity.start();
    }

    /**
     * Does nothing without a network connection. If the app-level check is on and the main
     * activity is alive, that activity's obtain is called first. MapActivity then opens only after
     * coarse location is granted; the refusal and other callbacks do nothing.
     */
    private void startMap() {
        if (isHaveNet()){
            if (QinHeApp.getInst().getCheck()&& MainActivity.getMainActivity()!=null&&!MainActivity.getMainActivity().isFinishing()){
                MainActivity.getMainActivity().obtain();
            }
            String[] permissions={Manifest.permission.ACCESS_COARSE_LOCATION};
            MyPermissionUtil.requestPermissions((BaseActivity) getActivity(), permissions, new MyPermissionUtil.premissionAction<Integer>() {
                @Override
                public void onActionOk(Integer data) {
                    Intent intent = new Intent(getActivity(), MapActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onActionErr(Integer data) {

                }

                @Override
                public void onActionOther(Integer data) {

                }
            });
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        mVM.init();
        // A stored "member_style" of "1" selects the night theme; any other value, including a
        // missing one, selects day.
        setbg(!"1".equals(SQLUtils.newInstance().getString("member_style")));
        // Restarts the star loop that onPause stopped; setbg may already have started it, and
        // isInit prevents a second post.
        if (!isInit){
            isInit=true;
            handler.post(runnable);
        }

    }
    
    /**
     * On show, refreshes the view model and restarts the loop. Only when the loop was not already
     * pending does it set the status bar, using the same "member_style" rule as onResume. On hide,
     * it clears the flag and removes the pending tick.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            mVM.init();
            if (!isInit){
                isInit=true;
                handler.post(runnable);
                if (!"1".equals(SQLUtils.newInstance().getString("member_style"))){
                    setStatusBar(true);
                }else {
                    setStatusBar(false);
                }
            }

        }else {
            isInit=false;
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Stops the star loop whenever the fragment pauses and clears isInit, so the next resume or
     * show can post it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        isInit=false;
        handler.removeCallbacks(runnable);
    }
    
    /**
     * Same start/stop rule for pager-style visibility changes: visible refreshes the view model
     * and starts the loop, invisible stops it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            mVM.init();
            if (!isInit){
                isInit=true;
                handler.post(runnable);
            }

        } else {
            isInit=false;
            handler.removeCallbacks(runnable);
        }

    }

    /**
     * 设置数据
     */
    public void setData(HomeUserBean bean) {
        // The bean cached by the previous setData call. Comparing its family count with the new
        // one decides which bubbles appear at once and which fade in.
        HomeUserBean userBean = (HomeUserBean) SQLUtils.newInstance().get("homeUserBean", HomeUserBean.class);
        if (bean!=null){
            int size=0;
            // The number of shown bubbles is the family count capped at 4; for example, 6 members
            // gives 4 and 2 members gives 2.
            if (bean.getFamily_number()>=4){
                size=4;
            }else {
                size=bean.getFamily_number();
            }
            // The first hint shows while fewer than four bubbles are lit, and the second hint only
            // when there are none.
            if (size<=3){
                mBinding.tvTost1.setVisibility(View.VISIBLE);
                AnimationUtil.with().showTherr(mBinding.tvTost1,0);
            }else {
                mBinding.tvTost1.setVisibility(View.GONE);
            }
            if (size==0){
                mBinding.tvTost.setVisibility(View.VISIBLE);
            }else {
                mBinding.tvTost.setVisibility(View.GONE);
            }
            // msize is the cached count, also capped at 4, and stays 0 when nothing is cached yet.
            int msize=0;
            if (userBean!=null)
            if (userBean.getFamily_number()>=4){
                msize=4;
            }else {
                msize=userBean.getFamily_number();
            }

            for (int i = 0; i < bubbleViews.length; i++) {
                bubbleViews[i].setVisibility(View.GONE);
            }
            // With an unchanged count, the bubbles appear at once with no animation.
            if (userBean!=null&&userBean.getFamily_number()==bean.getFamily_number()){
                if (userBean==null){
                    AnimationUtil.with().ViewAlphaToShow(bubbleViews,0,size,500);
                }else {
                    for (int i = 0; i < size; i++) {
                        bubbleViews[i].setVisibility(View.VISIBLE);
                    }
                }
            }else {
                // With a changed count, bubbles both old and new show at once and the range from
                // msize to size goes to the fade-in. For example, a cached 2 and a new 4 show
                // bubbles 0 and 1 and pass the range 2 to 4. When the count shrinks, msize is at
                // least size, so only the first size bubbles show.
                for (int i = 0; i < msize && i < size; i++) {
                    bubbleViews[i].setVisibility(View.VISIBLE);
                }
                AnimationUtil.with().ViewAlphaToShow(bubbleViews,msize,size,500);
            }


            // Caches the bean for the next comparison before homeUserBean is replaced; isThree
            // below depends on this assignment.
            SQLUtils.newInstance().put("homeUserBean",bean);
            homeUserBean = bean;

            HomeUserBean.InfoMembBean userInfo = bean.getInfo_memb();
            // The real name is preferred, with the account name used when it is empty.
            String name = userInfo.getMember_truename();
            if (TextUtils.isEmpty(name)) {
                name = userInfo.getMember_account();
            }
            // The hint view shows only when notshake is 0.
            if (homeUserBean!=null&&homeUserBean.getNotshake()==0){
                tvQifutost.setVisibility(View.VISIBLE);
            }else {
                tvQifutost.setVisibility(View.GONE);
            }

            // Both capsule counters hide when the count is "0" or empty, and otherwise show the
            // same text.
            if (("0".equals(bean.getCapsule_num())||StringUtil.isEmpty(bean.getCapsule_num()))) {
                mBinding.tvJiaoNanNum.setVisibility(View.GONE);
                mBinding.tvJiaoNanNum2.setVisibility(View.GONE);
            }else {
                mBinding.tvJiaoNanNum.setVisibility(View.VISIBLE);
                mBinding.tvJiaoNanNum2.setVisibility(View.VISIBLE);
                mBinding.tvJiaoNanNum.setText(bean.getCapsule_num());
                mBinding.tvJiaoNanNum2.setText(bean.getCapsule_num());
            }
            String bless_receive = bean.getInfo_memb().getBless_receive();
            String bless_send = bean.getInfo_memb().getBless_send();
            // Turns the member's registration state and blessing counts into the avatar's badge
            // state.
            int retState = getStatusCreateImg(bean.getInfo_memb().getMember_register_state(), bless_receive, bless_send);
            mBinding.user.setState(retState);
            mBinding.user.setName(name);
            mBinding.tvHomeName.setText(name+"的家");
            // Glide refuses to load into a finishing or destroyed activity, so the avatar load is
            // skipped then.
            if (getActivity()!=null&&!getActivity().isFinishing()&&!getActivity().isDestroyed()){
                GlideApp.with(getActivity()).load(ConnUrls.base+userInfo.getMember_avatar())
                        .placeholder(R.drawable.zhong_user_der)
                        .circleCrop()
                        .into(mBinding.user);
            }


            mBinding.user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardForMyselfActivity.startActivity(getActivity(),userInfo.getMember_id(),"1");

                }
            });
            // Type 2 with data uses the ring layout. It shows the add button (60dp) only once
            // there are at least 10 entries and uses a 70dp avatar. Every other case uses the
            // four-sided cross layout.
            if (bean.getData()!=null&&bean.getType()==2) {

                mBinding.rotun.initView(bean.getData());
                if (bean.getData().size()>=10){
                    mBinding.ivAdd.setVisibility(View.VISIBLE);
                    setaddView(dp2px(60));
                }else {
                    mBinding.ivAdd.setVisibility(View.GONE);
                }
                ViewGroup.LayoutParams layoutParams = mBinding.user.getLayoutParams();
                layoutParams.width=dp2px(70);
                layoutParams.height=dp2px(70);
                mBinding.user.setLayoutParams(layoutParams);
                mBinding.layouTan.setVisibility(View.GONE);
                mBinding.ivZhongguojie.setVisibility(View.GONE);
                mBinding.layoutYuan.setVisibility(View.VISIBLE);
                mBinding.rlRoot.setVisibility(View.GONE);
            }else {
                // This 41dp avatar size holds only when list_custom is empty, because init resizes
                // the avatar to 44dp for each group it draws.
                ViewGroup.LayoutParams layoutParams = mBinding.user.getLayoutParams();
                layoutParams.width=dp2px(41);
                layoutParams.height=dp2px(41);
                mBinding.user.setLayoutParams(layoutParams);
                // The guide dialog is shown on every setData call that takes the cross layout.
                showGuideDialog();
                mBinding.ivAdd.setVisibility(View.VISIBLE);
                setaddView(dp2px(50));
                mBinding.ivZhongguojie.setVisibility(View.VISIBLE);
                mBinding.layouTan.setVisibility(View.VISIBLE);
                mBinding.layoutYuan.setVisibility(View.GONE);
                mBinding.rlRoot.setVisibility(View.VISIBLE);

                // Must run before the init loop, because init reads the isThree field to pick the
                // slot size.
                isThree();
                // Each group's numeric relations_id selects its side of the cross.
                for (int i = 0; i < bean.getList_custom().size(); i++) {//兄弟姐妹 配偶 父母 子女
                    init(""+bean.getList_custom().get(i).getRelations_id(),bean.getList_custom().get(i).getList());
                }
                // Each swipe opens the group on the side the finger leaves from: a rightward swipe
                // opens siblings (left), a leftward swipe opens the spouse (right), an upward
                // swipe opens children (bottom) and a downward swipe opens parents (top).
                mBinding.rlRoot.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
                    @Override
                    public void onRightScroll() {
                        showLeft();
                    }

                    @Override
                    public void onLeftScroll() {
                        showRight();
                    }
                    @Override
                    public void onTopScroll() {
                        showBottom();

                    }
                    @Override
                    public void onBottonScroll() {
                        showTop();
                    }
                });
            }
            // The back-to-login text appears only when the stored "member_register_state" is "1".
            String type= PrefUtils.getString(getActivity(), "member_register_state","");
            if ("1".equals(type)){
                mBinding.tvFanhui.setVisibility(View.VISIBLE);
                mBinding.tvFanhui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVM.setTv_login();
                    }
                });
            }else {
                mBinding.tvFanhui.setVisibility(View.GONE);
            }
            // The upgrade dialog is shown at most once per fragment instance, on the first
            // non-null setData.
            if (!isupdata){
                isupdata=true;
                new UpgradeDialog(true).show(getChildFragmentManager());

            }

        }
    }

    /**
     * Makes the add button a square with the given pixel side.
     */
    private void setaddView(int size) {
        ViewGroup.LayoutParams layoutParams = mBinding.ivAdd.getLayoutParams();
        layoutParams.height=size;
        layoutParams.width=size;
        mBinding.ivAdd.setLayoutParams(layoutParams);
    }

    /**
     * Set to true once the upgrade dialog has been shown from setData.
     */
    boolean isupdata=false;
    /**
     * Slot view ids for each side of the cross, in the order init fills them: siblings on the
     * left, spouse on the right, parents on top and children at the bottom.
     */
    int [] leftIds=new int[]{R.id.l1,R.id.l2,R.id.l3,R.id.l4};
    int [] rightIds=new int[]{R.id.r1,R.id.r2,R.id.r3,R.id.r4};
    int [] topIds=new int[]{R.id.t1,R.id.t2,R.id.t3,R.id.t4};
    int [] bottomIds=new int[]{R.id.b1,R.id.b2,R.id.b3,R.id.b4};
    /**
     * Click handler for empty and placeholder slots, which opens the add-relative screen.
     */
    View.OnClickListener add=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showdialogforadd();
        }
    };

    /**
     * Sets and returns true as soon as any group has 3 or more members, and false otherwise,
     * including when list_custom is empty; init uses the field to shrink the slots from 48dp to
     * 41dp.
     */
    public boolean isThree(){
        for (int i = 0; i < homeUserBean.getList_custom().size(); i++) {
            if (homeUserBean.getList_custom().get(i).getList().size()>=3){
                isThree=true;
                return isThree;
            }
        }
        isThree=false;
        return isThree;

    }
    public boolean isThree=false;

    /**
     * 初始化
     */
    public void init(String type, List<RelationsBean1.ListCustomBean.ListBean> listCustomBean) {
        // Only the keys "1" to "4" pick a slot set; the loop below indexes four slots, so callers
        // must pass one of these keys.
        int[] ids=new int[0];
        switch (type){
            case "1":
                /*父母*/
                ids=topIds;
                break;
            case "2":
                /*配偶*/
                ids=rightIds;
                break;
            case "3":
                /*子女*/
                ids=bottomIds;
                break;
            case "4":
                /*兄弟姐妹*/
                ids=leftIds;
                break;
        }
        // At most four members are drawn; for example, a list of 5 fills all four slots and leaves
        // the fifth out.
        int size=0;
        if (listCustomBean.size()>=4){
            size=4;
        }else {
            size=listCustomBean.size();
        }

        for (int i = 0; i < 4; i++) {
            ImageViewCanvas imageViewCanvas = findViewById(ids[i]);
            // A filled slot shows the member's badge state, name, avatar and a border color taken
            // by position. A click opens that relative's card with mode "2", while the own avatar
            // uses "1".
            if (size>i){
                RelationsBean1.ListCustomBean.ListBean listBean = listCustomBean.get(i);
                int retState = getStatusCreateImg(listBean.getMember_register_state(), listBean.getBless_receive(), listBean.getBless_send());
                imageViewCanvas.setState(retState);
                // The nickname is preferred, with the real name used when it is empty.
                String name = listBean.getMember_nickname();
                if (StringUtil.isEmpty(name)) {
                    name = listBean.getMember_truename();
                }
                imageViewCanvas.setName(name);
                // The placeholder image also serves as the error image, so a failed avatar load
                // still shows something.
                GlideApp.with(imageViewCanvas).load(ConnUrls.base+listBean.getMember_avatar()).placeholder(R.drawable.zhong_user_der)
                        .error(R.drawable.zhong_user_der)
                        .circleCrop().into(imageViewCanvas);
                imageViewCanvas.setVisibility(View.VISIBLE);
                // The border is set only while the index lies inside the color table, so a slot
                // past its end keeps its current border.
                if (i<RelativesCycleActivity.ColoBorDerColor.length)
                    imageViewCanvas.setBorderColor(RelativesCycleActivity.ColoBorDerColor[i]);
                imageViewCanvas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardForMyselfActivity.startActivity(getActivity(),listBean.getRelations_member_id(),"2");
                    }
                });
            }else {
                // An unused slot is hidden, opens the add screen on click and has its badge reset
                // to 0.
                imageViewCanvas.setVisibility(View.GONE);
                imageViewCanvas.setOnClickListener(add);
                imageViewCanvas.setState(0);
                // Placeholders appear only when the group is entirely empty: two for parents, one
                // for spouse, two for children and two for siblings. A group with at least one
                // member leaves its remaining slots hidden.
                if (size==0)
                    switch (type){
                        case "1":
                            /*父亲母亲*/
                            if (i==0){
                                imageViewCanvas.setImageResource(R.mipmap.fatcher);
                                imageViewCanvas.setName("父亲");
                                imageViewCanvas.setVisibility(View.VISIBLE);
                            }else if (i==1){
                                imageViewCanvas.setImageResource(R.mipmap.matcher);
                                imageViewCanvas.setName("母亲");
                                imageViewCanvas.setVisibility(View.VISIBLE);
                            }

                            break;
                        case "2":
                            /*配偶*/
                            if (i==0){
                                // The placeholder shows the opposite-sex image, chosen from the
                                // stored "member_sex": "1" gives the wife image and anything else
                                // the husband image.
                                if (PrefUtils.getString(getActivity(),"member_sex","").equals("1")){
                                    imageViewCanvas.setImageResource(R.mipmap.wife);
                                }else {
                                    imageViewCanvas.setImageResource(R.mipmap.husband);
                                }
                                imageViewCanvas.setName("配偶");
                                imageViewCanvas.setVisibility(View.VISIBLE);

                            }
                            break;
                        case "3":
                            /*子女*/
                            if (i==0){
                                imageViewCanvas.setImageResource(R.mipmap.boy);
                                imageViewCanvas.setName("儿子");
                                imageViewCanvas.setVisibility(View.VISIBLE);
                            }else if (i==1){
                                imageViewCanvas.setImageResource(R.mipmap.girl);
                                imageViewCanvas.setName("女儿");
                                imageViewCanvas.setVisibility(View.VISIBLE);
                            }

                            break;
                        case "4":
                            /*兄弟姐妹*/
                            if (i==0){
                                imageViewCanvas.setImageResource(R.mipmap.brother);
                                imageViewCanvas.setName("兄/弟");
                                imageViewCanvas.setVisibility(View.VISIBLE);
                            }
                            else if (i==1){
                                imageViewCanvas.setImageResource(R.mipmap.sister);
                                imageViewCanvas.setName("姐/妹");
                                imageViewCanvas.setVisibility(View.VISIBLE);
                            }
                            break;
                    }

            }
            // Both branches reset the center avatar to 44dp; only the slot size differs.
            if (isThree){
                ViewGroup.LayoutParams layoutParams = imageViewCanvas.getLayoutParams();
                layoutParams.width=dp2px(41);
                layoutParams.height=dp2px(41);
                ViewGroup.LayoutParams zhongjianlayoutParams = mBinding.user.getLayoutParams();
                zhongjianlayoutParams.width=dp2px(44);
                zhongjianlayoutParams.height=dp2px(44);
                mBinding.user.setLayoutParams(zhongjianlayoutParams);
                imageViewCanvas.setLayoutParams(layoutParams);
            }else {
                ViewGroup.LayoutParams layoutParams = imageViewCanvas.getLayoutParams();
                layoutParams.width=dp2px(48);
                layoutParams.height=dp2px(48);
                ViewGroup.LayoutParams zhongjianlayoutParams = mBinding.user.getLayoutParams();
                zhongjianlayoutParams.width=dp2px(44);
                zhongjianlayoutParams.height=dp2px(44);
                mBinding.user.setLayoutParams(zhongjianlayoutParams);
                imageViewCanvas.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     *
     * @param star 注册状态
     * @param state1 收到
     * @param state2 发送
     */
    public static int getStatusCreateImg(String star,String state1,String state2){
        // star must be non-null. For "1" or "2", both counts must parse as integers, or parseInt
        // throws NumberFormatException.
        LogUtils.e("setState:::::>>>"+star);
        int state=0;
        if (star.equals("1")||star.equals("2")){
            int a=Integer.parseInt(state1);
            int b =Integer.parseInt(state2);
            // For example, with receive "5" and send "0" the state is 1, with send only it is 2,
            // with both it is 3, and with neither it stays 0; any other registration state gives
            // 4.
            if (a != 0 && b != 0) {
                state=3;
            }else  if (a != 0 && b == 0) {
                state=1;
            }else if (b != 0 && a == 0) {
                state=2;
            }
        }else {
            state=4;
        }
        return state;
    }

    /**
     * Finds the group whose relations_key matches by text, unlike init, which uses the numeric
     * relations_id. The group goes into obj and status into 1, and its member ids are joined with
     * commas before the activity opens. If no group carries that key, the loop ends with no toast
     * and no screen.
     */
    public void showLeft() {//兄弟姐妹
        HomeUserBean bean = homeUserBean;
        status = 1;
        if (bean == null || bean == null || bean.list_custom==null||bean.list_custom.size()<=0) {
            showNotData(SHOW_MOVE_NOT_DATA_LEFT);
            return;
        }
        for (int i = 0; i < bean.list_custom.size(); i++) {
            if (bean.list_custom.get(i).relations_key.equals("兄弟姐妹")) {
                obj = bean.list_custom.get(i);
                // For example, member ids 12 and 34 become "12,34", with no trailing comma.
                String ids = "";
                if (obj.List != null) {
                    for (int j = 0; j < obj.List.size(); j++) {
                        ids += obj.List.get(j).relations_member_id;
                        if (j != obj.List.size() - 1) {
                            ids += ",";
                        }
                    }
                }
                if (!ids.equals(""))
                    startRelativesActivity(ids, "right", R.anim.in_from_left,
                            R.anim.out_to_right);
                else {
                    showNotData(SHOW_MOVE_NOT_DATA_LEFT);
                }
                break;
            }
        }
    }

    /**
     * Same steps as showLeft for the spouse group, with status 3 and the "left" type.
     */
    public void showRight() {//配偶
        HomeUserBean bean = homeUserBean;
        status = 3;
        if (bean == null || bean == null ||  bean.list_custom==null||bean.list_custom.size()<=0) {
            showNotData(SHOW_MOVE_NOT_DATA_RIGHT);
            return;
        }
        for (int i = 0; i < bean.list_custom.size(); i++) {
            if (bean.list_custom.get(i).relations_key.equals("配偶")) {
                obj = bean.list_custom.get(i);
                String ids = "";
                if (obj.List != null) {
                    for (int j = 0; j < obj.List.size(); j++) {
                        ids += obj.List.get(j).relations_member_id;
                        if (j != obj.List.size() - 1) {
                            ids += ",";
                        }
                    }
                }
                if (!ids.equals(""))
                    startRelativesActivity(ids, "left", R.anim.in_from_right,
                            R.anim.out_to_left);
                else {
                    showNotData(SHOW_MOVE_NOT_DATA_RIGHT);
                }
                break;
            }
        }
    }

    /**
     * Same steps for the children group, with status 4 and the "bottom" type.
     */
    public void showBottom() {//儿子女儿
        HomeUserBean bean = homeUserBean;
        status = 4;
        if (bean == null || bean == null ||  bean.list_custom==null ||bean.list_custom.size()<=0) {
            showNotData(SHOW_MOVE_NOT_DATA_BUTTON);
            return;
        }
        for (int i = 0; i < bean.list_custom.size(); i++) {
            if (bean.list_custom.get(i).relations_key.equals("儿子女儿")) {
                obj = bean.list_custom.get(i);
                String ids = "";
                if (obj.List != null) {
                    for (int j = 0; j < obj.List.size(); j++) {
                        ids += obj.List.get(j).relations_member_id;
                        if (j != obj.List.size() - 1) {
                            ids += ",";
                        }
                    }
                }
                if (!ids.equals(""))
                    startRelativesActivity(ids, "bottom", R.anim.in_from_top,
                            R.anim.out_to_bottom);
                else {
                    showNotData(SHOW_MOVE_NOT_DATA_BUTTON);
                }
                break;
            }
        }
    }

    /**
     * Same steps for the parents group, with status 2 and the "top" type.
     */
    public void showTop() {//父母
        HomeUserBean bean = homeUserBean;
        status = 2;
        if (bean == null || bean == null ||  bean.list_custom==null||bean.list_custom.size()<=0) {
            showNotData(SHOW_MOVE_NOT_DATA_TOP);
            return;
        }
        for (int i = 0; i < bean.list_custom.size(); i++) {
            if (bean.list_custom.get(i).relations_key.equals("父亲母亲")) {
                obj = bean.list_custom.get(i);
                String ids = "";
                if (obj.List != null) {
                    for (int j = 0; j < obj.List.size(); j++) {
                        ids += obj.List.get(j).relations_member_id;
                        if (j != obj.List.size() - 1) {
                            ids += ",";
                        }
                    }
                }
                if (!ids.equals(""))
                    startRelativesActivity(ids, "top", R.anim.in_from_bottom,
                            R.anim.out_to_top);
                else {
                    showNotData(SHOW_MOVE_NOT_DATA_TOP);
                }
                break;
            }
        }
    }
    /**
     * Reads the obj and status fields that the calling show method has just set, so it must run
     * right after one of them.
     */
    private void startRelativesActivity(String ids, String right, int in_from_left, int out_to_right) {
        Intent intent = new Intent(getActivity(), NewRelativesCycleActivity.class);
        intent.putExtra("type", right);
        intent.putExtra("ids", ids);
        intent.putExtra("status", status);
        intent.putExtra("datashuju", obj);
        startActivity(intent);
        // The main activity's hindBtn is called only while that activity is still alive.
        MainActivity mainActivity = MainActivity.getMainActivity();
        if (mainActivity!=null&&!mainActivity.isFinishing()&&!mainActivity.isDestroyed())
            mainActivity.hindBtn();
        // The transition is set right after startActivity, where Android applies it to the launch
        // that just began.
        getActivity().overridePendingTransition(in_from_left, out_to_right);

    }
    public void showNotData(String message) {
        T.showToast(message);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 with request 100 returns newly picked images under
        // "extra_result_items". Code 1005 returns images from the preview under
        // "extra_image_items". Both go to the same upload.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images!=null)
                    uploadImageThread(images);
            }
        }else if (resultCode== 1005){
            //预览图片返回
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images!=null)
                    uploadImageThread(images);

            }
        }
    }
    /**
     * The loading text shows first. Each stage starts the next from its success callback: convert
     * to bitmaps, upload them, then post the joined result. Every failure dismisses the loading
     * view.
     */
    private void uploadImageThread(List<ImageItem> images) {
        getBaseActivity().showLoad("正在发布");
        BimpYa.getInstance().initBitMap(activity, images, new BimpYa.onUploaderlistener() {
            @Override
            public void onSuccese(List<BitMapInfo> s) {
                AliUploadUtils.getInstance().uploadImageThread(getActivity(), s, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> strList) {
                        // Each returned string is followed by a comma, and the last comma is cut
                        // off; for example, "a" and "b" give "a,b,", then "a,b". An empty list
                        // would make the cut index -1 and throw, so the uploader must return at
                        // least one entry.
                        String str="";
                        for (int i = 0; i < strList.size(); i++) {
                            str=str+strList.get(i)+",";
                        }
                        str=str.substring(0,str.length()-1);
                        // Once the joined result is posted successfully, the loading view closes
                        // and the family album opens.
                        OkUtil.getInstance().upLoaderPhoto(activity,str, new OkUtil.onNetlistener() {
                            @Override
                            public void onSuccese(Response<ResponseBean> s) {
                                getBaseActivity().loadDismiss();
                                LXYFamilyAlbumActivity.startActivity();
                            }

                            @Override
                            public void onErrer(String s) {
                                // A failure at this stage closes the loading view but shows no
                                // toast, unlike the two earlier stages.
                                loadDismiss();
                            }
                        });
                    }

                    @Override
                    public void onErrer(String s) {
                        loadDismiss();
                        T.showToast(s);
                    }
                });
            }

            @Override
            public void onErrer(String s) {
                getBaseActivity().loadDismiss();
                T.showToast(s);
            }
        });

    }

}
