/*
 * The fragment is the signed-in member's profile page. It inflates its layout once, fetches member
 * info from "/Member/getMemberInfo", and fills in counters, badges, the name, the avatar and a
 * background image. It also sends taps on its rows and icons to other screens. A BounceScrollView
 * drives two effects: overscroll stretches the header and background together, and scrolling fades
 * in a top bar while swapping between two sets of scan and code icons. Tapping the background
 * opens an image picker. The picked image comes back through onActivityResult, shows at once as a
 * preview, is uploaded and saved, and then the profile is fetched again. The fields bagimage,
 * image, userInfo and number_one are shared between the network callback, the click handlers and
 * the image loaders.
 */
package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.TwoweimaActivity;
import com.welvonia.affine.activity.my.GCActivity;
import com.welvonia.affine.activity.my.MyJiaPuActivity1;
import com.welvonia.affine.activity.my.NewPersonalDTActivity;
import com.welvonia.affine.activity.my.Personal1Activity;
import com.welvonia.affine.activity.my.UserSettingActivity;
import com.welvonia.affine.activity.my.daiguan.SencondLoginActivity;
import com.welvonia.affine.activity.my.qifu.MyQifuActivity;
import com.welvonia.affine.activity.qinhe.AboutUsActivity;
import com.welvonia.affine.activity.remind.RemindMainActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleMainActivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.classic.OneKeyShareUtils;
import com.welvonia.affine.eventBean.UserRefreshEventBean;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.BimpYa;
import com.welvonia.affine.utils.BounceScrollView;
import com.welvonia.affine.utils.Fragment4BackUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.dialog.LoadDialog;
import com.welvonia.affine.zxing.ZXCaptureActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each call to onHideOrResume fetches the profile again, so the page refreshes whenever the base
 * class signals a hide or resume.
 */
public class MyFragment extends BaseMainFragment {
    /**
     * Stays null until the first successful profile response; the my_dynamic tap checks it before
     * building its extras.
     */
    SucessOkGoUserInfo userInfo;
    RelativeLayout rl_top;
    ViewGroup.LayoutParams layoutParams;
    ViewGroup.LayoutParams imagelayoutParams;
    /**
     * The header's resting layout height, read once in initView; overscroll adds to it, and the
     * release animation returns to it.
     */
    int height;
    private View view;
    private TextView tvFamliyNum;
    private TextView tvJiaoNanNum;
    private View jiaonang, daiguan;
    private TextView tv_daiguan;
    /**
     * The most recent stretched height, kept as the start value for the release animation in
     * doScaleXByCode.
     */
    int h = 0;

    private RelativeLayout title_iamge;

    private View information;
    private View red_centre;
    private ImageViewCanvas icon;
    /**
     * The background URL built in setData; uploadImageThread replaces it with a local file path
     * while an upload runs.
     */
    private String bagimage;
    private TextView username;
    private View rlset;
    private View yaoqin_trail;
    private Intent intent;
    private String name;
    private View rlXing;


    private View rlMyQifu;
    private View myFamliy;
    private LinearLayout life;
    private View ivNameFu;
    private View ivNameXiao;
    private View llAboutUs;

    /**
     * Static, so one value is shared by every instance of this class. It holds
     * member_register_state, and the value "1" picks the administrator label in setData.
     */
    public static String member_isaccount;
    /**
     * Holds member_is_pwd from the profile; while it is empty, the life row refuses to open and
     * shows a please-wait toast.
     */
    private String number_one;
    private String pwd_life;
    private LinearLayout my_dynamic;
    private LinearLayout llJiapu;
    private String sex;
    private ImageView image_twoweima;
    private String member_account;
    /**
     * The avatar URL, left as the empty string until a profile with a non-empty member_avatar
     * arrives; getbgImage falls back to it when no background is set.
     */
    private String image = "";
    private ImageView ivBg;
    private ImageView scan;
    ImageView iv_my_dynamic;
    ImageView iv_scan1;
    ImageView image_twoweima1;

    /**
     * The inflated view is cached in a field. The first call inflates, binds views and starts the
     * fetch. Later calls reuse the same view with its listeners and data, clear the container's
     * children instead of fetching again, and return the cached view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStatusBar(true);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my, container, false);
            initView();
            initData();
        } else {
            container.removeAllViews();
        }
        return view;
    }

    /**
     * The single reload entry point, called on creation, on hide or resume, after a failed upload
     * and after a background is saved.
     */
    private void initData() {
        GetUserData();
    }


