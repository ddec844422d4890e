/*
 * Shows one member's profile card: it reads a hashed member key and a mode flag from the launching
 * Intent, fills the views from a locally cached Cardid, then refreshes that cache from the server.
 * getData feeds updata, which is the single place that copies Cardid fields into the activity's
 * string fields and decides which sections are visible. Click handlers later read those fields
 * (member_id, member_account, member_status, and so on), so they only act sensibly after updata
 * has run at least once. The header background stretches while the BounceScrollView is pulled and
 * animates back on release, and in mode "1" it can be replaced by a picked image that is uploaded
 * and then reloaded. The blessing button runs a server call followed by a chain of animations and
 * flips the local status to "3".
 */
package com.welvonia.affine.activity.qinhe;

import com.welvonia.affine.ConnUrls;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.activity.my.MyJiaPuActivity1;
import com.welvonia.affine.activity.my.NewPersonalDTActivity;
import com.welvonia.affine.activity.my.qifu.MyQifuActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleIssueActivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.FamilyAdapter;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.bean.Cardid;
import com.welvonia.affine.bean.IsFirendBean;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.exception.MyException;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.dialog.BindMobileDialog;
import com.welvonia.affine.listener.OnTwoClickListener;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.rongcloud.ConversationActivity;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.BimpYa;
import com.welvonia.affine.utils.BounceScrollView;
import com.welvonia.affine.utils.CardForUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.NetUtils;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar3;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.dialog.LoadDialog;
import com.welvonia.affine.widget.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardForMyselfActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra name for the member key; the key is sent unchanged to the server as the "key"
     * parameter in getData and bindingMobile.
     */
    public static final String CARDFORMYSELFACTIVITY_KEY = "CARDFORMYSELFACTIVITY_KEY";
    /**
     * Intent extra name for the mode flag; "1" enables background replacement, hides the remark
     * editor and always shows the life-track entry, while family-list clicks pass "-1".
     */
    public static final String CARDFORMYSELFACTIVITY_BIAOSHI = "CARDFORMYSELFACTIVITY_BIAOSHI";
    private CustomTitleBar3 titlebar;
    private ImageViewCanvas userdetails;
    private TextView truename, birth_data, text_phone, work_space, forjob, state_home, mem_nickname, tv_daiguan, tv_xiugai;
    private RelativeLayout my_dong, my_life;
    private LinearLayout my_step, my_famliy;
    /**
     * Last Cardid passed to updata; null until cached or server data arrives, so handlers that
     * read it check for null first or assume data is already loaded.
     */
    private Cardid cardid;
    private ImageView tvSex;
    private View ivJiaPu, bingdingPhoto;
    View lay3, lay4, lay5, lay6, llAdd, lay7;
    /**
     * userName holds the name actually displayed (true name, or one derived from the account when
     * the true name is empty) and is the fallback label in the bind-phone dialog.
     */
    private String name, userName = "";
    private String biaoshi;
    private String key;
    String keyy;
    /**
     * Path of the first picked image; set before upload so the new background is shown locally
     * while the upload is still running.
     */
    private String bagimage;
    /**
     * image is the avatar path relative to ConnUrls.base; it is used for the preview, the avatar,
     * the chat user cache and as the fallback background.
     */
    private String image, member_birthday, member_company, member_nickname;
    private String member_occupation, member_residence, member_account;
    private FrameLayout fl_bg;
    private LinearLayout llCard;
    private RelativeLayout layout10;
    private LinearLayout ll_contact;
    private TextView ll_phone, ll_msg;
    private ImageView ivQifu, ivGif, ivFu, ivNameXiao, ivNameFu;
    private ImageView ivXiangQingAnimotin;
    private View rlButton;
    private AnimatorSet ivQifuAnimotin1;
    private String member_id, member_status;
    TextView tv_start;
    RelativeLayout rl_top;
    ImageView iv_home_snowflake;
    private ImageView iv_bg;
    private ImageView rimage1, rimage2;
    View ll_family;
    FamilyAdapter familyAdapter;
    RecyclerView rvfamily;
    private View ll_dynamic;
    BounceScrollView scrollView;
    /**
     * Set by getData only when there is no cached card; while false the contact row ignores taps.
     */
    boolean isHaveNet = true;
    /**
     * Every message is ignored; the handler exists only as a main-thread posting target.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Hashes the raw member id with toMD5RONGYUN and upper-cases it, the same transformation
     * updata uses for the chat user id, so callers pass a plain id here.
     */
    public static void startActivity(Context context, String key, String biaoshi) {
        Intent intent = new Intent(context, CardForMyselfActivity.class);
        key = BaseUtils.toMD5RONGYUN(key).toUpperCase();
        intent.putExtra(CARDFORMYSELFACTIVITY_KEY, key);
        intent.putExtra(CARDFORMYSELFACTIVITY_BIAOSHI, biaoshi);
        context.startActivity(intent);
    }

    /**
     * Stores the key exactly as given, so the caller must pass a key already in hashed, upper-case
     * form.
     */
    public static void startActivity(Context context, String key, String biaoshi, boolean isMd5) {
        Intent intent = new Intent(context, CardForMyselfActivity.class);
        intent.putExtra(CARDFORMYSELFACTIVITY_KEY, key);
        intent.putExtra(CARDFORMYSELFACTIVITY_BIAOSHI, biaoshi);
        context.startActivity(intent);
    }

    /**
     * Same hashing as the plain starter, but launched with request code 101 so the caller receives
     * a result when this screen finishes.
     */
    public static void startActivityForResult(Activity context, String key, String biaoshi) {
        Intent intent = new Intent(context, CardForMyselfActivity.class);
        key = BaseUtils.toMD5RONGYUN(key).toUpperCase();
        intent.putExtra(CARDFORMYSELFACTIVITY_KEY, key);
        intent.putExtra(CARDFORMYSELFACTIVITY_BIAOSHI, biaoshi);
        context.startActivityForResult(intent, 101);
    }

    /**
     * Current stretched header height in pixels, written by the scroll callback and used as the
     * start value when the header springs back.
     */
    int h = 0;

    /**
     * 背景高度从拉伸后的高度恢复到原始高度的动画
     */
    private void doScaleXByCode() {
        // Animates from the stretched height h back to the resting height captured in onCreate;
        // both layoutParams fields must already be set, which onCreate does before registering the
        // scroll callback.
        ValueAnimator mScaleXValuteAnimator = ValueAnimator.ofInt(h, height);//定义属性动画对象
        mScaleXValuteAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is boxed Integer; converting through a string and back yields
                // the same int.
                int animatorValue = Integer.valueOf(animation.getAnimatedValue() + "");
                // The frame and the image share the same height on every frame so the image always
                // fills the stretched header.
                layoutParams.height = animatorValue;
                imagelayoutParams.height = animatorValue;
                iv_bg.setLayoutParams(imagelayoutParams);
                fl_bg.setLayoutParams(layoutParams);
            }
        });
        mScaleXValuteAnimator.setTarget(iv_bg);//跟属性动画对象绑定对象
        // Takes 1000 ms regardless of how far the header was pulled, so a bigger pull springs back
        // faster.
        mScaleXValuteAnimator.setDuration(1000);//设置动画实现时间
        mScaleXValuteAnimator.start();
    }
    private void getbgImage(String bagimage) {
        // With no picked path, falls back to the avatar path so the background view still gets an
        // image.
        if(StringUtil.isEmpty(bagimage)){
            bagimage = image;
        }
        // Loads through GlideUtils with option "1"; updata loads backgrounds with "" instead, so
        // the two calls may be rendered differently.
        GlideUtils.getInstance().lodeCriImage(this, bagimage, iv_bg, "1");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_for_meself);
        // Status bar setup runs right after the content view exists and before any view lookup.
        startusBar();

        Intent intent1 = getIntent();
        fl_bg = (FrameLayout) findViewById(R.id.fl_bg);
        bingdingPhoto = findViewById(R.id.llCard_binding);
        ll_dynamic = findViewById(R.id.ll_dynamic);
        // The family list scrolls horizontally; its adapter is only attached later in updata when
        // is_add is 1.
        rvfamily = findViewById(R.id.rv_family);
        rvfamily.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        key = intent1.getStringExtra(CARDFORMYSELFACTIVITY_KEY);
        biaoshi = intent1.getStringExtra(CARDFORMYSELFACTIVITY_BIAOSHI);
        // biaoshi must be non-null here because equals is called on it; every starter in this
        // class puts the extra.
        if (biaoshi.equals("1")) {// 这里需要用equals判断 String类型
            fl_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only when the base class reports a network, since the
                    // chosen image is uploaded right away.
                    if (isHaveNet()) {
                        // photoUtiles receives the picker result through onActivityResult, which
                        // forwards every result to it.
                        ImagePickerUtils.getInstance().showdialog(CardForMyselfActivity.this, 0, photoUtiles,iv_bg);
                    }
                }
            });
        }
        layout10 = (RelativeLayout) findViewById(R.id.layout10);

        iv_home_snowflake = (ImageView) findViewById(R.id.iv_freeze);

        tv_start = (TextView) findViewById(R.id.tv_start);
        lay3 = findViewById(R.id.layout3);
        lay4 = findViewById(R.id.layout4);
        lay5 = findViewById(R.id.layout5);
        lay6 = findViewById(R.id.layout6);
        lay7 = findViewById(R.id.layout7);
        llAdd = findViewById(R.id.ll_add);
        // member_id is still null at this point because no data has been loaded yet.
        Log.i("EEW", "onCreate: " + member_id);
        ivNameXiao = (ImageView) findViewById(R.id.ivNameXiao);
        ivNameFu = (ImageView) findViewById(R.id.ivNameFu);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        // initView must run before the biaoshi check below and before initOnclick, since both use
        // views it looks up.
        initView();
        // In mode "1" the remark label and its edit button are hidden; updata may show tv_xiugai
        // again when a remark exists.
        if (TextUtils.equals("1", biaoshi)) {
            mem_nickname.setVisibility(View.GONE);
            tv_xiugai.setVisibility(View.GONE);
        } else {
            mem_nickname.setVisibility(View.VISIBLE);
        }
        initOnclick();
        // The first getData may call updata synchronously from the cache, before the scroll fields
        // below are filled.
        getData();
        layoutSize();
        scrollView = (BounceScrollView) findViewById(R.id.bs_rootView);
        // Keeps the live LayoutParams objects so later height changes mutate them directly and are
        // reapplied with setLayoutParams.
        layoutParams = fl_bg.getLayoutParams();
        imagelayoutParams = iv_bg.getLayoutParams();
        // Resting header height from the layout; every stretch is measured from this value.
        height = fl_bg.getLayoutParams().height;

        scrollView.setCallBack(new BounceScrollView.CallBack() {
            @Override
            public void callback(int y) {

                //控件放大,根据移动的距离来改变控件的高度
                if (y == -1){
                    // The scroll view reports -1 on release; any other value is the current pull
                    // distance.
                    doScaleXByCode();
                }else {
                    // Example: resting height 600 px and a pull of y = 120 gives h = 720, so both
                    // the frame and the image become 720 px tall.
                    h = height + y;
                    layoutParams.height = h;
                    imagelayoutParams.height = h;
                    iv_bg.setLayoutParams(imagelayoutParams);
                    fl_bg.setLayoutParams(layoutParams);
                }
            }
        });

    }

    /**
     * Resting header height, read once in onCreate and used as the end value of the spring-back
     * animation.
     */
    int height;
    ViewGroup.LayoutParams layoutParams;
    ViewGroup.LayoutParams imagelayoutParams;
    int time = 0;
    /**
     * Converts dp to pixels and rounds to nearest; for example, density 2.0 and 10.5 dp gives 21 +
     * 0.5 = 21.5, truncated to 21.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    Runnable r = new Runnable() {
        public void run() {
            time ++;
            if (time <= 10){
                int mh = (h - height)/10;
                layoutParams.height = h - time * mh;
                imagelayoutParams.height = h - time * mh;
                iv_bg.setLayoutParams(imagelayoutParams);
                fl_bg.setLayoutParams(layoutParams);
                handler.postDelayed(this, 1);
            }
        }
    };

    private void startAnimotion() {
        my_step.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        AnimationUtil.with().fuImageAnimotion1(ivFu);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        AnimationUtil.with().fuImageAnimotion2(ivFu);
                        break;
                    }
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void layoutSize() {
    }

    // 删除好友
    private void deleteFriend(String member_account) {
        // The actual removal is done in CardForUtils using the loaded member_id, the hashed key
        // and the account.
        CardForUtils.getInstance().deleteFriend(member_id, key, member_account, activity);
    }
    private void initOnclick() {
        // The delete button starts hidden; updata shows it only when the card's del_type is "1".
        titlebar.setShow_right_button(false);
        titlebar.setOnTitleClickListener(new CustomTitleBar3.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (isHaveNet()) {
                    // Only a visible right button triggers deletion, so taps before data is loaded
                    // do nothing.
                    if(titlebar.getRight_button().getVisibility() == View.VISIBLE)
                        deleteFriend(member_account);
                }
            }
        });
        userdetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty avatar path means no data has been loaded or the member has no avatar,
                // so a toast is shown instead of the preview.
                if (TextUtils.isEmpty(image)) {
                    T.showToast("请求错误，请稍后再试");
                } else {
                    List<String> list = new ArrayList<>();
                    // Stored paths are relative, so the base URL is prefixed to build the full
                    // image address.
                    list.add(ConnUrls.base + image);
                    PhotoUtils.startIamgePreviewActivity(activity, list, 0);
                }

            }
        });


        ivJiaPu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cardid is null until updata has run, so taps before loading are ignored.
                if (cardid != null)
                MyJiaPuActivity1.start(CardForMyselfActivity.this.activity,cardid.member_id);
            }
        });
        mem_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored when the label shows the managed-account text or in mode "1";
                // otherwise it opens NickActivity with request code 2.
                if (TextUtils.equals("代管账号",mem_nickname.getText()) || TextUtils.equals("1", biaoshi)) {
                    return;
                } else {
                    if (!TextUtils.isEmpty(member_id)) {
                        Intent intent = new Intent(activity, NickActivity.class);
                        intent.putExtra("relations_member_id", member_id);
                        intent.putExtra("imagview", ConnUrls.base + image);
                        intent.putExtra("NICKNAME", member_nickname);
                        // Request code 2 makes onActivityResult call getData, so the new remark
                        // shows once NickActivity returns.
                        startActivityForResult(intent, 2);
                    } else {
                        T.showToast("请求错误");
                    }

                }
            }
        });
        //点击修改备注
        tv_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rules and target as the remark label above, so both views lead to the same
                // editor.
                if (TextUtils.equals("代管账号",mem_nickname.getText()) || TextUtils.equals("1", biaoshi)) {
                    return;
                } else {
                    if (!TextUtils.isEmpty(member_id)) {
                        Intent intent = new Intent(activity, NickActivity.class);
                        intent.putExtra("relations_member_id", member_id);
                        intent.putExtra("imagview", ConnUrls.base + image);
                        intent.putExtra("NICKNAME", member_nickname);
                        startActivityForResult(intent, 2);
                    } else {
                        T.showToast("请求错误");
                    }
                }
            }
        });
        bingdingPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name;
                // Prefers the remark, then the displayed name set in updata, for the dialog
                // titles.
                if (!StringUtil.isEmpty(member_nickname)) {
                    name = member_nickname;
                } else {
                    name = userName;
                }

                BindMobileDialog.show(getSupportFragmentManager(), "帮助" + name + "绑定手机号", "绑定后" + name + "可以用该手机号登录", "请输入手机号", new BindMobileDialog.OnClick() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick(String mobile) {
                        // The dialog passes the typed number unchecked; validation, if any, is
                        // left to the server.
                        bindingMobile(mobile);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });

            }
        });
    }

    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> list) {
            // Collects picked files in order and stops at the first entry that lacks a file or a
            // path, or whose file does not exist. Any entries after that one are dropped.
            ArrayList<ImageItem> images = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFile() == null || StringUtil.isEmpty(list.get(i).getFilePath())) {
                    break;
                }
                if (list.get(i).getFile().exists()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = list.get(i).getFilePath();
                    images.add(imageItem);
                } else {
                    break;
                }
            }

            // Uploads only when at least one valid file was collected before the loop stopped.
            if (!images.isEmpty()) {
                uploadImageThread(images);
            }
        }

        @Override
        public void onErr() {

        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to photoUtiles first, so camera or picker results reach its
        // callback no matter which branch below applies.
        photoUtiles.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the remark editor; reloading shows the changed remark.
        if (requestCode == 2) {
            getData();
        }
        // Result codes 1004 and 1005 with request code 100 come from the image picker; they carry
        // the list under different extra names.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    uploadImageThread(images);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    uploadImageThread(images);
                }
            }
        }
    }

    private void uploadImageThread(List<ImageItem> images) {
        // The first image's local path is shown as the background right away, before any upload
        // finishes.
        bagimage = images.get(0).path;
        getbgImage(bagimage);
        showLoad("正在发布");
        // BimpYa turns the picked images into BitMapInfo entries, which AliUploadUtils then
        // uploads; each failure step dismisses the loading dialog and shows the same toast.
        BimpYa.getInstance().initBitMap(activity, images, new BimpYa.onUploaderlistener() {

            @Override
            public void onSuccese(List<BitMapInfo> InfoList) {

                AliUploadUtils.getInstance().uploadImageThread(BaseActivity.getActivity(), InfoList, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> StrList) {
                        // Joins the uploaded paths with commas; for example, paths a and b build
                        // "a,b," and the substring below trims it to "a,b".
                        String str = "";
                        for (int i = 0; i < StrList.size(); i++) {
                            str = (str + StrList.get(i) + ",");
                        }
                        str = str.substring(0, str.length() - 1);

                        // Sends the joined path string as the new background; on success getData
                        // reloads the card so the server copy replaces the local preview.
                        OkUtil.getInstance().upUserBg(activity, str, new OkUtil.onNetlistener() {//上传背景图到服务器
                            @Override
                            public void onSuccese(Response<ResponseBean> response) {
                                loadDismiss();
                                getData();
                            }

                            public void onErrer(String message) {
                                loadDismiss();
                                T.showToast("上传失败");
                            }
                        });
                    }

                    @Override
                    public void onErrer(String message) {
                        loadDismiss();
                        T.showToast("上传失败");
                    }
                });

            }

            @Override
            public void onErrer(String message) {
                loadDismiss();
                T.showToast("上传失败");
            }
        });
    }

    /**
     * Status "1" shows the blessing button and "2" or "3" the received state; any other value
     * leaves the current background unchanged.
     */
    public void setFuIcon() {
        if (TextUtils.equals("1", member_status)) {
            ivFu.setBackgroundResource(R.drawable.fu_button);
        } else if (TextUtils.equals("3", member_status)) {
            ivFu.setBackgroundResource(R.drawable.fudaole); // 福到了
        } else if (TextUtils.equals("2", member_status)) {
            ivFu.setBackgroundResource(R.drawable.fudaole); // 福到了
        }
    }

    private void getData() {
        // 再次请求后会覆盖 缓存
        keyy = getClass().toString() + key;
        Cardid bean = (Cardid) SQLUtils.newInstance().get(keyy, new TypeToken<Cardid>() {
        }.getType());
        // With a cached card the screen is filled immediately; without one, the network state
        // decides whether the error layout is shown.
        if (bean == null) {
            // A value of 1 from NetUtils.getNetWorkStart is treated as having no network: the
            // error layout appears and the remark, family and contact rows are hidden.
            if (NetUtils.getNetWorkStart(this) == 1) {
                isHaveNet = false;
                findViewById(R.id.layout_err).setVisibility(View.VISIBLE);
                mem_nickname.setVisibility(View.GONE);
                tv_xiugai.setVisibility(View.GONE);
                my_famliy.setVisibility(View.GONE);
                ll_contact.setVisibility(View.GONE);
            } else {
                isHaveNet = true;
                findViewById(R.id.layout_err).setVisibility(View.GONE);
                my_famliy.setVisibility(View.VISIBLE);
                ll_contact.setVisibility(View.VISIBLE);
            }
        } else
            updata(bean);

        // The request is sent whether or not a cached copy was shown, so the cache is refreshed on
        // every call.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("key", key);
        // Tagged with its path so onDestroy can cancel it by the same tag.
        OkUtil.initPost("/Member/getMemberInfoByKey", map, "/Member/getMemberInfoByKey")
                .tag("/Member/getMemberInfoByKey").execute(new JsonCallback<ResponseBean<Cardid>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<Cardid>> response) {
                com.welvonia.affine.bean.Cardid cid = response.body().obj;
                // The fresh card replaces what the cache showed, and the cache entry is
                // overwritten so the next visit starts from it.
                updata(cid);
                SQLUtils.newInstance().put(keyy, cid);

            }

            @Override
            public void onError(Response<ResponseBean<Cardid>> response) {
                super.onError(response);
            }


        });

    }

    /**
     * Copies one Cardid into the fields and views; it runs for both cached and fresh data, so it
     * sets each visibility explicitly instead of relying on earlier state.
     */
    public void updata(Cardid response) {

        // Any exception while filling views, including a null field, shows a toast and closes the
        // screen.
        try {//防止获取字段有异常

            // Register state 0 hides the activity sections and shows the frozen marker and its
            // text; other states show the dynamic and blessing sections.
            if (response.getMember_register_state() == 0) {
                iv_home_snowflake.setVisibility(View.VISIBLE);
                tv_start.setVisibility(View.VISIBLE);

                ll_dynamic.setVisibility(View.GONE);
                my_step.setVisibility(View.GONE);
                lay3.setVisibility(View.GONE);
                lay5.setVisibility(View.GONE);
                lay6.setVisibility(View.GONE);
                lay7.setVisibility(View.GONE);
            } else {
                ll_dynamic.setVisibility(View.VISIBLE);
                my_step.setVisibility(View.VISIBLE);
                iv_home_snowflake.setVisibility(View.GONE);
                tv_start.setVisibility(View.GONE);
            }
            // The bottom buttons become visible only once some card data has arrived.
            rlButton.setVisibility(View.VISIBLE);

            cardid = response;
            name = cardid.getMember_truename();
            member_account = cardid.getMember_account();
            image = cardid.getMember_avatar();
            member_birthday = cardid.getMember_birthday();
            member_company = cardid.getMember_company();
            member_nickname = cardid.getMember_nickname();
            member_occupation = cardid.getMember_occupation();
            member_residence = cardid.getMember_residence();
            member_id = cardid.getMember_id();
            member_status = cardid.member_status;
            // The delete button in the title bar is driven only by del_type "1"; onRightClick
            // checks this visibility before deleting.
            if (TextUtils.equals("1", cardid.del_type))
                titlebar.setShow_right_button(true);
            else
                titlebar.setShow_right_button(false);
            TextView tvBiaoQian = findViewById(R.id.tvBiaoQian);
            // A non-zero relation type id shows the relation name as a tag.
            if (cardid.relations_type_id != 0) {
                tvBiaoQian.setVisibility(View.VISIBLE);
                tvBiaoQian.setText(cardid.relations_type_name);
            } else {
                tvBiaoQian.setVisibility(View.GONE);
            }

            // Mode "1" always shows the life-track entry; otherwise is_inherit "1" decides.
            if (TextUtils.equals("1", biaoshi)) {
                my_life.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("1", cardid.is_inherit))
                my_life.setVisibility(View.VISIBLE);
            else
                my_life.setVisibility(View.GONE);

            tvSex = (ImageView) findViewById(R.id.tv_sex);
            // Sex "1" selects the boy icon and every other value the girl icon.
            tvSex.setImageResource(cardid.member_sex.equals("1") ? R.mipmap.sex_boy : R.mipmap.sex_girl);

            // An empty true name is replaced by a name derived from the account, and the same
            // value is kept in userName for the bind dialog.
            if (name.equals("")) {
                truename.setText(StringPhoneUtils.getName(member_account));
                userName = StringPhoneUtils.getName(member_account);
            } else {
                truename.setText(name);
                userName = name;
            }
            tvSex.setVisibility(View.VISIBLE);

//家人状态
            switch (cardid.getMember_register_state()) {
                // State 0 splits on whether a phone is bound: without one the bind button replaces
                // the card, with one the masked number is shown.
                case 0:
                    //是否绑定手机号
                    if (cardid.getIs_setphone() == 0) {
                        //没有绑定手机号
                        //显示绑定
                        llCard.setVisibility(View.GONE);
                        bingdingPhoto.setVisibility(View.VISIBLE);
                        text_phone.setText("联系方式：暂时没有手机号");
                        if (TextUtils.isEmpty(member_nickname)) {
                            mem_nickname.setText("点击设置备注");
                        } else {
                            mem_nickname.setText("备注："+member_nickname);
                            tv_xiugai.setVisibility(View.VISIBLE);
                        }

                    } else {
                        //有绑定手机号
                        //显示好友信息
                        llCard.setVisibility(View.VISIBLE);
                        bingdingPhoto.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(member_nickname)) {
                            mem_nickname.setText("点击设置备注");
                        } else {
                            mem_nickname.setText("备注："+member_nickname);
                            tv_xiugai.setVisibility(View.VISIBLE);
                        }
                        if (StringUtil.isEmpty(member_account)) {
                            lay4.setVisibility(View.GONE);
                        } else {
                            // The regex masks the middle four of eleven digits; for example,
                            // 12345678901 becomes 123****8901, and other lengths stay unmasked.
                            String phone = StringPhoneUtils.getPhone(member_account).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                            text_phone.setText("联系方式：" + phone);
                        }
                    }
                    tv_daiguan.setVisibility(View.GONE);
                    break;
                // State 1 shows the managed label and leaves the phone text as it was.
                case 1:
                    llCard.setVisibility(View.VISIBLE);
                    bingdingPhoto.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(member_nickname)) {
                        mem_nickname.setText("点击设置备注");
                    } else {
                        mem_nickname.setText("备注："+member_nickname);
                        tv_xiugai.setVisibility(View.VISIBLE);
                    }
                    tv_daiguan.setVisibility(View.VISIBLE);
                    break;
                // State 2 always shows the masked phone number and hides the managed label.
                case 2:
                    llCard.setVisibility(View.VISIBLE);
                    bingdingPhoto.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(member_nickname)) {
                        mem_nickname.setText("点击设置备注");
                    } else {
                        mem_nickname.setText("备注："+member_nickname);
                        tv_xiugai.setVisibility(View.VISIBLE);
                    }
                    String phone = StringPhoneUtils.getPhone(member_account).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    text_phone.setText("联系方式：" + phone);
                    tv_daiguan.setVisibility(View.GONE);
                    break;
                // Any other state keeps the previous card and bind-button visibility.
                default:
                    break;
            }

            work_space.setText("工作单位：" + member_company);
            forjob.setText("ta的职业：" + member_occupation);
            state_home.setText("现居地址：" + member_residence);
            birth_data.setText("出生日期：" + member_birthday);
            // Status "1" starts the idle blessing animation and keeps the set so
            // startClickAnomotion can stop it; without this, no click animation runs.
            if (TextUtils.equals("1", member_status)) {
                ivQifuAnimotin1 = AnimationUtil.with().qifuImageAnimotion1(activity, ivQifu);
            } else {
                ivQifu.setVisibility(View.GONE);
            }
            // Any value other than "0", including null, shows the sent-blessing badge;
            // bless_receive below works the same way.
            if (!TextUtils.equals("0", cardid.bless_send)) {
                ivNameXiao.setVisibility(View.VISIBLE);
            } else {
                ivNameXiao.setVisibility(View.GONE);
            }
            if (!TextUtils.equals("0", cardid.bless_receive)) {
                ivNameFu.setVisibility(View.VISIBLE);
            } else
                ivNameFu.setVisibility(View.GONE);

            // The dynamic and life thumbnails use paths relative to the base URL and fall back to
            // the given drawables.
            GlideUtils.getInstance().lodeAliCriImage(activity, ConnUrls.base + "/" + cardid.article_photo, rimage1,R.drawable.zhong_dongtai_qinhe);
            GlideUtils.getInstance().lodeAliCriImage(activity, ConnUrls.base + "/" + cardid.life_photo, rimage2,R.drawable.zhong_card_guiji_qinhe);
            GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + image, userdetails, "");
            // A stored background wins; otherwise the avatar is used as the background, matching
            // getbgImage's fallback.
            if (!StringUtil.isEmpty(cardid.getMember_background())) { // 服务器有没有存背景图片
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + "/" + cardid.getMember_background(), iv_bg, "");
            } else {
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + image, iv_bg, "");// 设置默认的
            }
            // Updates the chat user cache with the same hashed id used for private chats and the
            // name order remark, then true name, then account.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(BaseUtils.toMD5RONGYUN(member_id).toUpperCase(), TextUtils.isEmpty(member_nickname) ? (TextUtils.isEmpty(name) ? member_account : name) : member_nickname, Uri.parse(ConnUrls.base + image)));

            setFuIcon();

            // is_add 1 shows the family list and the add button; any other value hides the whole
            // family block.
            if(response.is_add == 1){
                familyAdapter = new FamilyAdapter(this,response.getFamily());
                rvfamily.setAdapter(familyAdapter);
                ll_family.setVisibility(View.VISIBLE);
                familyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Opens another card with mode "-1"; this starter hashes the raw member id
                        // from the adapter item.
                        CardForMyselfActivity.startActivity(
                                CardForMyselfActivity.this,
                                familyAdapter.getDatas().get(position).getMember_id(),
                                "-1");
                    }
                });
                llAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add handler keeps this response, so it uses the card that was
                        // current when updata ran; the label uses remark, then name, then account.
                        NewAddHelpFamilyActivity.startActivity(CardForMyselfActivity.this,
                                response.getMember_sex().equals("1"),
                                response.getMember_id(),  // 帮助的人的id
                                "",
                                TextUtils.isEmpty(member_nickname) ? (TextUtils.isEmpty(name) ? member_account : name) : member_nickname);

                    }
                });
            } else {
                ll_family.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            T.showToast("请求错误");
            finish();
        }
    }

    //绑定手机号
    private void bindingMobile(String mobile) {

        // Sends the hashed key of the person being bound, the loaded member_id and the typed
        // number.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("key", key);         //被绑定人
        map.put("rem_member_id", member_id);
        map.put("mobile", mobile);
        OkUtil.initPost("/Affinity/bindAccount", map, "/Member/getMemberInfoByKey").tag("/Affinity/bindAccount")
                .execute(new JsonCallback<ResponseBean>(true) {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        ToastUtil.showToast(activity, "绑定成功");
                        // Reloads the card so the newly bound phone replaces the bind button.
                        getData();
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Looks up the remaining views and registers this activity as the click listener for the rows
     * handled in onClick.
     */
    private void initView() {
        ll_family = findViewById(R.id.ll_family);
        ivJiaPu = findViewById(R.id.ivJiaPu);
        ivQifu = (ImageView) findViewById(R.id.ivQifuAnimotin);
        ivGif = (ImageView) findViewById(R.id.ivGif);
        ivXiangQingAnimotin = (ImageView) findViewById(R.id.ivXiangQingAnimotin);
        ivFu = (ImageView) findViewById(R.id.ivFu);
        rlButton = findViewById(R.id.rlButton);
        rimage1 = findViewById(R.id.rimage1);
        rimage2 = findViewById(R.id.rimage2);
        titlebar = (CustomTitleBar3) findViewById(R.id.titlebar);

        userdetails = (ImageViewCanvas) findViewById(R.id.user);
        truename = (TextView) findViewById(R.id.truename);
        birth_data = (TextView) findViewById(R.id.birth_data);
        text_phone = (TextView) findViewById(R.id.text_phone);
        work_space = (TextView) findViewById(R.id.work_space);
        forjob = (TextView) findViewById(R.id.forjob);
        state_home = (TextView) findViewById(R.id.state_home);
        mem_nickname = (TextView) findViewById(R.id.mem_nickname);
        tv_daiguan = (TextView) findViewById(R.id.tv_daiguan);     //代管信息
        tv_xiugai = (TextView) findViewById(R.id.tv_xiugai);     //修改备注

        my_dong = (RelativeLayout) findViewById(R.id.my_dong);
        my_famliy = (LinearLayout) findViewById(R.id.my_famliy);
        my_step = (LinearLayout) findViewById(R.id.my_step);
        my_life = (RelativeLayout) findViewById(R.id.my_life);
        ll_phone = (TextView) findViewById(R.id.ll_phone);
        ll_msg = (TextView) findViewById(R.id.ll_msg);
        ll_phone.setOnClickListener(this);
        ll_msg.setOnClickListener(this);
        ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
        llCard = (LinearLayout) findViewById(R.id.llCard);
        my_dong.setOnClickListener(this);
        my_famliy.setOnClickListener(this);
        my_step.setOnClickListener(this);
        my_life.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        ll_contact.setOnClickListener(this);

        // Adjusts the title bar layout through the base class after all views are found.
        setTitleLayoutParams(titlebar);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_contact: {
                // Chat is blocked while getData reported no network and no cache, and also when
                // the card's member_id equals the signed-in member's id.
                if (isHaveNet) {
                    PrefUtils.getMumberPhone(activity);
                    if(TextUtils.equals(member_id,PrefUtils.getMumberId(activity))) {
                        T.showToast("不能给自己发送消息");
                        break;
                    }
                    // Closes any open conversation screen first so the new private chat does not
                    // stack on top of an old one.
                    ActivityManager.getAppManager().finishActivity(ConversationActivity.class); // 关掉聊天界面
                    // The chat title prefers the remark, then the displayed name, then the
                    // account.
                    String s1 = !TextUtils.isEmpty(member_nickname) ? member_nickname : !TextUtils.isEmpty(truename.getText().toString()) ? truename.getText().toString() : member_account;
                    if (!StringUtil.isEmpty(member_id)&&BaseUtils.toMD5RONGYUN(member_id)!=null) {
                        // The chat target id is the upper-cased hash of member_id, the same id
                        // registered in the chat user cache in updata; this screen then closes.
                        RongIM.getInstance().startPrivateChat(this, BaseUtils.toMD5RONGYUN(member_id).toUpperCase(), s1);
                        finish();
                    }

                }

                break;
            }
            case R.id.ll_msg: {
                // An empty account means there is no number to message, so only a toast is shown.
                if (TextUtils.isEmpty(member_account)) {
                    T.showToast("代管账号不能发送短信");
                    break;
                }
                // SENDTO with an smsto URI lets the user pick a messaging app with the account as
                // recipient and an empty body.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + member_account));
                intent.putExtra("sms_body", "");
                startActivity(intent);
                break;
            }
            case R.id.ll_phone: {
                if (TextUtils.isEmpty(member_account)) {
                    T.showToast("代管账号不能拨打电话");
                    break;
                }
                // ACTION_DIAL only fills in the dialer and places no call, so no call permission
                // is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + member_account);
                intent.setData(data);
                startActivity(intent);
                break;
            }
            case R.id.my_dong:
                // Opens the member's dynamics with the loaded true name, id and avatar path.
                Intent intent = new Intent(this, NewPersonalDTActivity.class);
                intent.putExtra("truename", name);
                intent.putExtra("member_id", member_id);
                intent.putExtra("headiv", image);
                Log.i("EEW", "onResponse: " + name + member_id);
                startActivity(intent);
                break;
            case R.id.my_famliy:
                // Mode "1" opens the capsule editor for oneself with request code 1; otherwise it
                // is started normally with the member's id and true name.
                if (TextUtils.equals("1", biaoshi)) {
                    Intent intent1 = new Intent(activity, TimeCapsuleIssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "自己");
                    intent1.putExtras(bundle);

                    startActivityForResult(intent1, 1);
                } else {
                    Intent intent2 = new Intent(this, TimeCapsuleIssueActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1 = new Bundle();
                    bundle1.putString("name", "2");
                    bundle1.putString("member_id", member_id);
                    bundle1.putString("true_name", name);
                    intent2.putExtras(bundle1);
                    startActivity(intent2);
                }

                break;
            case R.id.my_life:
                // Reads cardid directly, so this row relies on updata having run.
                LXYTrackActivity.startActivity(cardid.member_id);
                break;
            case R.id.my_step:
                if (isHaveNet()) {
                    // Only status "1" calls the blessing API; every other status opens the
                    // blessing list.
                    if (TextUtils.equals("1", member_status)) {
                        // isAnimotionEnd stays false until the whole click animation chain ends,
                        // so repeated taps do not send duplicate blessing requests.
                        if (isAnimotionEnd) {

                            //祈福接口
                            Map<String, String> map = OkUtil.getMapToken();
                            map.put("bless_member_id", member_id);

                            OkUtil.post("/Bless/blessInfo", this, map, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The raw body is parsed by hand; state 0 plays the blessing
                                    // animation, 1 shows a failure toast, and any other state
                                    // opens the blessing list.
                                    ResponseBean responseBean = new Gson().fromJson(response.body(), ResponseBean.class);
                                    if (responseBean.state == 0) {
                                        //祈福
                                        startClickAnomotion();
                                    } else if (responseBean.state == 1) {
                                        T.showToast("祈福失败");
                                    } else {
                                        MyQifuActivity.start(activity, member_id);
                                    }
                                }

                            });


                        }
                    } else if (TextUtils.equals("3", member_status)) {
                        MyQifuActivity.start(activity, member_id);       //福到了，跳转祈福列表
                    } else if (TextUtils.equals("2", member_status)) {
                        MyQifuActivity.start(activity, member_id);
                    } else {
                        MyQifuActivity.start(activity, member_id);
                    }
                }
                break;
        }
    }

    /**
     * Guard for startClickAnomotion; it is reset only in the final callback of the animation
     * chain.
     */
    private boolean isAnimotionEnd = true;

    /**
     * Runs only when updata started the idle animation, which it does only for status "1";
     * otherwise nothing happens.
     */
    private void startClickAnomotion() {
        //点击后的操作
        if (ivQifuAnimotin1 != null) {
            isAnimotionEnd = false;


            // Stops the idle loop, then chains: button exit, GIF, name shake, name-badge pop and
            // detail animation, each started from the previous one's end callback.
            AnimationUtil.with().AnimatorSetStop(ivQifuAnimotin1);
            AnimationUtil.with().qifuImageAnimotion2(activity, ivQifu, new AnimationUtil.AnimationEnd() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ivQifu.setVisibility(View.GONE);
                    AnimationUtil.with().qifuDaFuAnimotion(activity, ivGif, new AnimationUtil.AnimationEnd() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ivGif.setVisibility(View.GONE);
                            //抖动名字
                            AnimationUtil.with().nameAnimotion(truename);
                            // The sent-blessing badge shakes only when updata made it visible.
                            if (ivNameXiao.getVisibility() == View.VISIBLE)
                                AnimationUtil.with().nameAnimotion(ivNameXiao);
                            AnimationUtil.with().nameImageAnimotion(ivNameFu, new AnimationUtil.AnimationEnd() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ivQifu.setImageResource(R.drawable.zhong_card_qifu_details);
                                    AnimationUtil.with().qifuImageAnimotion3(activity, ivXiangQingAnimotin, new AnimationUtil.AnimationEnd() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // Only the last animation in the chain re-enables
                                            // blessing taps.
                                            isAnimotionEnd = true;
                                            T.showToast("祈福完成");
                                        }
                                    });
                                }
                            });
                        }

                    });
                }
            });
            // The status flips to "3" as soon as the chain starts, so setFuIcon shows the received
            // state and later taps open the blessing list.
            member_status = "3";
            setFuIcon();
        }

    }

    /**
     * Asks the server about the chat relation for the key; state_del "0" calls onOneClick, and
     * anything else or a MyException error calls onTwoClick.
     */
    public void isFriend(String key, OnTwoClickListener listener) {
        Log.e("TAG", "融云key == " + key);
        Map<String, String> map = OkUtil.getMapToken();
        map.put("key", key);

        OkUtil.post("/Affinity/getAffinityChatDel", this, map, new JsonCallback<ResponseBean<IsFirendBean>>(false) {

            @Override
            public void onSuccess(Response<ResponseBean<IsFirendBean>> response) {
                IsFirendBean isFirendBean = response.body().obj;
                Log.e("TAG", "判断是否为友 == " + response.body().toString() + " == " + response.body().msg);
                if (TextUtils.equals("0", isFirendBean.getState_del())) {
                    listener.onOneClick("");
                } else {
                    listener.onTwoClick("");
                }
            }

            @Override
            public void onError(Response<ResponseBean<IsFirendBean>> response) {
                if (response.getException() instanceof MyException) {
                    listener.onTwoClick("");
                } else {
                    // Non-MyException failures reach neither listener method; only a network toast
                    // is shown.
                    T.showToast(getString(R.string.net_errr));
                }
            }

        });
    }

    private void GetUserDateing() {
        LoadDialog.show(activity, getString(R.string.loding_message));
        Map<String, String> map = OkUtil.getMapToken();

        OkUtil.post("/Member/getMemberInfo", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                SucessOkGoUserInfo userInfo = response.body().obj;
                Log.i("SucessUserInfo", userInfo + "");
                String member_is_pwd = userInfo.member_is_pwd;
                String member_pwd_life = userInfo.member_pwd_life;

                tvSex = (ImageView) findViewById(R.id.tv_sex);
                tvSex.setImageResource(userInfo.member_sex.equals("1") ? R.mipmap.sex_boy : R.mipmap.sex_girl);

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

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and cancels the card request by its tag before destruction so a
        // late response does not update this finished screen.
        LoadDialog.dismiss(activity);
        OkGo.getInstance().cancelTag("/Member/getMemberInfoByKey");
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one right after onCreate, so the card is
        // requested twice when the screen opens.
        getData();  // 返回的时候重新刷新一下界面
        super.onResume();
        // The page-start record for "personal_card" is paired with the page-end call in onPause.
        PageStatisticsUtils.getInstants().onPageStart(activity, "personal_card");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "personal_card");
    }
}
