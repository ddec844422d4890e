/*
 * Displays the signed-in member at the centre of a circle whose four quadrants hold relatives
 * (parents on top, spouse right, children bottom, siblings left), above a horizontal strip of
 * family photos. Each time the page becomes visible, getData first draws cached relations if the
 * cached member id matches, then requests fresh data. initData stores the result in bean and
 * userInfo, and drawCircle fills each quadrant with up to four avatars or with placeholders that
 * open the add-relative screen. Swipes on the container open the relatives screen for one
 * quadrant. The tag, Flags and isText fields gate clicks and add options until data arrives.
 */
package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.joker.api.Permissions4M;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.familyAlbum.LXYFamilyAlbumActivity;
import com.welvonia.affine.activity.qinhe.AddInfomationActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.activity.qinhe.MapActivity;
import com.welvonia.affine.activity.qinhe.OutherFriendActivity;
import com.welvonia.affine.activity.qinhe.RelativesCycleActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleMainActivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.bean.DaiguaiListBean;
import com.welvonia.affine.bean.FamilyAlbumTheViewerBean;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.bean.ReceiveListbean;
import com.welvonia.affine.bean.RelationsBean1;
import com.welvonia.affine.bean.SencondLoginBean;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.bean.VoiceNewsBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.dialog.GuideDialog;
import com.welvonia.affine.dialog.QinHeMoreDialog;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.BimpYa;
import com.welvonia.affine.utils.ColorUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.FullscreenImageView;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.StatusBarCompatUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CircleLayout1;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.SildingFinishLayout;
import com.welvonia.affine.view.dialog.LoadDialog;
import com.welvonia.affine.widget.lxyphoto.FamilyAlbumTheViewreActivity;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qiu.niorgai.StatusBarCompat;

/**
 * The fragment is its own click listener, so the buttons wired in initView share one switch in
 * onClick, which dispatches by view id.
 */
public class Fragment2 extends BaseMainFragment implements View.OnClickListener {

    public  static  int g_id=0;
    /**
     * Holds the first character of the member's nickname, or of the real name when no nickname is
     * set. It is assigned in initData and, being static, is shared by every instance and readable
     * through the class.
     */
    public  static  String member_firstname;
    /**
     * Duration in milliseconds passed to the fade-in helper for the four quadrants, and to
     * setAnimation for the centre avatar and the quadrant rows.
     */
    public final static int VIEWALPHATOSHOWTIMA = 1000;

    private static final int QINHE_FOR_KUANG = 200;

    private int index;
    private CircleLayout1 circle;
    private LinearLayout flLeft;
    private LinearLayout flright;
    private LinearLayout flbuttom;
    private LinearLayout flTop;
    private LinearLayout currentLayout;
    private RelativeLayout titlebar;
    private ImageViewCanvas user;
    private ImageView voice_msg;
    private ImageView btn_edit;
    private RelativeLayout relativilayout;
    private View view;
    private ImageView btn_map,btn_jiaonang;
    private ImageView iamgeView_addAlbum;
    private RelativeLayout rl_other;

    private boolean moveComplete;
    private float moveX;
    private float moveY;
    private float x;
    private float y;
    private int myDimen1;

    /**
     * Avatar size in pixels computed in layoutSize. Because the field is static and is also copied
     * into HomeFragment.XIOAQUAN_SIZE, the last instance to lay out sets the value for both
     * classes.
     */
    public static int XIOAQUAN_SIZE;

    /**
     * Records which quadrant was last swiped to: 1 siblings, 2 parents, 3 spouse, 4 children. It
     * is set by showLeft, showTop, showRight and showBottom and sent to the relatives screen as
     * the "status" extra.
     */
    private int status;

    private ImageView rlOutherFriend;
    private ImageViewCanvas ivOutherFriend;
    private SildingFinishLayout rl_normal;
    /**
     * Single-thread executor created in initView and stopped with shutdownNow in onDestroy.
     */
    private ExecutorService mExecutorService;
    private ImageView tvMore;
    private RecyclerView mRecyclerView;




    /**
     * Toast texts shown when a swipe finds its group empty or no relations loaded. In order, they
     * say that parents, siblings, spouse and children have not been added yet and ask the user to
     * add them.
     */
    private static String SHOW_MOVE_NOT_DATA_TOP ="还未添加父母，请添加";
    private static String SHOW_MOVE_NOT_DATA_LEFT    ="还未添加兄弟姐妹，请添加";
    private static String SHOW_MOVE_NOT_DATA_RIGHT   ="还未添加配偶，请添加";
    private static String SHOW_MOVE_NOT_DATA_BUTTON  ="还未添加子女，请添加";



    /**
     * Lets DialogFragmentQinHe be shown at most once per fragment instance, on the first initData
     * call, whether that data came from the cache or from the server.
     */
    boolean isDialogFragmentQinHeShow = false;

    // 1 未获得数据
    // 2 已获得用户数据
    private int Flags = 1;

    private String bless_send;
    private String bless_receive;

    /**
     * Becomes 2 once initData has loaded a non-null bean. Until then, a tap on a relative's avatar
     * shows a "no data" toast instead of opening the member card.
     */
    private int tag=1;
    /**
     * relation_type
     * 1父亲
     * 2母亲
     * 3配偶
     * 4女儿
     * 5儿子
     * 6姐妹
     * 7兄弟
     */

    //关系类型
    private int relation_type = -1;
    private String phone;
    private String nickname;
    private String sex;
    private String birthday;
    private String address;
    private String occupation;
    private String image;
    private String name;
    private String member_id;
    /**
     * Set by drawCircle when a drawn relative has relations_type "1", "2" or "3" (father, mother
     * and spouse in the relation_type list above), and cleared at the start of getData. The three
     * flags are sent to the add screen so it knows which of those relations already exist.
     */
    private  boolean    isTextOne;
    private  boolean    isTextTwo;
    private  boolean    isTextThere;
    private  boolean    isTextFour;
    private  boolean    isTextFive;
    private  boolean    isTextSix;
    private  boolean    isTextSenven;

    private TextView tvJiaoNanNum;

    /**
     * Placeholder labels indexed by drawCircle and matched by text in createImg1: 0 father, 1
     * mother, 2 spouse, 3 brother, 4 sister, 5 son, 6 daughter. This order differs from the
     * relation_type numbering, so createImg1 maps between them explicitly.
     */
    public String[] qinren = {"父亲", "母亲", "配偶", "兄/弟", "姐妹", "儿子", "女儿"};
    /**
     * Photos shown in the strip. The list is replaced by the server list in initRecyclerData or by
     * the cached list in init, and it is read by the image click handler to build the viewer list.
     */
    List<PhotoListBean> mData = new ArrayList<>();
    private RBaseAdapter<PhotoListBean> adapter;

    /**
     * Relation group found by the last swipe. It is passed whole to the relatives screen as the
     * "datashuju" extra.
     */
    private RelationsBean1.ListCustomBean obj;
    public TextView tv_login;