    /**
     * Every lookup here goes through the cached view, so this must run only after inflation in
     * onCreateView.
     */
    private void initView() {
        tv_daiguan = findViewById(R.id.tv_daiguan);
        title_iamge = findViewById(R.id.title_iamge);
        tvFamliyNum = findViewById(R.id.tvFamliyNum);
        tvJiaoNanNum = findViewById(R.id.tvJiaoNanNum);

        llAboutUs = findViewById(R.id.ll_about_us);
        rlXing = findViewById(R.id.rlXing);
        rlset = findViewById(R.id.rlset);
        myFamliy = findViewById(R.id.myFamliy);
        rlMyQifu = findViewById(R.id.rlMyQifu);
        jiaonang = findViewById(R.id.jiaonang);
        daiguan = findViewById(R.id.daiguan);
        icon = findViewById(R.id.me_bag_imageView);
        ivBg = findViewById(R.id.iv_bg);
        ivNameFu = findViewById(R.id.ivNameFu);
        ivNameXiao = findViewById(R.id.ivNameXiao);
        username = findViewById(R.id.username);
        information = findViewById(R.id.information);
        my_dynamic = findViewById(R.id.my_dynamic);
        llJiapu = findViewById(R.id.llJiapu);
        red_centre = findViewById(R.id.red_centre);
        yaoqin_trail = findViewById(R.id.yaoqin_trail);
        image_twoweima = findViewById(R.id.image_twoweima);
        life = findViewById(R.id.life);
        iv_my_dynamic = findViewById(R.id.iv_my_dynamic);
        scan = findViewById(R.id.iv_scan);
        rl_top = findViewById(R.id.rl_top);
        BounceScrollView scrollView = findViewById(R.id.bs_rootView);
        // Keeps the LayoutParams objects themselves; the scroll callbacks change their height and
        // set them back on the views to force a relayout.
        layoutParams = title_iamge.getLayoutParams();
        imagelayoutParams = ivBg.getLayoutParams();
        height = layoutParams.height;
        iv_scan1 = findViewById(R.id.iv_scan1);
        image_twoweima1 = findViewById(R.id.image_twoweima1);
        // A height of -1 means the overscroll was released, and any other value is the extra
        // stretch in pixels. For example, with a resting height of 600 and a callback of 80, h
        // becomes 680, and both the header and the background are set to 680.
        scrollView.setCallBack(new BounceScrollView.CallBack() {
            @Override
            public void callback(int height) {
                if (height == -1) {
                    doScaleXByCode();
                } else {
                    h = MyFragment.this.height + height;
                    layoutParams.height = MyFragment.this.h;
                    imagelayoutParams.height = MyFragment.this.h;
                    ivBg.setLayoutParams(imagelayoutParams);
                    // Each stretch step requests the background again through getbgImage, which
                    // also stores the URL under "myhomebg".
                    getbgImage(bagimage);
                    title_iamge.setLayoutParams(layoutParams);
                }
            }

        });

        // At rest, the top bar background and the bar's scan and code icons are fully transparent,
        // so only the icons inside the header show.
        rl_top.getBackground().setAlpha(0);
        image_twoweima1.setAlpha(0);
        iv_scan1.setAlpha(0);

        // scrollY is used directly as an alpha in the range 0 to 255. At scrollY 100, the bar and
        // its icons get alpha 100 and the header icons get 155. Past 255, the swap is complete.
        // Below 20, the header icons stay fully opaque, the bar icons stay hidden, and only the
        // bar background follows scrollY.
        scrollView.setOnScrollListener(new BounceScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {

                if (scrollY > 255) {
                    rl_top.getBackground().setAlpha(255);
                    iv_scan1.setAlpha(255);
                    image_twoweima1.setAlpha(255);
                    image_twoweima.setAlpha(0);
                    scan.setAlpha(0);
                } else if (scrollY < 20) {
                    rl_top.getBackground().setAlpha((0));
                    rl_top.getBackground().setAlpha((scrollY));
                    scan.setAlpha(255);
                    image_twoweima.setAlpha(255);
                    image_twoweima1.setAlpha(0);
                    iv_scan1.setAlpha(0);
                } else {
                    rl_top.getBackground().setAlpha((scrollY));
                    scan.setAlpha(255 - scrollY);
                    image_twoweima.setAlpha(255 - scrollY);
                    image_twoweima1.setAlpha((scrollY));
                    iv_scan1.setAlpha((scrollY));
                }
            }
        });

        setOnColick();
        getbgImage((String) SPUtils.get("myhomebg", ""));

    }

    /**
     * Animates from the last stretched height h back to the resting height over 1000 ms, writing
     * each frame's value into both LayoutParams. The animated value is turned into an int by
     * parsing its string form.
     */
    private void doScaleXByCode() {
        ValueAnimator scaleY = ValueAnimator.ofInt(h, height);
        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = Integer.valueOf("" + animation.getAnimatedValue());
                layoutParams.height = animatorValue;
                imagelayoutParams.height = animatorValue;
                ivBg.setLayoutParams(imagelayoutParams);
                title_iamge.setLayoutParams(layoutParams);
            }
        });
        scaleY.setTarget(ivBg);
        scaleY.setDuration(1000L);
        scaleY.start();
    }

    /**
     * All of these views share one listener, which chooses the action by view id.
     */
    public void setOnColick() {

        rlXing.setOnClickListener(onClickListener);
        rlMyQifu.setOnClickListener(onClickListener);
        jiaonang.setOnClickListener(onClickListener);
        daiguan.setOnClickListener(onClickListener);
        username.setOnClickListener(onClickListener);
        icon.setOnClickListener(onClickListener);
        information.setOnClickListener(onClickListener);
        my_dynamic.setOnClickListener(onClickListener);
        llJiapu.setOnClickListener(onClickListener);
        red_centre.setOnClickListener(onClickListener);
        yaoqin_trail.setOnClickListener(onClickListener);
        image_twoweima.setOnClickListener(onClickListener);
        life.setOnClickListener(onClickListener);
        rlset.setOnClickListener(onClickListener);
        myFamliy.setOnClickListener(onClickListener);
        scan.setOnClickListener(onClickListener);
        ivBg.setOnClickListener(onClickListener);
        llAboutUs.setOnClickListener(onClickListener);
    }

    /**
     * Opening the life screen needs member_is_pwd from a loaded profile; until then, only a toast
     * is shown.
     */
    private void GetUserDateing() {
        if (TextUtils.isEmpty(number_one)) {
            T.showToast("正在初始化，请稍后再试");
            return;
        }

        LXYTrackActivity.startActivity();
    }


    /**
     * The information row and the avatar both open Personal1Activity with request code 3, and its
     * return posts a refresh event in onActivityResult. The background, scan and invite taps
     * return early when isHaveNet() reports false.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlXing:
                    MyFragment.this.startActivity(new Intent(getActivity(), GCActivity.class));
                    break;
                case R.id.rlMyQifu:
                    MyQifuActivity.start(getContext(), PrefUtils.getMumberId(getContext()));

                    break;
                case R.id.llJiapu:
                    MyJiaPuActivity1.start(activity, PrefUtils.getMumberId(activity));

                    break;
                case R.id.jiaonang:
                    TimeCapsuleMainActivity.startActivity(false);

                    break;
                case R.id.daiguan:
                    // Passes "num" set to "1" in the extras to the screen it opens.
                    intent = new Intent(getActivity(), SencondLoginActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("num", "1");
                    intent.putExtras(bundle1);
                    startActivity(intent);

                    break;
                case R.id.iv_bg:
                    if (!isHaveNet()) {
                        return;
                    }
                    // The picker is prepared with ivBg and then shown from this fragment.
                    // onActivityResult accepts only picker results that carry request code 100.
                    Fragment4BackUtils.getInstants().initImagePickerUtils(ivBg);
                    ImagePickerUtils.getInstance().showdialog(MyFragment.this, 0);

                    break;
                case R.id.information:
                    intent = new Intent(getActivity(), Personal1Activity.class);
                    startActivityForResult(intent, 3);

                    break;
                case R.id.iv_scan:
                    if (!isHaveNet()) {
                        return;
                    }
                    scan();

                    break;
                case R.id.me_bag_imageView:
                    intent = new Intent(getActivity(), Personal1Activity.class);
                    startActivityForResult(intent, 3);

                    break;
                case R.id.image_twoweima:
                    Intent intent2 = new Intent(getActivity(), TwoweimaActivity.class);
                    startActivity(intent2);

                    break;
                case R.id.life:
                    GetUserDateing();

                    break;
                case R.id.my_dynamic:
                    // The intent is built before the null check; if the profile has not loaded
                    // yet, the toast shows and nothing starts.
                    intent = new Intent(getActivity(), NewPersonalDTActivity.class);
                    intent.putExtra("truename", name);
                    intent.putExtra("member_id", PrefUtils.getMumberId(QinHeApp.getContext()));
                    if (userInfo == null) {
                        T.showToast("正在初始化，请稍后再试");
                        break;
                    }
                    intent.putExtra("headiv", userInfo.member_avatar);
                    startActivity(intent);

                    break;
                case R.id.rlset:
                    intent = new Intent(getActivity(), UserSettingActivity.class);
                    startActivity(intent);

                    break;
                case R.id.yaoqin_trail:
                    if (!isHaveNet()) {
                        return;
                    }

                    // Starts the add-friend share through the application context of the host
                    // activity.
                    showShare();
                    break;
                case R.id.myFamliy:
                    RemindMainActivity.startActivity();

                    break;
                case R.id.ll_about_us:
                    AboutUsActivity.startActivity();

                    break;
            }
        }
    };

    private void showShare() {
        OneKeyShareUtils.getInstants().showShareAddFriend(activity.getApplication());
    }

    @Override
    public void setStatusBar() {
        setStatusBar(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The cast is unchecked: the caller's declared type decides T, so a mismatched layout id fails
     * with a ClassCastException at the assignment. It needs view to be inflated already.
     */
    public <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * The scanner opens only in the grant callback; both the denial callback and the other-outcome
     * callback are empty, so refusing the camera does nothing visible.
     */
    public void scan() {

        String[] permissions = {Manifest.permission.CAMERA};
        MyPermissionUtil.requestPermissions(getActivity(), permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {


                // Three "0" entries are passed as "isShowAdd", together with relations_type "-1",
                // and FLAG_ACTIVITY_CLEAR_TOP is set on the scanner intent.
                ArrayList<String> isShowAdd = new ArrayList<>();
                isShowAdd.add("0");
                isShowAdd.add("0");
                isShowAdd.add("0");
                // 打开二维码扫描
                Intent intent = new Intent();
                intent.setClass(getActivity(), ZXCaptureActivity.class);
                intent.putExtra("relations_type", "-1");
                intent.putStringArrayListExtra("isShowAdd", isShowAdd);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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

    @Override
    public void onDestroy() {
        // Closes any loading dialog shown by an upload before the fragment goes away.
        LoadDialog.dismiss(getActivity());
        super.onDestroy();
    }

    @Override
    public void onHideOrResume() {
        super.onHideOrResume();
        initData();
    }

    /**
     * Posts the token map from OkUtil.getMapToken. On success, the response's obj goes to setData;
     * on error, only the default handling in JsonCallback runs.
     */
    private void GetUserData() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Member/getMemberInfo", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                setData(response.body().obj);
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * The background URL is ConnUrls.base plus member_avatar when member_background is empty.
     * Otherwise it is ConnUrls.base, a slash, and member_background; for example, "bg/a.jpg"
     * becomes base + "/bg/a.jpg".
     */
    private void setData(SucessOkGoUserInfo userInfo) {
        this.userInfo = userInfo;

        sex = userInfo.member_sex + "";
        if (StringUtil.isEmpty(userInfo.member_background)) {
            bagimage = ConnUrls.base + userInfo.member_avatar;
        } else {
            bagimage = ConnUrls.base + "/" + userInfo.member_background;
        }
        name = userInfo.member_truename;
        member_account = userInfo.member_account;
        member_isaccount = userInfo.member_register_state;
        number_one = userInfo.member_is_pwd;
        pwd_life = userInfo.member_pwd_life;

        // Only the exact value "1" selects the administrator label; empty or any other value
        // selects the other one.
        if (!TextUtils.isEmpty(member_isaccount) && member_isaccount.equals("1")) {
            tv_daiguan.setText("管理员账号");
        } else {
            tv_daiguan.setText("代管账号");
        }


        if (!TextUtils.isEmpty(userInfo.member_avatar)) {
            image = ConnUrls.base + userInfo.member_avatar;
        }


        // A counter is hidden only when its value equals "0". A null value does not equal "0", so
        // the counter stays visible with empty text.
        if (!TextUtils.equals("0", userInfo.have_matter)) {
            tvFamliyNum.setVisibility(View.VISIBLE);
            tvFamliyNum.setText(userInfo.have_matter);
        } else {
            tvFamliyNum.setVisibility(View.GONE);
        }

        if (!TextUtils.equals("0", userInfo.capsule_num)) {
            tvJiaoNanNum.setVisibility(View.VISIBLE);
            tvJiaoNanNum.setText(userInfo.capsule_num);
        } else {
            tvJiaoNanNum.setVisibility(View.GONE);
        }

        // The two badges use different tests: bless_send shows for anything except "0", while
        // bless_receive shows only for exactly "1".
        if (!TextUtils.equals("0", userInfo.bless_send)) {
            ivNameXiao.setVisibility(View.VISIBLE);
        } else {
            ivNameXiao.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", userInfo.bless_receive)) {
            ivNameFu.setVisibility(View.VISIBLE);
        } else {
            ivNameFu.setVisibility(View.GONE);
        }

        // Falls back to the account name when the member has no real name set.
        if (TextUtils.isEmpty(name)) {
            username.setText(member_account);
        } else {
            username.setText(name);
        }
        // Stores the profile through SPUtils before the images load.
        SPUtils.saveUserMsg(userInfo);

        displayimage();
        displayimage();
        // Loads the dynamic-row thumbnail from base plus a slash plus article_photo, with the
        // local zhong_my_dongtai drawable passed as the fallback.
        GlideUtils.getInstance().lodeAliCriImage(getContext(),ConnUrls.base + "/" + userInfo.article_photo,iv_my_dynamic,R.drawable.zhong_my_dongtai);
    }


    /**
     * Loads the background from bagimage and the avatar from image.
     */
    private void displayimage() {
        getbgImage(bagimage);
        getImage(image);
    }

    /**
     * The parameter shadows the field. An empty value falls back to the avatar URL, and the chosen
     * value is saved under "myhomebg" so that initView can show it on the next creation before the
     * network answers. The loaded drawable is set on ivBg by hand through a SimpleTarget.
     */
    private void getbgImage(String bagimage) {
        if (StringUtil.isEmpty(bagimage)) {
            bagimage = image;
        }

        SPUtils.putString("myhomebg",bagimage);
        GlideApp.with(getActivity()).asDrawable().load(bagimage).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                ivBg.setImageDrawable(resource);
            }
        });
    }

    /**
     * Passes the member's sex string along with the avatar URL to the circular image loader.
     */
    private void getImage(String image) {
        GlideUtils.getInstance().lodeCriImage(getActivity(), image, icon, sex);
    }

    /**
     * Request code 3 posts a UserRefreshEventBean whatever the result code. Result code 1004 reads
     * the "extra_result_items" list and 1005 reads the "extra_image_items" list, but both only
     * when the request code is 100 and data is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 3:
                EventBus.getDefault().post(new UserRefreshEventBean());

                break;
        }
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    setImageToView(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    setImageToView(images);
                }
            }
        }
    }

    protected void setImageToView(ArrayList<ImageItem> images) {
        uploadImageThread(images);
    }

    /**
     * A null or empty message falls back to the default failure text. The refetch restores the
     * server's background in place of the local preview.
     */
    private void onUploadFailed(String s) {
        LoadDialog.dismiss(getActivity());
        T.showToast(TextUtils.isEmpty(s) ? "上传失败" : s);
        initData();
    }

    /**
     * Needs a non-empty list, since only the first image is used. Its local path is shown at once
     * and is also saved under "myhomebg" by getbgImage.
     */
    private void uploadImageThread(List<ImageItem> images) {
        bagimage = images.get(0).path;
        getbgImage(bagimage);

   showLoad("正在发布");


        // This is a chain of callbacks: prepare bitmaps, upload them, save the joined result as
        // the user background, then refetch the profile. Each step runs only after the previous
        // one succeeds. On any error the loading dialog closes, a message shows and the profile is
        // refetched, which replaces the local preview.
        BimpYa.getInstance().initBitMap(activity, images, new BimpYa.onUploaderlistener() {
            @Override
            public void onSuccese(List<BitMapInfo> s) {
                AliUploadUtils.getInstance().uploadImageThread(getActivity(), s, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> strList) {
                        // Joins the uploaded names with commas and then cuts off the trailing
                        // comma, so ["a", "b"] becomes "a,b". This needs at least one entry.
                        String str = "";
                        for (int i = 0; i < strList.size(); i++) {
                            str += strList.get(i) + ",";

                        }
                        str = str.substring(0, str.length() - 1);
                        // Saves the joined string as the member background; success runs a profile
                        // refetch.
                        OkUtil.getInstance().upUserBg(activity, str, new OkUtil.onNetlistener() {
                            @Override
                            public void onSuccese(Response<ResponseBean> s) {
                                initData();

                            }

                            @Override
                            public void onErrer(String s) {
                                onUploadFailed(s);
                            }
                        });

                    }

                    @Override
                    public void onErrer(String s) {
                        onUploadFailed(s);
                    }
                });

            }

            @Override
            public void onErrer(String s) {
                onUploadFailed(s);
            }
        });


    }
}