    Intent intent;
    Dialog dialog;
    Dialog dialog1;
    private ImageView ivTitleMore;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come before initView, because every findViewById there goes through the
        // view field.
        view = inflater.inflate(R.layout.fragment_21, container, false);
        // Makes the status bar translucent so content draws beneath it. layoutSize then pushes
        // rl_normal down by the status bar height so it is not covered.
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        initView();
        click();
        return view;
    }

    /**
     * Latest relations response, from the cache or the server. It stays null until initData first
     * runs, which is why the swipe handlers check it before reading list_custom.
     */
    private RelationsBean1 bean;


    private int[] lay = {R.id.flLeft,
            R.id.flright,
            R.id.flTop,
            R.id.flbuttom};


    /**
     * Finds and sizes every view, decides whether to show the guide dialog and prepares the photo
     * strip. It must run after inflation and before click(), which attaches listeners to the views
     * found here.
     */
    private void initView() {

        // EventBus raises an error when the same subscriber registers twice. This method runs
        // again whenever the view is recreated, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A false flag means the guide has never been shown. The flag is written with commit,
        // which saves synchronously, before the dialog opens. So the guide appears once on first
        // launch, and after that only when showGuide returns true.
        boolean isFrist_Main = QinHeApp.getInst().mPrefs.getBoolean("SPUTILS_IS_LOGIN_FRIST_NIHAO", false);
        if (!isFrist_Main) {
            //显示登录引导动画
            QinHeApp.getInst().mPrefs.edit().putBoolean("SPUTILS_IS_LOGIN_FRIST_NIHAO", true).commit();
            showGuideDialog();
        } else {
            //显示的新功能引导功能
            if (QinHeApp.getInst().showGuide()) {
                showGuideDialog();
            }
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.image_xingkong);
        FullscreenImageView.getInstance().setXingKongImageView(getActivity(), imageView);

        tvJiaoNanNum = (TextView) view.findViewById(R.id.tvJiaoNanNum);
        mExecutorService = Executors.newSingleThreadExecutor();

        tv_login = (TextView) view.findViewById(R.id.tv_login);
        rlOutherFriend = (ImageView) view.findViewById(R.id.rlOutherFriend);
        ivTitleMore = (ImageView) view.findViewById(R.id.ivTitleMore);
        ivOutherFriend = (ImageViewCanvas) view.findViewById(R.id.ivOutherFriend);
        tvMore = (ImageView) view.findViewById(R.id.tvMore);
        // The "more" link, the add-photo button and the photo list stay hidden until
        // initRecyclerData learns whether any photos exist.
        tvMore.setVisibility(View.GONE);
        iamgeView_addAlbum = (ImageView) view.findViewById(R.id.iamgeView_addAlbum);
        iamgeView_addAlbum.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.correspond_data);
        mRecyclerView.setVisibility(View.GONE);

        flLeft = (LinearLayout) view.findViewById(R.id.flLeft);
        flright = (LinearLayout) view.findViewById(R.id.flright);
        flbuttom = (LinearLayout) view.findViewById(R.id.flbuttom);
        flTop = (LinearLayout) view.findViewById(R.id.flTop);

        // Each quadrant fades in over VIEWALPHATOSHOWTIMA milliseconds as the view is built.
        setAnimation1(flLeft, VIEWALPHATOSHOWTIMA);
        setAnimation1(flright, VIEWALPHATOSHOWTIMA);
        setAnimation1(flbuttom, VIEWALPHATOSHOWTIMA);
        setAnimation1(flTop, VIEWALPHATOSHOWTIMA);


        titlebar = (RelativeLayout) view.findViewById(R.id.titlebar);
        relativilayout = (RelativeLayout) view.findViewById(R.id.relativilayout);
        btn_jiaonang = (ImageView) view.findViewById(R.id.btn_jiaonang);
        btn_jiaonang.setOnClickListener(this);
        Drawable woman = Fragment2.this.getResources().getDrawable(R.drawable.woman);
        woman.setBounds(0, 10, 80, 80);
        Drawable man = Fragment2.this.getResources().getDrawable(R.drawable.man);
        man.setBounds(0, 10, 80, 80);
        btn_map = (ImageView) view.findViewById(R.id.btn_map);
        btn_edit = (ImageView) view.findViewById(R.id.btn_edit);
        voice_msg = (ImageView) view.findViewById(R.id.iv_voice_msg);
        btn_map.setOnClickListener(this);
        btn_edit.setOnClickListener(this);
        voice_msg.setOnClickListener(this);
        rl_normal = (SildingFinishLayout) view.findViewById(R.id.rl_normal);

        rl_other = (RelativeLayout) view.findViewById(R.id.rl_other);
        rl_other.setVisibility(View.GONE);
        circle = (CircleLayout1) view.findViewById(R.id.circle);
        circle.setType(1);
        //屏幕宽度
        int width = getResources().getDisplayMetrics().widthPixels;
        user = (ImageViewCanvas) view.findViewById(R.id.user);
        user.setBorderColor(Color.parseColor("#ffffff"));
        user.setBorderWidth(DisplayUtils.getBorderWidth(getActivity()));
        user.setOnClickListener(this);
        // The circle is made a square as wide as the screen, with an inner radius of half that
        // width. On a 1080-pixel-wide screen, both sides become 1080 and the radius becomes 540.
        circle.setInnerRadius(width / 2);
        ViewGroup.LayoutParams lp = circle.getLayoutParams();
        lp.width = width;
        lp.height = width;
        circle.setLayoutParams(lp);
        // mutate gives each quadrant its own drawable state. Setting alpha to 200 of 255 (about
        // 78% opaque) therefore does not change other views that share the same background
        // resource.
        flLeft.getBackground().mutate().setAlpha(200);
        flright.getBackground().mutate().setAlpha(200);
        flbuttom.getBackground().mutate().setAlpha(200);
        flTop.getBackground().mutate().setAlpha(200);
        // layoutSize must run after the quadrant and avatar views are found. It sets myDimen1,
        // which drawCircle later uses for every avatar size.
        layoutSize();
        initRecyclerView();
    }


    /**
     * Wires the listeners that need anonymous handlers, then the swipe handling. The buttons
     * handled by onClick were already wired in initView.
     */
    private void click() {
        rlOutherFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, OutherFriendActivity.class));
            }
        });

        ivTitleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more dialog is shown with relativilayout passed along as its anchor view.
                new QinHeMoreDialog().show(getFragmentManager(), relativilayout);
            }
        });
        
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LXYFamilyAlbumActivity.startActivity();
            }
        });

        iamgeView_addAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).startCamera();
            }
        });
        // Swipe handling is attached last, once rl_normal has been found in initView.
        onTouchEvent();
    }



    /**
     * Shows the guide dialog through the fragment manager. initView calls it on first launch or
     * when showGuide reports a pending guide.
     */
    public void showGuideDialog() {
        GuideDialog dialog = new GuideDialog();
        dialog.show(getFragmentManager());
    }

    public boolean setShowMore(){
        return  true;
    }

    /**
     * Shows a loading dialog, fetches the member's profile, saves it with SPUtils, then opens the
     * track screen. The loading dialog is dismissed in both the success and the error callback.
     */
    private void GetUserDateing() {
        LoadDialog.show(activity, getString(R.string.loding_message));
        // OkUtil.getMapToken supplies the token parameters that every request in this class starts
        // from.
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Member/getMemberInfo", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                SucessOkGoUserInfo userInfo = response.body().obj;
                Log.i("SucessUserInfo","" + userInfo);
                String member_is_pwd=userInfo.member_is_pwd;
                String member_pwd_life=userInfo.member_pwd_life;
                SPUtils.saveUserMsg(userInfo);
                LoadDialog.dismiss(activity);
                LXYTrackActivity.startActivity();
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
                loadDismiss();
            }
        });
    }

    /**
     * Sets up the photo strip as a horizontal list with a divider between items. Each
     * PhotoListBean is bound to an item showing its member name, date and image.
     */
    public void initRecyclerView() {
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.custom_divider));
        mRecyclerView.addItemDecoration(divider);
        // A WrapContentLinearLayoutManager is used in place of the stock manager and set
        // horizontal, to match the divider orientation above.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RBaseAdapter<PhotoListBean>(getActivity(), mData, R.layout.item_fragment2_iamge) {
            @Override
            public void convert(RViewHolder holder, final PhotoListBean item, final int position) {
                RelativeLayout rlImage = (RelativeLayout) holder.getView(R.id.rlImage);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlImage.getLayoutParams();
                int leftMargin = 0;
                int rightMargin = 0;

                // The first item gets a 12 dp left margin and the last a 4 dp right margin. Other
                // positions are reset to zero because holders are reused across positions. With a
                // single item, position 0 takes the first branch, so it gets only the left margin.
                if (position == 0) {
                    leftMargin = DisplayUtils.dp2px(getContext(), 12.0f);
                } else if (position == getItemCount() - 1) {
                    rightMargin = DisplayUtils.dp2px(getContext(), 4.0f);
                }


                layoutParams.leftMargin = leftMargin;
                layoutParams.rightMargin = rightMargin;
                rlImage.setLayoutParams(layoutParams);



                holder.setText(R.id.tvName, item.member_name);
                holder.setText(R.id.tvTime, item.date);
                // The image address is ConnUrls.base, a slash, then photo_url.
                holder.setImageGlide(R.id.imageview, ConnUrls.base + "/" + item.photo_url, "", R.drawable.zhong_qinhe_guiji_moren);
                holder.setOnClick(R.id.imageview, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        // Builds the viewer list from every photo in mData, not only the tapped
                        // one, and opens it at the tapped position, so the viewer can page through
                        // the whole strip.
                        ArrayList<FamilyAlbumTheViewerBean> lists = new ArrayList<>();
                        for (int i = 0; i < mData.size(); i++) {
                            PhotoListBean bean = mData.get(i);
                            lists.add(new FamilyAlbumTheViewerBean(bean.getPhoto_url(), bean.getPhoto_id(), bean.getMember_name(), bean.getDate(), bean.getMember_id()));
                        }
                        FamilyAlbumTheViewreActivity.startActivity(lists, position);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Cancels both tagged requests when the page is hidden or paused. These strings must equal the
     * tags set in initRecyclerData and getData; otherwise the callbacks still run and update views
     * of a page that is no longer shown.
     */
    @Override
    public void onHideOrPasu() {
        super.onHideOrPasu();
        OkGo.getInstance().cancelTag("/Photo/getPhotoAffinityList");
        OkGo.getInstance().cancelTag("/Affinity/getAffinityList?version=1.0.1");
    }

    /**
     * Fetches the family photo list. A non-empty result replaces mData, is cached under
     * "PhotoListBeanList" and refreshes the adapter, with the more link visible. An empty result
     * hides the strip and shows the add-photo button.
     */
    public void initRecyclerData() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.initPost("/Photo/getPhotoAffinityList", map, "/Photo/getPhotoAffinityList").tag("/Photo/getPhotoAffinityList")
                .execute(new JsonCallback<ResponseBean<List<PhotoListBean>>>(true) {
                    @Override
                    public void onSuccess(Response<ResponseBean<List<PhotoListBean>>> response) {
                        if (response.body().obj.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            tvMore.setVisibility(View.VISIBLE);
                            iamgeView_addAlbum.setVisibility(View.GONE);
                            // mData takes the response list, and the same list is cached and
                            // handed to the adapter.
                            mData = response.body().obj;
                            SPUtils.putBean("PhotoListBeanList",mData);
                            adapter.notifyData(mData);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            tvMore.setVisibility(View.GONE);
                            iamgeView_addAlbum.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<List<PhotoListBean>>> response) {
                        super.onError(response);
                        // On failure the strip is left as it is when photos are already loaded.
                        // The add-photo button appears only when there are no photos.
                        if (mData.size() <= 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            tvMore.setVisibility(View.GONE);
                            iamgeView_addAlbum.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Places rl_normal 16 dp below the status bar, makes each quadrant 110 dp square, sizes the
     * title bar, and derives the avatar size myDimen1 from the quadrant width.
     */
    private void layoutSize() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_normal.getLayoutParams();
        layoutParams.topMargin = (int) StatusBarCompatUtils.getInstance()
                .getStatusBarHeight(getActivity()) + DisplayUtils.dp2px(getContext(), 16);
        rl_normal.setLayoutParams(layoutParams);

        int width = DisplayUtils.dp2px(getContext(), 110);

        setCircleLayoutSize(flLeft, width);
        setCircleLayoutSize(flright, width);
        setCircleLayoutSize(flbuttom, width);
        setCircleLayoutSize(flTop, width);

        setTitbarLayoutParams(titlebar,3);
        // Half the quadrant width minus 10 dp. For example, if dp2px gives 330 for 110 dp and 30
        // for 10 dp, myDimen1 is 165 - 30 = 135 pixels. Integer division drops the half pixel when
        // the width is odd.
        myDimen1 = width/2 - DisplayUtils.dp2px(getActivity(), 10);
        XIOAQUAN_SIZE=myDimen1;
        // HomeFragment's static avatar size receives the same value.
        HomeFragment.XIOAQUAN_SIZE=XIOAQUAN_SIZE;
        setCircleLayoutSize(user,myDimen1);

    }

    /**
     * Sets a square size. The cast requires the view's parent to be a RelativeLayout, as it is for
     * the quadrants and the centre avatar; any other parent throws ClassCastException.
     */
    private void setCircleLayoutSize(View circle, int width) {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) circle.getLayoutParams();
        leftParams.height = width;
        leftParams.width = width;
        circle.setLayoutParams(leftParams);
    }

    /**
     * Same as setCircleLayoutSize, but for views inside a LinearLayout row, such as the quadrant
     * avatar slots that drawCircle resizes.
     */
    private void setCircleLayoutSizeLinearLayoutParams(View circle, int width) {
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) circle.getLayoutParams();
        leftParams.height = width;
        leftParams.width = width;
        circle.setLayoutParams(leftParams);
    }

    /**
     * Keeps the given width and makes the height 53 dp taller. For a width of 200 px, with 53 dp
     * equal to 159 px, the view becomes 200 by 359. The cast requires a RelativeLayout parent.
     */
    private void setZGSize(View circle, int width) {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) circle.getLayoutParams();
        leftParams.width = width;
        leftParams.height = DisplayUtils.dp2px(getActivity(), 53) + width;
        circle.setLayoutParams(leftParams);
    }


    /**
     * 触屏事件
     */
    private void onTouchEvent() {
        // Each swipe direction opens the opposite quadrant: a rightward swipe opens siblings,
        // leftward the spouse, upward the children and downward the parents.
        final SildingFinishLayout frameLayout = rl_normal;

        frameLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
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

    /**
     * Reloads relations and photos every time the page is shown or resumed. getData draws cached
     * data first, so the circle is filled while the request is still running.
     */
    @Override
    public void onHideOrResume() {
        super.onHideOrResume();
        Log.e("Hide", getClass().getName() + "   " + "onHideOrResume onHideOrResume() == " + (!isHidden()));
        getData();
        initRecyclerData();
        setShowMore();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page statistics for "qinhe" start when the page is shown and end when it is hidden.
        // onResume and onPause act only while the page is not hidden, so each visible period is
        // opened and closed once.
        if (!hidden) {
            PageStatisticsUtils.getInstants().onPageStart(getActivity(), "qinhe");
        } else {
            PageStatisticsUtils.getInstants().onPageEnd(getActivity(), "qinhe");
        }
        // The translucent status bar is reapplied on every hide or show change, not only at
        // creation.
        StatusBarCompat.translucentStatusBar(getActivity(), true);

    }

    @Override
    public void setStatusBar() {
        setStatusBar(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            PageStatisticsUtils.getInstants().onPageStart(getContext(), "qinhe");
        }
    }

    @Override
    public void onPause() {
        //取消显示
        if (dialog1 != null && dialog1.isShowing())
            dialog1.dismiss();
        // Both dialogs are dismissed while their window still exists; a dialog left showing when
        // its activity is destroyed leaks that window.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (!isHidden()) {
            PageStatisticsUtils.getInstants().onPageEnd(getContext(), "qinhe");
        }
        super.onPause();
    }

    /**
     * Maps a register state and two bless counts to an avatar state from 0 to 4. For star "1" or
     * "2", both counts are parsed: both 0 gives 0, only the first non-zero gives 1, only the
     * second gives 2, both non-zero gives 3. Any other star gives 4 without parsing. Example: star
     * "2", state1 "0", state2 "5" gives 2. A null star or a non-numeric count throws.
     */
    public static int getStatusCreateImg(String star, String state1, String state2) {
        int state = 0;
        LogUtils.e("setState:::::>>>" + star);
        if (star.equals("1") || star.equals("2")) {
            int a = Integer.parseInt(state1);
            int b = Integer.parseInt(state2);
            if (a == 0 || b == 0) {
                if (a == 0 && b == 0) {
                    state = 0;
                } else if (a != 0 && b == 0) {
                    state = 1;
                } else if (b != 0 && a == 0) {
                    state = 2;
                }
            } else {
                state = 3;
            }
        } else {
            state = 4;
        }
        return state;
    }


    /**
     * Shows one relative in slot j of quadrant l, where i is the group's index in
     * bean.list_custom. With more than two members, slots 2 and 3 live in the second row, so j = 2
     * maps to row 1, child 0; otherwise j picks a child of the first row. The member id goes into
     * tag1 and is used by the long-press dialog, and a tap shows DialogFragmentMsg, whose callback
     * opens that member's card.
     */
    private void createImg(int size, LinearLayout l, final int i, final int j, final String url, final String name, final int state, final String sex, final String id) {

        ImageViewCanvas img = null;

        if (size > 2 && j >= 2) {
            //第二行
            img = (ImageViewCanvas) ((LinearLayout) l.getChildAt(1)).getChildAt(j - 2);
        } else {
            img = (ImageViewCanvas) ((LinearLayout) l.getChildAt(0)).getChildAt(j);
        }

        img.setVisibility(View.VISIBLE);
        img.setName(name);


        // The border colour index is capped at 3, and the length check below skips the colour when
        // the array is shorter than that index.
        int colorIndex = j;
        if (colorIndex > 3) {
            colorIndex = 3;
        }
        img.setTag(R.id.tag1, id);
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long-press on a slot without a member id does nothing, but the handler still
                // returns true, which consumes the press so no click follows.
                if (!StringUtil.isEmpty(id)) {
                    DialogFragmentCommunication.newInstance(id, name, url).show(getFragmentManager(), "DialogFragmentCommunication");
                }
                return true;
            }
        });
        getImg(img, url, sex);
        final int finalJ = colorIndex;
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogFragmentMsg.OnCallBack callBack = new DialogFragmentMsg.OnCallBack() {
                    @Override
                    public void OnCallBack() {

                        // The callback reads bean when it runs, not when the slot was drawn; tag 2
                        // means initData has loaded data. The string "i,finalJ,0" is split back
                        // into indexes: the first two pick the group in list_custom and the member
                        // in its List, whose member_id_my opens the card with type "2".
                        if (tag == 2) {
                            String ts = i + "," + finalJ + "," + 0;
                            String[] reds = ts.split(",");
                            int k = Integer.valueOf(reds[2]);

                            if (k == 0) {
                                member_id = bean.list_custom.get(Integer.valueOf(reds[0])).List.get(Integer.valueOf(reds[1])).member_id_my;
                                CardForMyselfActivity.startActivity(getActivity(), member_id, "2");
                            } else {
                                Fragment2.this.name = bean.list_custom.get(Integer.valueOf(reds[0])).ListOther.get(Integer.valueOf(reds[1])).member_truename;
                                nickname = bean.list_custom.get(Integer.valueOf(reds[0])).ListOther.get(Integer.valueOf(reds[1])).member_nickname;
                                Fragment2.this.sex = bean.list_custom.get(Integer.valueOf(reds[0])).ListOther.get(Integer.valueOf(reds[1])).member_sex;
                                phone = bean.list_custom.get(Integer.valueOf(reds[0])).ListOther.get(Integer.valueOf(reds[1])).member_account;
                                birthday = bean.list_custom.get(Integer.valueOf(reds[0])).ListOther.get(Integer.valueOf(reds[1])).member_birthday;
                                address = bean.list_custom.get(Integer.valueOf(reds[0])).ListOther.get(Integer.valueOf(reds[1])).member_residence;
                                occupation = bean.list_custom.get(Integer.valueOf(reds[0])).ListOther.get(Integer.valueOf(reds[1])).member_occupation;
                                image = bean.list_custom.get(Integer.valueOf(reds[0])).ListOther.get(Integer.valueOf(reds[1])).member_avatar;
                            }

                        }else {
                            Toast.makeText(getContext(),"未获得数据",Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                DialogFragmentMsg.show(getFragmentManager(), callBack);

            }
        });
        img.setState(state);
        img.setBorderWidth(DisplayUtils.getBorderWidth(getContext()));
        if(finalJ < RelativesCycleActivity.ColoBorDerColor.length){
            img.setBorderColor(RelativesCycleActivity.ColoBorDerColor[finalJ]);
        }
     }


    /**
     * Turns slot posiotn of the first row into a placeholder with a qinren label and a stock
     * picture. Tapping it opens the add screen with the matching relation type.
     */
    private void createImg1(LinearLayout l, final String name, final String sex, int state, final int posiotn) {

        ImageViewCanvas img = (ImageViewCanvas) ((LinearLayout) l.getChildAt(0)).getChildAt(posiotn);

        img.setVisibility(View.VISIBLE);
        img.setName(name);
        // The slot may earlier have shown a real member, so its tag and long-press listener are
        // cleared. Without this, a long-press on the placeholder would open the dialog for that
        // old id.
        img.setTag(R.id.tag1, null);
        img.setOnLongClickListener(null);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转添加界面
                String sq = name;
                // Maps the placeholder label to a relation_type: father 1, mother 2, spouse 3,
                // daughter 4, son 5, sister 6, brother 7, matching the list above relation_type. A
                // label that matches none leaves index at its previous value.
                if (TextUtils.equals(sq, qinren[5])) {
                    index = 5;
                }
                if (TextUtils.equals(sq, qinren[2])) {
                    index = 3;
                }
                if (TextUtils.equals(sq, qinren[6])) {
                    index = 4;
                }
                if (TextUtils.equals(sq, qinren[3])) {
                    index = 7;
                }
                if (TextUtils.equals(sq, qinren[4])) {
                    index = 6;
                }
                if (TextUtils.equals(sq, qinren[0])) {
                    index = 1;
                }
                if (TextUtils.equals(sq, qinren[1])) {
                    index = 2;
                }

                relation_type = index;
                showdialogforadd();

            }
        });
        img.setState(state);
        img.setBorderWidth(DisplayUtils.getBorderWidth(getContext()));
        // Sex "2" gives the women's border colour; anything else, including null or empty, gives
        // the men's.
        if(TextUtils.equals("2", sex)){
            img.setBorderColor(ColorUtils.getSexWoMen());
        }else {
            img.setBorderColor(ColorUtils.getSexMen());
        }

        String sq = name;
        if (TextUtils.equals(sq, qinren[5])) {
            index = 5;
            img.setImageResource(R.mipmap.boy);
        }
        // The spouse picture follows the sex that drawCircle computed, which is the opposite of
        // the member's own. drawCircle passes at least an empty string, so sex is not null here.
        if (TextUtils.equals(sq, qinren[2])) {
            if(sex.equals("2")){
                img.setImageResource(R.mipmap.wife);
            }else {
                img.setImageResource(R.mipmap.husband);
            }
        }
        if (TextUtils.equals(sq, qinren[6])) {
            img.setImageResource(R.mipmap.girl);
        }
        if (TextUtils.equals(sq, qinren[3])) {
            img.setImageResource(R.mipmap.boy);
        }
        if (TextUtils.equals(sq, qinren[4])) {
            img.setImageResource(R.mipmap.sister);
        }
        if (TextUtils.equals(sq, qinren[0])) {
            img.setImageResource(R.mipmap.fatcher);
        }
        if (TextUtils.equals(sq, qinren[1])) {
            img.setImageResource(R.mipmap.matcher);
        }


        setAnimation(img, 1500);
    }

    /**
     * 将文件转换成Base64编码
     *
     * @param path 待处理文件路径
     */
    public static String encodeBase64File(String path) throws Exception {
        // Reads the file into a buffer sized from file.length() and returns it as Base64 with the
        // DEFAULT flag, which inserts line breaks into long output. The file length must fit in an
        // int.
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * EventBus calls both onEventMainThread handlers on the main thread when a
     * DialogFragmentCommunication or VoiceNewsBean event is posted. Each one calls getMsg.
     */
    public void onEventMainThread(DialogFragmentCommunication message) {
        getMsg();
    }

    public void onEventMainThread(VoiceNewsBean message) {
        getMsg();
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running task and drops queued ones. The null check covers a
        // fragment destroyed before initView ran.
        if (mExecutorService != null) {
            mExecutorService.shutdownNow();
        }
        super.onDestroy();
    }

    /*
   * 获取图片
   * */
    private void getImg(ImageView v, String url, final String sex) {
        // Unlike the photo strip, no slash is inserted, so url is appended directly after
        // ConnUrls.base. An empty url loads the default user drawable. Otherwise the remote image
        // is cached on disk with every strategy and falls back to that same drawable on error.
        String uri = ConnUrls.base + url;
        if (TextUtils.isEmpty(url)) {
            GlideApp.with(getActivity())
                    .load(R.drawable.zhong_user_der)
                    .transition(GenericTransitionOptions.with(R.anim.fade_in))
                    .skipMemoryCache(false)
                    .into(v);
        } else {
            GlideApp.with(getActivity())
                    .load(uri)
                    .transition(GenericTransitionOptions.with(R.anim.fade_in))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.zhong_user_der)
                    .into(v);
        }
    }


    /**
     * The three add flags are cleared before init and the request, so drawCircle sets them again
     * from whichever data it draws. On success the response is drawn, the current member id is
     * stored as home_user_id and the response is cached; this is what lets init draw it
     * immediately next time.
     */
    private void getData() {
        this.isTextOne=false;
        this.isTextTwo=false;
        this.isTextThere=false;
        init();
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.initPost("/Affinity/getAffinityList?version=1.0.1", map, "/Affinity/getAffinityList?version=1.0.1")
                .tag("/Affinity/getAffinityList?version=1.0.1")

                .execute(new JsonCallback<ResponseBean<RelationsBean1>>(true) {
                    @Override
                    public void onSuccess(Response<ResponseBean<RelationsBean1>> response) {
                        initData(response.body().obj);
                        SPUtils.putString("home_user_id", PrefUtils.getMumberId(QinHeApp.getContext()));
                        SPUtils.putBean("RelationsBean1", response.body().obj);
                        getMsg();
                    }
                });
    }

    public void init() {
        /* 判断用户Id是否相同，相同则加载缓存数据 */
        if (!StringUtil.isEmpty((String) SPUtils.get("home_user_id", "")) && PrefUtils.getMumberId(QinHeApp.getContext()).equals((String) SPUtils.get("home_user_id", ""))) {
            if (SPUtils.getBean(RelationsBean1.class, "RelationsBean1") != null) {
                initData((RelationsBean1) SPUtils.getBean(RelationsBean1.class, "RelationsBean1"));
            }
            if(SPUtils.getBean(List.class,"PhotoListBeanList")!=null){
                // The cached photo list is read back as a raw List, so this assignment is
                // unchecked.
                mData= (List<PhotoListBean>) SPUtils.getBean(List.class,"PhotoListBeanList");
            }
        }
    }


    /**
     * 停止推送
     */
    public void stopPush() {
        // Stops push delivery, deletes the push alias with sequence 0, and stores true under
        // JIGUANG_PUSHI_ALIAS. dateceshi calls it before signing in as another account.
        JPushInterface.stopPush(getActivity());
        JPushInterface.deleteAlias(getActivity(), 0);
        SPUtils.put("JIGUANG_PUSHI_ALIAS", true);
    }


    /**
     * 模拟登陆
     */
    public void setTv_login() {
        // Fetches the accounts linked to this member and, when there is at least one, passes them
        // to dateceshi. A null or empty list leaves everything unchanged.
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Affinity/getAffinityAccountList", this, map, new JsonCallback<ResponseBean<List<DaiguaiListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<DaiguaiListBean>>> response) {
                List<DaiguaiListBean> daiguaiListBean = response.body().obj;
                if (daiguaiListBean == null || daiguaiListBean.size() == 0) {
                    return;
                }

                dateceshi(daiguaiListBean);
            }

            @Override
            public void onError(Response<ResponseBean<List<DaiguaiListBean>>> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Signs in again as the first account in the list. Push is stopped first, and the request
     * carries the device registration id and that account's member_id. On success, stored prefs
     * are cleared, chat connects with the new token, the current MainActivity is finished, the new
     * user data is saved, a fresh MainActivity starts, and member_isaccount is stored last.
     */
    private void dateceshi(List<DaiguaiListBean> daiguaiListBean) {
        stopPush();
        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_registration_id", QinHeApp.getRegistrationId());
        map.put("member_id", daiguaiListBean.get(0).member_id);
        OkUtil.post("/Login/getAccountSignInAgain", this, map, new DialogCallback<ResponseBean<SencondLoginBean>>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<SencondLoginBean>> response) {
                SencondLoginBean sencondLoginBean = response.body().obj;
                PrefUtils.delet(activity);
                connect(sencondLoginBean.getMember_token());
                ActivityManager.getAppManager().finishActivity(MainActivity.class);
                saveUserMsg(sencondLoginBean);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                PrefUtils.putString(getActivity(), "member_isaccount", sencondLoginBean.member_isaccount);
            }
        });
    }

    private void saveUserMsg(SencondLoginBean objBean) {
        SPUtils.saveUserMsg(objBean);
    }


    /**
     * 链接融云
     *
     * @param token
     */
    private void connect(String token) {
        // Connects the RongIM client with the token. Every callback only writes a log line, so a
        // failed or incorrect token is not shown to the user.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String userid) {
                Log.e("LOGINACTIVITY", userid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("LOGINACTIVITY", "ERROR");
            }

            /**
             * 当 token 错误或者过期会执行此回调
             */
            @Override
            public void onTokenIncorrect() {
                Log.e("LOGINACTIVITY", "CUOWU");
            }
        });
    }

    private RelationsBean1.InfoMembBean userInfo;

    /**
     * Stores the response, counts members across all groups, shows DialogFragmentQinHe once with
     * that count, then fills the centre avatar and draws the quadrants. Example: groups of 2, 1
     * and 0 members give a size of 3; a group with a null List adds nothing.
     */
    private void initData(RelationsBean1 response) {
        bean = response;
        userInfo = bean.getInfo_memb();
        int size = 0;
        for (int i = 0; i < bean.getList_custom().size(); i++) {
            RelationsBean1.ListCustomBean custom = bean.getList_custom().get(i);
            if (custom.getList() != null) {
                size += custom.getList().size();
            }
        }
        if (!isDialogFragmentQinHeShow) {
            isDialogFragmentQinHeShow = true;
            DialogFragmentQinHe.show(getFragmentManager(), size);
        }

        // Any exception in this block, such as a null info_memb or a non-numeric count in
        // getStatusCreateImg, signs the member out: prefs are cleared, RongIM logs out, the login
        // screen opens and MainActivity is finished.
        try {
        // Flags is set to 2 only when the member id is present, so the centre avatar's card opens
        // only after data carrying an id has been drawn.
        if (bean != null && !TextUtils.isEmpty(userInfo.member_id)) {
            image = userInfo.member_avatar;
            String first = "";
            if (TextUtils.isEmpty(userInfo.member_nickname)) {
                first = userInfo.member_truename;
            } else {
                first = userInfo.member_nickname;
            }
            if (!TextUtils.isEmpty(first)) {
                // Takes the first character of the nickname, or of the real name when no nickname
                // is set. member_firstname keeps its old value when both are empty.
                member_firstname = first.substring(0, 1);
            }

            // The capsule badge is hidden only for the exact string "0". Any other value,
            // including null or empty, makes the badge visible with that text.
            if (!TextUtils.equals("0", bean.capsule_num)) {

                tvJiaoNanNum.setVisibility(View.VISIBLE);
                tvJiaoNanNum.setText(bean.capsule_num);


            } else {
                tvJiaoNanNum.setVisibility(View.GONE);
            }
            getImg(user, userInfo.member_avatar, userInfo.member_sex);
            setAnimation(user, VIEWALPHATOSHOWTIMA);

            // The centre label falls back from the real name to the account, while quadrant labels
            // try the nickname first.
            String name = userInfo.member_truename;
            if (TextUtils.isEmpty(name)) {
                name = userInfo.member_account;
            }
            user.setName(name);

            //切换用网络数据
            Flags = 2;
        }
        if (bean != null) {
            bless_receive = bean.getInfo_memb().getBless_receive();
            bless_send = bean.getInfo_memb().getBless_send();
            // bless_receive goes in as state1 and bless_send as state2, so a non-zero receive
            // count alone gives state 1.
            int retState = getStatusCreateImg(bean.getInfo_memb().getMember_register_state(), bless_receive, bless_send);
            user.setState(retState);
            // tag is set to 2 before drawCircle runs, and drawCircle reads the bean and userInfo
            // assigned above.
            tag = 2;
            drawCircle();
        }
        }catch (Exception e){
            PrefUtils.delet(getActivity());
            RongIM.getInstance().logout();
            StartActivityUtils.startActivityLogin(getActivity());
            ActivityManager.getAppManager().finishActivity(MainActivity.class);
        }
        // The relog link is shown only when the stored member_register_state is "1". This check
        // also runs after the catch block has signed the member out.
        String type = PrefUtils.getString(getActivity(), "member_register_state", "");
        if ("1".equals(type)) {
            tv_login.setVisibility(View.VISIBLE);
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTv_login();
                }
            });
        } else {
            tv_login.setVisibility(View.GONE);
        }
    }

    /**
     * 6.0，7.0危险权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("TAG", "onRequestPermissionsResult");
        // Forwards the result to Permissions4M so its callbacks fire, then to the superclass.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the capsule, map, edit and centre-avatar buttons registered in
        // initView.
        switch (v.getId()) {
            case R.id.btn_jiaonang:
                TimeCapsuleMainActivity.startActivity(false);
                break;
            case R.id.btn_map:
                // Without a network nothing happens. With one, MainActivity.obtain runs first if
                // getCheck is true and the main activity is still alive; then coarse location is
                // requested, and MapActivity opens only once it is granted.
                if (isHaveNet()){//判断是否有网络
                    if (QinHeApp.getInst().getCheck() && MainActivity.getMainActivity() != null && !MainActivity.getMainActivity().isFinishing()) {
                        MainActivity.getMainActivity().obtain();
                    }
                    //申请位置的权限
                    String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
                    //地图页面
                    MyPermissionUtil.requestPermissions((BaseActivity) getActivity(), permissions, new MyPermissionUtil.premissionAction<Integer>() {
                        @Override
                        public void onActionOk(Integer data) {
                            Intent i = new Intent(getActivity(), MapActivity.class);
                            startActivity(i);
                        }

                        @Override
                        public void onActionErr(Integer data) {

                        }

                        @Override
                        public void onActionOther(Integer data) {

                        }
                    });

                } break;
            case R.id.btn_edit:
                // The edit button needs userInfo from initData. A relation_type of -1 opens the
                // add screen with no preset relation.
                if (userInfo == null) {
                    Toast.makeText(getContext(), "未获得数据", Toast.LENGTH_SHORT).show();
                    break;
                }
                image = userInfo.member_avatar;
                relation_type = -1;
                showdialogforadd();
                break;
            case R.id.user:
                // Flags 2 means the member id is known. The card opens with type "1", while
                // relatives' cards use "2".
                if (Flags == 2) {
                    member_id = userInfo.member_id;
                    CardForMyselfActivity.startActivity(getActivity(), member_id, "1");
                } else {
                    Toast.makeText(getContext(), "未获得数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds a dialog listing seven relation choices and marks father, mother and spouse as
     * already added according to the isText flags. A tap on the dialog's root view dismisses it.
     */
    private void showAddFriendDialog() {
        dialog1 = new Dialog(getActivity(), R.style.addfriend_WinDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_add_friend1, null);
        dialog1.setContentView(view);
        LinearLayout brothers = (LinearLayout) view.findViewById(R.id.brothers);
        LinearLayout father = (LinearLayout) view.findViewById(R.id.father);
        LinearLayout mother = (LinearLayout) view.findViewById(R.id.mother);
        LinearLayout spouse = (LinearLayout) view.findViewById(R.id.spouse);
        LinearLayout daughter = (LinearLayout) view.findViewById(R.id.daughter);
        LinearLayout son = (LinearLayout) view.findViewById(R.id.son);
        LinearLayout sisters = (LinearLayout) view.findViewById(R.id.sisters);

        TextView text_add_one = (TextView) view.findViewById(R.id.text_add_one);
        TextView text_add_two = (TextView) view.findViewById(R.id.text_add_two);
        TextView text_add_there = (TextView) view.findViewById(R.id.text_add_there);
        TextView text_add_four = (TextView) view.findViewById(R.id.text_add_four);
        TextView text_add_five = (TextView) view.findViewById(R.id.text_add_five);
        TextView text_add_six = (TextView) view.findViewById(R.id.text_add_six);
        TextView text_add_senven = (TextView) view.findViewById(R.id.text_add_senven);

        ImageView text_image_one = (ImageView) view.findViewById(R.id.text_image_one);
        ImageView text_image_two = (ImageView) view.findViewById(R.id.text_image_two);
        ImageView text_image_there = (ImageView) view.findViewById(R.id.text_image_there);
        ImageView text_image_four = (ImageView) view.findViewById(R.id.text_image_four);
        ImageView text_image_five = (ImageView) view.findViewById(R.id.text_image_five);
        ImageView text_image_six = (ImageView) view.findViewById(R.id.text_image_six);
        ImageView text_image_senven = (ImageView) view.findViewById(R.id.text_image_senven);

        //亲人是否已添加的显示
        if (isTextOne) {
            // isTextOne drives the second text and image, and isTextTwo drives the first, so
            // text_add_two is the father entry and text_add_one the mother entry.
            text_add_two.setText("已添加父亲");
            text_image_two.setImageResource(R.drawable.zhong_add_frien_man_add);
        } else {
            text_add_two.setText("父亲");
            text_image_two.setImageResource(R.drawable.zhong_add_frien_man);
        }
        if (isTextTwo) {
            text_add_one.setText("已添加母亲");
            text_image_one.setImageResource(R.drawable.zhong_add_frien_women_add);
        } else {
            text_add_one.setText("母亲");
            text_image_one.setImageResource(R.drawable.zhong_add_frien_women);
        }
        if (isTextThere) {
            text_add_five.setText("已添加配偶");
            // The spouse icon follows the member's own sex: "2" shows the men's icon, anything
            // else the women's. userInfo must be loaded before this dialog opens.
            if(TextUtils.equals("2",userInfo.member_sex)){
                text_image_five.setImageResource(R.drawable.zhong_add_frien_man_add);
            }else {
                text_image_five.setImageResource(R.drawable.zhong_add_frien_women_add);
            }
        } else {
            text_add_five.setText("配偶");
            if(TextUtils.equals("2",userInfo.member_sex)){
                text_image_five.setImageResource(R.drawable.zhong_add_frien_man);
            }else {
                text_image_five.setImageResource(R.drawable.zhong_add_frien_women);
            }
        }


        brothers.setOnClickListener(this);
        father.setOnClickListener(this);
        mother.setOnClickListener(this);
        spouse.setOnClickListener(this);
        daughter.setOnClickListener(this);
        son.setOnClickListener(this);
        sisters.setOnClickListener(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
        dialog1.show();
    }


    /**
     * Opens the sibling group in the relatives screen. Example: members with relations_member_id
     * 12 and 34 give ids "12,34". An empty group shows the sibling toast; if bean has groups but
     * none is keyed for siblings, the loop ends with no toast and no screen.
     */
    public void showLeft() {
        status = 1;
        if (bean != null && bean.list_custom != null && bean.list_custom.size() > 0) {
            for (int i = 0; i < bean.list_custom.size(); i++) {

                if (bean.list_custom.get(i).relations_key.equals("兄弟姐妹")) {
                    obj = bean.list_custom.get(i);

                    String ids = "";
                    if (obj.List != null) {
                        for (int j = 0; j < obj.List.size(); j++) {
                            ids = ids + obj.List.get(j).relations_member_id;
                            if (j != (obj.List.size() - 1)) {
                                ids = ids + ",";
                            }
                        }
                    }
                    // An empty ids string means the sibling group exists but contains no members.
                    if (!ids.equals("")) {
                        /**
                         * 1.左边进入 2.出去右边
                         */
                        startRelativesActivity(ids,"right", R.anim.in_from_left, R.anim.out_to_right);

                    } else {
                        showNotData(SHOW_MOVE_NOT_DATA_LEFT);
                    }
                    break;
                }
            }
        } else {
            showNotData(SHOW_MOVE_NOT_DATA_LEFT);
        }
    }

    /**
     * Passes the direction, ids, status and the whole group obj to the relatives screen, hides the
     * main activity's button if that activity is still alive, and sets the transition.
     * overridePendingTransition must follow startActivity for it to apply to that start.
     */
    private void startRelativesActivity(String ids,String type,int In,int out) {
        Intent intent = new Intent(getActivity(), RelativesCycleActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("ids", ids);
        intent.putExtra("status", status);
        intent.putExtra("datashuju", obj);
        startActivity(intent);
        MainActivity mainActivity = MainActivity.getMainActivity();
        // Activity.isDestroyed needs API level 17 or later.
        if (mainActivity != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            mainActivity.hindBtn();
        }
        getActivity().overridePendingTransition(In, out);
    }

    /**
     * Works like showLeft for the parents group, with status 2, type "top", and entry from the
     * bottom.
     */
    public void showTop() {
        status = 2;

        if (bean != null && bean != null && bean.list_custom != null && bean.list_custom.size() > 0) {
            for (int i = 0; i < bean.list_custom.size(); i++) {
                if (bean.list_custom.get(i).relations_key.equals("父亲母亲")) {
                    obj = bean.list_custom.get(i);
                    String ids = "";
                    if (obj.List != null) {
                        for (int j = 0; j < obj.List.size(); j++) {
                            ids = ids + obj.List.get(j).relations_member_id;
                            if (j != (obj.List.size() - 1)) {
                                ids = ids + ",";
                            }
                        }
                    }

                    if (!ids.equals("")) {
                        ReceiveListbean receiveListbean = new ReceiveListbean();
                        receiveListbean.setObj(receiveListbean.getObj());

                        startRelativesActivity(ids,"top", R.anim.in_from_bottom, R.anim.out_to_top);
                    } else {
                        showNotData(SHOW_MOVE_NOT_DATA_TOP);
                    }

                    break;
                }
            }
        } else {
            showNotData(SHOW_MOVE_NOT_DATA_TOP);
        }
    }

    public void showNotData(String message) {
        com.welvonia.affine.utils.T.showToast(message);
    }

    /**
     * 配偶
     */
    public void showRight() {
        // Spouse group, with status 3, type "left", and entry from the right. The same id joining
        // and toast rules as in showLeft apply.
        status = 3;

        if (bean != null && bean != null && bean.list_custom != null && bean.list_custom.size() > 0) {
            for (int i = 0; i < bean.list_custom.size(); i++) {
                if (bean.list_custom.get(i).relations_key.equals("配偶")) {
                    obj = bean.list_custom.get(i);
                    String ids = "";
                    if (obj.List != null) {
                        for (int j = 0; j < obj.List.size(); j++) {
                            ids = ids + obj.List.get(j).relations_member_id;
                            if (j != (obj.List.size() - 1)) {
                                ids = ids + ",";
                            }
                        }
                    }
                    if (!ids.equals("")) {

                        startRelativesActivity(ids,"left", R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        showNotData(SHOW_MOVE_NOT_DATA_RIGHT);
                    }
                    break;
                }
            }
        } else {
            showNotData(SHOW_MOVE_NOT_DATA_RIGHT);
        }
    }

    /**
     * Children group, with status 4 and type "bottom"; the next screen enters from the top.
     */
    public void showBottom() {
        status = 4;
        if (bean != null && bean != null && bean.list_custom != null && bean.list_custom.size() > 0) {
            for (int i = 0; i < bean.list_custom.size(); i++) {
                if (bean.list_custom.get(i).relations_key.equals("儿子女儿")) {
                    obj = bean.list_custom.get(i);
                    String ids = "";
                    if (obj.List != null) {
                        for (int j = 0; j < obj.List.size(); j++) {
                            ids = ids + obj.List.get(j).relations_member_id;
                            if (j != (obj.List.size() - 1)) {
                                ids = ids + ",";
                            }
                        }
                    }


                    if (!ids.equals("")) {
                        startRelativesActivity(ids,"bottom", R.anim.in_from_top, R.anim.out_to_bottom);
                    } else {
                        showNotData(SHOW_MOVE_NOT_DATA_BUTTON);
                    }
                    break;
                }

            }
        } else {
            showNotData(SHOW_MOVE_NOT_DATA_BUTTON);
        }


    }

    /**
     * For each relation group, picks its quadrant by relations_key. It draws placeholders when the
     * group's List is empty, or up to four members otherwise, resizing and hiding slots to fit the
     * count. A null List leaves the quadrant untouched. Each quadrant holds a first row of slots
     * and may hold a second row.
     */
    public void drawCircle() {
        for (int i = 0; i < bean.list_custom.size(); i++) {
            RelationsBean1.ListCustomBean listCustomBean = bean.list_custom.get(i);
            if (listCustomBean.relations_key.equals("父亲母亲")) {
                currentLayout = flTop;
            } else if (listCustomBean.relations_key.equals("配偶")) {
                currentLayout = flright;
            } else if (listCustomBean.relations_key.equals("儿子女儿")) {
                currentLayout = flbuttom;
            } else if (listCustomBean.relations_key.equals("兄弟姐妹")) {
                currentLayout = flLeft;
            }

            if (listCustomBean.List != null) {
                if (listCustomBean.List.size() == 0) {
                    String n_or_t_name = "";
                    int n = 0;
                    // Placeholder count is two for parents, children and siblings and one for the
                    // spouse. n stays 0 for any other key, so nothing is drawn for it.
                    if (listCustomBean.relations_key.equals("父亲母亲")) {//父 母
                        n = 2;
                    } else if (listCustomBean.relations_key.equals("配偶")) {
                        n = 1;
                    } else if (listCustomBean.relations_key.equals("儿子女儿")) {
                        n = 2;
                    } else if (listCustomBean.relations_key.equals("兄弟姐妹")) {
                        n = 2;
                    }

                    String sex = "";
                    ImageViewCanvas canvas1 = (ImageViewCanvas) ((LinearLayout) currentLayout.getChildAt(0)).getChildAt(0);
                    ImageViewCanvas canvas2 = null;
                    if (((LinearLayout) currentLayout.getChildAt(0)).getChildCount() > 1) {
                        canvas2 = (ImageViewCanvas) ((LinearLayout) currentLayout.getChildAt(0)).getChildAt(1);
                    }
                    // With no members, the second row is hidden and its images are cleared, so
                    // avatars from earlier data do not reappear.
                    if (currentLayout.getChildCount()>1){//父母 兄弟
                        currentLayout.getChildAt(1).setVisibility(View.GONE);
                        ((ImageViewCanvas)((LinearLayout)currentLayout.getChildAt(1)).getChildAt(0)).setImageResource(0);
                        ((ImageViewCanvas)((LinearLayout)currentLayout.getChildAt(1)).getChildAt(1)).setImageResource(0);
                    }
                    // A single placeholder takes the full avatar size and the second slot is
                    // hidden. For two placeholders, both slots are resized only when the row has a
                    // second slot.
                    if (n == 1) { //判断只有配偶一个人的情况
                        setCircleLayoutSizeLinearLayoutParams(canvas1, myDimen1);
                        if (canvas2 != null) {
                            canvas2.setVisibility(View.GONE);
                        }
                    } else if (n == 2) {
                        if (canvas2 != null) {
                            setCircleLayoutSizeLinearLayoutParams(canvas1, myDimen1);
                            setCircleLayoutSizeLinearLayoutParams(canvas2, myDimen1);
                        }
                    }


                    for (int j = 0; j < n; j++) {
                        if (j == 0) {
                            if (listCustomBean.relations_key.equals("父亲母亲")) {//父
                                n_or_t_name = qinren[0];
                                sex = "1";
                            } else if (listCustomBean.relations_key.equals("配偶")) {//配偶 根据自己的性别取反
                                n_or_t_name = qinren[2];
                                if(userInfo != null){
                                    if(Integer.parseInt(userInfo.member_sex) == 1){
                                        sex = "2";
                                    }else {
                                        sex = "1";
                                    }
                                }
                            } else if (listCustomBean.relations_key.equals("儿子女儿")) { //儿子
                                n_or_t_name = qinren[5];
                                sex = "1";
                            } else if (listCustomBean.relations_key.equals("兄弟姐妹")) { //兄弟
                                n_or_t_name = qinren[3];
                                sex = "1";
                            }
                        } else {
                            if (listCustomBean.relations_key.equals("父亲母亲")) {//母
                                n_or_t_name = qinren[1];
                                sex = "2";
                            } else if (listCustomBean.relations_key.equals("配偶")) {//配偶 根据自己的性别取反
                                n_or_t_name = qinren[0];
                                if(userInfo != null){
                                    if(Integer.parseInt(userInfo.member_sex) == 1){
                                        sex = "2";
                                    }else {
                                        sex = "1";
                                    }
                                }
                            } else if (listCustomBean.relations_key.equals("儿子女儿")) { //女儿
                                n_or_t_name = qinren[6];
                                sex = "2";
                            } else if (listCustomBean.relations_key.equals("兄弟姐妹")) { //姐妹
                                n_or_t_name = qinren[4];
                                sex = "2";
                            }
                        }

                        // Placeholders always get avatar state 0.
                        int retState = 0;
                        createImg1(currentLayout,
                                n_or_t_name, sex, retState, j);
                    }
                } else if (listCustomBean.List.size() > 0) {
                    ImageViewCanvas canvas1 = (ImageViewCanvas) ((LinearLayout) currentLayout.getChildAt(0)).getChildAt(0);
                    ImageViewCanvas canvas2 = null;
                    ImageViewCanvas canvas3 = null;
                    ImageViewCanvas canvas4 = null;
                    if (((LinearLayout) currentLayout.getChildAt(0)).getChildCount() > 1) {
                        canvas2 = (ImageViewCanvas) ((LinearLayout) currentLayout.getChildAt(0)).getChildAt(1);
                    }
                    if (currentLayout.getChildCount() > 1) {
                        canvas3 = (ImageViewCanvas) ((LinearLayout) currentLayout.getChildAt(1)).getChildAt(0);
                        canvas4 = (ImageViewCanvas) ((LinearLayout) currentLayout.getChildAt(1)).getChildAt(1);
                    }
                    // Sizing depends on the count. One or two members use myDimen1 and hide the
                    // second row. Three use myDimen1 minus 5 dp, with the fourth slot hidden. Four
                    // or more use myDimen1 minus 10 dp, with a 4 dp gap above the second row.
                    // Example with myDimen1 of 135 and 3 pixels per dp: 120 pixels for three
                    // members, 105 for four.
                    if (listCustomBean.List.size() == 1) {
                        setCircleLayoutSizeLinearLayoutParams(canvas1, myDimen1);
                        setAnimation(currentLayout.getChildAt(0), VIEWALPHATOSHOWTIMA);
                        if (canvas2 != null) {
                            canvas2.setImageResource(0);
                            // Hidden slots are also cleared with setImageResource(0), so an avatar
                            // drawn for an earlier, longer list is not kept.
                            canvas2.setVisibility(View.GONE);
                        }
                        if (canvas3 != null) {
                            canvas3.setVisibility(View.GONE);
                            canvas3.setImageResource(0);
                        }
                        if (canvas4 != null) {
                            canvas4.setImageResource(0);
                            canvas4.setVisibility(View.GONE);
                        }
                        if (currentLayout.getChildCount() > 1) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentLayout.getChildAt(1).getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            // The second row's margins are reset to zero, undoing the 4 dp top gap
                            // a four-member draw may have set.
                            currentLayout.getChildAt(1).setLayoutParams(layoutParams);
                            currentLayout.getChildAt(1).setVisibility(View.GONE);
                        }

                    } else if (listCustomBean.List.size() == 2 && canvas2 != null) {
                        setCircleLayoutSizeLinearLayoutParams(canvas1, myDimen1);
                        setCircleLayoutSizeLinearLayoutParams(canvas2, myDimen1);
                        setAnimation(currentLayout.getChildAt(0), VIEWALPHATOSHOWTIMA);
                        if (canvas3 != null) {
                            canvas3.setVisibility(View.GONE);
                            canvas3.setImageResource(0);
                        }

                        if (canvas4 != null) {
                            canvas4.setImageResource(0);
                            canvas4.setVisibility(View.GONE);
                        }

                        if (currentLayout.getChildCount() > 1) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentLayout.getChildAt(1).getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            currentLayout.getChildAt(1).setLayoutParams(layoutParams);
                            currentLayout.getChildAt(1).setVisibility(View.GONE);
                        }

                    } else if (listCustomBean.List.size() == 3) {
                        if (canvas2 != null && canvas3 != null && canvas4 != null) {
                            currentLayout.getChildAt(1).setVisibility(View.VISIBLE);
                            setAnimation(currentLayout.getChildAt(0), VIEWALPHATOSHOWTIMA);
                            setAnimation(currentLayout.getChildAt(1), VIEWALPHATOSHOWTIMA);
                            setCircleLayoutSizeLinearLayoutParams(canvas1, myDimen1 - DisplayUtils.dp2px(getActivity(), 5));
                            setCircleLayoutSizeLinearLayoutParams(canvas2, myDimen1 - DisplayUtils.dp2px(getActivity(), 5));
                            setCircleLayoutSizeLinearLayoutParams(canvas3, myDimen1 - DisplayUtils.dp2px(getActivity(), 5));
                            setCircleLayoutSizeLinearLayoutParams(canvas4, myDimen1 - DisplayUtils.dp2px(getActivity(), 5));
                            if (canvas4 != null) {
                                canvas4.setImageResource(0);
                                canvas4.setVisibility(View.GONE);
                            }
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentLayout.getChildAt(1).getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            currentLayout.getChildAt(1).setLayoutParams(layoutParams);
                        }

                    } else {
                        if (canvas2 != null && canvas3 != null && canvas4 != null) {
                            currentLayout.getChildAt(1).setVisibility(View.VISIBLE);
                            setAnimation(currentLayout.getChildAt(0), VIEWALPHATOSHOWTIMA);
                            setAnimation(currentLayout.getChildAt(1), VIEWALPHATOSHOWTIMA);
                            setCircleLayoutSizeLinearLayoutParams(canvas1, myDimen1 - DisplayUtils.dp2px(getActivity(), 10));
                            setCircleLayoutSizeLinearLayoutParams(canvas2, myDimen1 - DisplayUtils.dp2px(getActivity(), 10));
                            setCircleLayoutSizeLinearLayoutParams(canvas3, myDimen1 - DisplayUtils.dp2px(getActivity(), 10));
                            setCircleLayoutSizeLinearLayoutParams(canvas4, myDimen1 - DisplayUtils.dp2px(getActivity(), 10));
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentLayout.getChildAt(1).getLayoutParams();
                            // The 4 dp top margin separates the two rows of smaller avatars.
                            layoutParams.setMargins(0, DisplayUtils.dp2px(getActivity(), 4), 0, 0);
                            currentLayout.getChildAt(1).setLayoutParams(layoutParams);
                        }
                    }
                    //本地绘制，最多4个

                    int list_size = listCustomBean.List.size();
                    // At most four members are drawn. With six members, j runs from 0 to 3, and
                    // the add flags below see only those four.
                    if (list_size > 4) {
                        list_size = 4;
                    } else {
                        list_size = listCustomBean.List.size();
                    }

                    for (int j = 0; j < list_size; j++) {
                        RelationsBean1.ListCustomBean.ListBean listBean = listCustomBean.List.get(j);

                        if(TextUtils.equals("1", listBean.relations_type)){
                            this.isTextOne=true;
                        }
                         if(TextUtils.equals("2", listBean.relations_type)){
                            this.isTextTwo=true;
                        }
                       if(TextUtils.equals("3", listBean.relations_type)){
                            this.isTextThere=true;
                        }
                        String n_or_t_name;
                        // The label is the nickname first, then the real name, then the account.
                        if (!TextUtils.isEmpty(listBean.member_nickname)) {
                            n_or_t_name = listBean.member_nickname;
                        } else if (!TextUtils.isEmpty(listBean.member_truename)) {
                            n_or_t_name = listBean.member_truename;
                        } else {
                            n_or_t_name = listBean.member_account;
                        }
                        int retState = getStatusCreateImg(listBean.getMember_register_state(), listBean.bless_receive, listBean.bless_send);
                        // The full list size, not the capped one, is passed, so createImg puts
                        // slots 2 and 3 in the second row whenever there are more than two
                        // members.
                        createImg(listCustomBean.List.size(), currentLayout,
                                i, j, listBean.member_avatar,
                                n_or_t_name,
                                retState,
                                listBean.member_sex,
                                listBean.getRelations_member_id());
                    }
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both picker result codes are handled only for request code 100. 1004 carries images
        // under "extra_result_items" and 1005 under "extra_image_items". Each non-null list is
        // uploaded.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    uploadImageThread(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    uploadImageThread(images);
                }
            }
        }
    }


    /**
     * Posts picked images in three asynchronous stages. BimpYa prepares bitmaps, AliUploadUtils
     * uploads them and returns one string per image, and OkUtil.upLoaderPhoto saves them as one
     * comma-joined value before the photo strip reloads. Each success and error callback here ends
     * by dismissing the loading dialog.
     */
    private void uploadImageThread(List<ImageItem> images) {
        showLoad("正在发布");
        BimpYa.getInstance().initBitMap(activity, images, new BimpYa.onUploaderlistener() {
            @Override
            public void onSuccese(final List<BitMapInfo> s) {
                AliUploadUtils.getInstance().uploadImageThread(getActivity(), s, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(final List<String> strList) {
                        // Joins with a trailing comma, then drops the last character. For example,
                        // "a.jpg" and "b.jpg" become "a.jpg,b.jpg," and then "a.jpg,b.jpg".
                        String str = "";
                        for (int i = 0; i < strList.size(); i++) {
                            str = str + strList.get(i) + ",";
                        }
                        final String substring = str.substring(0, str.length() - 1);
                        OkUtil.getInstance().upLoaderPhoto(activity, substring, new OkUtil.onNetlistener() {
                            @Override
                            public void onSuccese(Response<ResponseBean> s) {
                                // The strip reload is started before the loading dialog closes.
                                initRecyclerData();
                                loadDismiss();
                            }

                            @Override
                            public void onErrer(String s) {
                                loadDismiss();
                            }
                        });
                    }

                    @Override
                    public void onErrer(String s) {
                        loadDismiss();
                        com.welvonia.affine.utils.T.showToast(s);
                    }
                });
            }

            @Override
            public void onErrer(String s) {
                loadDismiss();
                com.welvonia.affine.utils.T.showToast(s);
            }
        });
    }

    /**
     * 添加亲人
     */
    private void showdialogforadd() {
        // Opens the add screen with relation_type as a string, for example "-1" from the edit
        // button or "3" for a spouse placeholder. It also passes "1" or "0" flags in the order
        // father, mother, spouse, and starts the screen for result with request code 1.
        intent = new Intent(getActivity(), AddInfomationActivity.class);
        intent.putExtra("relation_type", String.valueOf(relation_type));//关系的类型

        ArrayList<String> isShowAdd = new ArrayList<>();
        isShowAdd.add(isTextOne?"1":"0");
        isShowAdd.add(isTextTwo?"1":"0");
        isShowAdd.add(isTextThere?"1":"0");
        intent.putStringArrayListExtra("isShowAdd", isShowAdd);

        startActivityForResult(intent, 1);
    }


    public void missTop() {
    }

    public void missRight() {
    }

    public void missBottom() {
    }

    public void missLeft() {
    }

    public void addTop() {
    }

    public void addRight() {
    }

    public void addBottom() {
    }

    public void addLeft() {
    }

    public void setAnimation(View view, int time) {
    }

    /**
     * @param view  淡现动画
     * @param time
     */
    public void setAnimation1(View view, int time) {

        // Fades the view in over time milliseconds through AnimationUtil.
        AnimationUtil.with().ViewAlphaToShow(view, time);
    }

    public void getMsg() {
    }

}
