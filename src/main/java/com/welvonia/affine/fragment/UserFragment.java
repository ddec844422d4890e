/*
 * Drives the user profile tab: the bound UserVM loads the member profile and passes it to setData,
 * which stores the fields, fills labels and badges, fills the escrow row and redraws the header
 * through setImage. A bounce scroll view stretches the header while it is pulled, animates it back
 * on release, and crossfades the top bar and its two icon pairs as the page scrolls. One shared
 * click listener sends taps to other screens. Tapping the background starts PhotoUtiles cropping;
 * the result is prepared, uploaded, registered with the server, and the profile is then reloaded
 * through mVM.initData. The bagimage and image fields are shared by setData, the upload path and
 * setImage, so setImage draws whatever they last held.
 */
package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.activity.InviteActivity;
import com.welvonia.affine.activity.TwoweimaActivity;
import com.welvonia.affine.activity.energyNotes.EnergyNotesListActivity;
import com.welvonia.affine.activity.genealogy.GenealogyHomeActivity;
import com.welvonia.affine.activity.my.GCActivity;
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
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.FragmentUserBinding;
import com.welvonia.affine.eventBean.UserRefreshEventBean;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.BimpYa;
import com.welvonia.affine.utils.BounceScrollView;
import com.welvonia.affine.utils.GlideAppUtils;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.NetUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.dialog.LoadDialog;
import com.welvonia.affine.viewmodle.UserVM;
import com.welvonia.affine.zxing.ZXCaptureActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseBindingFragment<FragmentUserBinding, UserVM> {

    /**
     * Header layout params are captured once in initView and changed in place by the stretch and
     * spring-back code, so initView must run before either callback fires.
     */
    ViewGroup.LayoutParams layoutParams;
    ViewGroup.LayoutParams imagelayoutParams;
    /**
     * Resting header height in pixels, which pull offsets are added to.
     */
    int height;
    /**
     * Current stretched header height, used as the start value of the spring-back animation.
     */
    int h = 0;
    /**
     * Drawable shown as the background when bagimage is empty; set by setBg.
     */
    int bg = R.mipmap.user_white_bg;
    /**
     * Background URL or local preview path; empty means the bg resource is drawn instead.
     */
    String bagimage;
    /**
     * Avatar URL; setData only overwrites it when the profile carries an avatar.
     */
    String image;
    /**
     * Static, so it is shared across instances; setData stores the last register state here, and
     * "1" selects the administrator label.
     */
    public static String member_register_state = "";
    public String name;
    public String member_account;

    public String pwd_life;
    /**
     * Copy of member_is_pwd; the life click case treats an empty value as the profile not being
     * loaded yet.
     */
    public String number_one;
    /**
     * Last loaded profile; null until setData runs, which the dynamic click case checks.
     */
    SucessOkGoUserInfo userInfo;

    /**
     * Only picks the resource; the change is visible at the next setImage call.
     */
    public void setBg(boolean isWhite) {
        if (isWhite) {
            bg = R.mipmap.user_white_bg;
        } else {
            bg = R.mipmap.user_xinkong_bg;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected UserVM getVM() {
        return new UserVM(getActivity(), this);
    }

    @Override
    protected void initView() {
        // 200dp converted to pixels gives the baseline header height.
        height = dp2px(200.0F);
        BounceScrollView scrollView = (BounceScrollView) findViewById(R.id.bs_rootView);
        layoutParams = mBinding.titleIamge.getLayoutParams();
        imagelayoutParams = mBinding.ivBg.getLayoutParams();

        scrollView.setCallBack(new BounceScrollView.CallBack() {
            @Override
            public void callback(int y) {
                // -1 signals release and starts the spring-back. Any other y is the pull distance:
                // with height at 600px and y at 90, both header views become 690px tall.
                if (y == -1) {
                    doScaleXByCode();
                } else {
                    h = height + y;
                    layoutParams.height = h;
                    imagelayoutParams.height = h;
                    mBinding.ivBg.setLayoutParams(imagelayoutParams);
                    mBinding.titleIamge.setLayoutParams(layoutParams);
                    // Images are reloaded into the resized views.
                    setImage();
                }
            }
        });
        // The top bar and the second icon pair start fully transparent; the scroll handler brings
        // them in.
        mBinding.rlTop.getBackground().setAlpha(0);
        mBinding.imageTwoweima1.setAlpha(0);
        mBinding.ivScan1.setAlpha(0);
        scrollView.setOnScrollListener(new BounceScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Alpha follows the scroll offset on the 0–255 scale. Above 255 the bar and second
                // icon pair are opaque and the first pair is hidden. At scrollY 100 the bar is at
                // 100, the first pair at 155 and the second pair at 100, crossfading between them.
                if (scrollY > 255) {
                    mBinding.rlTop.getBackground().setAlpha(255);
                    mBinding.ivScan1.setAlpha(255);
                    mBinding.imageTwoweima1.setAlpha(255);
                    mBinding.imageTwoweima.setAlpha(0);
                    mBinding.ivScan.setAlpha(0);
                } else if (scrollY < 20) {
                    mBinding.rlTop.getBackground().setAlpha(0);
                    mBinding.rlTop.getBackground().setAlpha(scrollY);
                    mBinding.ivScan.setAlpha(255);
                    mBinding.imageTwoweima.setAlpha(255);
                    mBinding.imageTwoweima1.setAlpha(0);
                    mBinding.ivScan1.setAlpha(0);
                } else {
                    mBinding.rlTop.getBackground().setAlpha(scrollY);
                    mBinding.ivScan.setAlpha(255 - scrollY);
                    mBinding.imageTwoweima.setAlpha(255 - scrollY);
                    mBinding.imageTwoweima1.setAlpha(scrollY);
                    mBinding.ivScan1.setAlpha(scrollY);
                }
            }
        });
        setOnClick();
    }

    /**
     * Animates both header views from the last pulled height h back to height over 1000 ms. A
     * release at 690px runs 690 down to 600 and writes each value into both layout params.
     */
    private void doScaleXByCode() {
        ValueAnimator scaleY = ValueAnimator.ofInt(h, height);
        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is turned into an int through its string form.
                int animatorValue = Integer.valueOf(animation.getAnimatedValue() + "");
                layoutParams.height = animatorValue;
                imagelayoutParams.height = animatorValue;
                mBinding.ivBg.setLayoutParams(imagelayoutParams);
                mBinding.titleIamge.setLayoutParams(layoutParams);
            }
        });
        scaleY.setTarget(mBinding.ivBg);
        scaleY.setDuration(1000);
        scaleY.start();
    }

    @Override
    protected void initData() {
        // The escrow row is hidden for a stored register state of "1"; setdaiguan later sets its
        // visibility again from the escrow list.
        String type = PrefUtils.getString(getActivity(), "member_register_state", "");
        if ("1".equals(type)) {
            mBinding.llGroup.setVisibility(View.GONE);
        } else {
            mBinding.llGroup.setVisibility(View.VISIBLE);
        }

    }

    public void setData(SucessOkGoUserInfo userInfo) {
        this.userInfo = userInfo;
        if (StringUtil.isEmpty(userInfo.member_background)) {
            bagimage = "";
        } else {
            // The background path gets a "/" between base and path, while the avatar path below is
            // appended to base directly.
            bagimage = ConnUrls.base + "/" + userInfo.member_background;
        }
        if (!TextUtils.isEmpty(userInfo.member_avatar)) {
            image =  ConnUrls.base + userInfo.member_avatar;
        }
        name = userInfo.member_truename;
        member_account = userInfo.member_account;
        member_register_state = userInfo.member_register_state;
        number_one = userInfo.member_is_pwd;
        pwd_life = userInfo.member_pwd_life;
        // Only the exact value "1" gives the administrator label; null, empty or anything else
        // gives the escrow label.
        if (!TextUtils.isEmpty(member_register_state) && member_register_state.equals("1")) {
            mBinding.tvDaiguan.setText("管理员账号");
        } else {
            mBinding.tvDaiguan.setText("代管账号");
        }
        // Counts arrive as strings. Any value other than "0", including null, shows the badge with
        // that text.
        if (!TextUtils.equals("0", userInfo.have_matter)) {
            mBinding.tvFamliyNum.setVisibility(View.VISIBLE);
            mBinding.tvFamliyNum.setText(userInfo.have_matter);

        } else {
            mBinding.tvFamliyNum.setVisibility(View.GONE);
        }
        if (!TextUtils.equals("0", userInfo.capsule_num)) {
            mBinding.tvJiaoNanNum.setVisibility(View.VISIBLE);
            mBinding.tvJiaoNanNum.setText(userInfo.capsule_num);
        } else {
            mBinding.tvJiaoNanNum.setVisibility(View.GONE);
        }
        if (!TextUtils.equals("0", userInfo.bless_send)) {
            mBinding.ivNameXiao.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivNameXiao.setVisibility(View.GONE);
        }
        // This badge shows only on exactly "1", unlike the badges above, which show unless the
        // value is "0".
        if (TextUtils.equals("1", userInfo.bless_receive)) {
            mBinding.ivNameFu.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivNameFu.setVisibility(View.GONE);
        }
        // Falls back to the account when the real name is empty.
        if (TextUtils.isEmpty(name)) {
            mBinding.username.setText(member_account);
        } else {
            mBinding.username.setText(name);
        }
        setdaiguan(userInfo.escrowlist);
        SPUtils.saveUserMsg(userInfo);
        // A stored member_style of "1" selects the starry background; any other value, including
        // none, selects the white one.
        setBg(!"1".equals(SQLUtils.newInstance().getString("member_style")));
        setImage();
    }

    /**
     * Fills the fixed child slots of llGroup, where each slot is a LinearLayout with an avatar
     * ImageView at child 0 and a name TextView at child 1. All slots are first made invisible with
     * their listeners cleared, so slots past the list keep their space but show nothing and ignore
     * taps. Four or more entries fill every child slot; fewer fill list.size() slots, so two
     * entries show the first two slots. Tapping a slot calls mVM.dateforMain with that entry's
     * member id. An empty or null list hides the whole row.
     */
    public void setdaiguan(List<SucessOkGoUserInfo.EscrowlistBean> list) {
        if (list == null || list.size() == 0) {
            mBinding.llGroup.setVisibility(View.GONE);
        } else {
            int numNow = 0;
            mBinding.llGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < mBinding.llGroup.getChildCount(); i++) {
                LinearLayout ll = (LinearLayout) mBinding.llGroup.getChildAt(i);
                ll.setVisibility(View.INVISIBLE);
                ll.setOnClickListener(null);
            }
            if (list.size() >= 4) {
                numNow = mBinding.llGroup.getChildCount();
            } else {
                numNow = list.size();
            }

            for (int i = 0; i < numNow; i++) {
                LinearLayout ll = (LinearLayout) mBinding.llGroup.getChildAt(i);
                ll.setVisibility(View.VISIBLE);
                ImageView iv = (ImageView) ll.getChildAt(0);
                TextView tv = (TextView) ll.getChildAt(1);
                GlideAppUtils.lodingCircle(getActivity(), ConnUrls.base + list.get(i).getMember_avatar(), iv);
                tv.setText(list.get(i).getMember_truename());
                // Effectively final copy of the index for the anonymous listener.
                int finalI = i;
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVM.dateforMain(list.get(finalI).getMember_id());
                    }
                });

            }

        }
    }


    public void setImage() {

        // A custom background URL or preview path wins over the bg resource.
        if (StringUtil.isEmpty(bagimage)) {
            GlideAppUtils.loding(getActivity(), bg, mBinding.ivBg);
        } else {
            GlideAppUtils.loding(getActivity(), bagimage, mBinding.ivBg);
        }
        GlideAppUtils.lodeAliCriImage(getActivity(), image, mBinding.meBagImageView, R.drawable.zhong_user_der);
    }

    /**
     * Every view here shares one listener, which dispatches on the view id.
     */
    public void setOnClick() {
        mBinding.rlXing.setOnClickListener(onClickListener);
        mBinding.rlMyQifu.setOnClickListener(onClickListener);
        mBinding.daiguan.setOnClickListener(onClickListener);
        mBinding.username.setOnClickListener(onClickListener);
        mBinding.meBagImageView.setOnClickListener(onClickListener);
        mBinding.information.setOnClickListener(onClickListener);//信息
        mBinding.llJiapu.setOnClickListener(onClickListener);
        mBinding.yaoqinTrail.setOnClickListener(onClickListener);
        mBinding.imageTwoweima.setOnClickListener(onClickListener);
        mBinding.rlset.setOnClickListener(onClickListener);//设置按钮
        mBinding.myFamliy.setOnClickListener(onClickListener);//我的事务
        mBinding.ivScan.setOnClickListener(onClickListener);//扫描
        mBinding.ivBg.setOnClickListener(onClickListener);//背景
        mBinding.llAboutUs.setOnClickListener(onClickListener);//关于我们部分
        mBinding.myDynamic.setOnClickListener(onClickListener);
        mBinding.llenergy.setOnClickListener(onClickListener);
        mBinding.jiaonang.setOnClickListener(onClickListener);//时光胶囊
    }

    /**
     * Requests camera permission. On grant, it opens ZXCaptureActivity with relations_type "-1",
     * an isShowAdd list of three "0" entries and FLAG_ACTIVITY_CLEAR_TOP. The other two outcomes
     * do nothing.
     */
    public void scan() {
        String[] permission = new String[]{Manifest.permission.CAMERA};
        MyPermissionUtil.requestPermissions(getActivity(), permission, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                ArrayList<String> isShowAdd = new ArrayList<>();
                isShowAdd.add("0");
                isShowAdd.add("0");
                isShowAdd.add("0");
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
        // Closes any loading dialog that the upload showed, before the fragment is torn down.
        LoadDialog.dismiss(getActivity());
        super.onDestroy();
    }

    @Override
    public void onHideOrResume() {
        super.onHideOrResume();
        // Reloads the profile each time the base class calls this hook, so counts and badges
        // refresh when the tab comes back.
        mVM.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reused by several click cases; it holds the last intent built.
     */
    public Intent intent;
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_bg:
                    if (isHaveNet()) {
                        // The crop size is the header view's current pixel size, so the cropped
                        // picture matches the header shape. Network is required.
                        photoUtiles.crop(mBinding.ivBg.getWidth(), mBinding.ivBg.getHeight()).showDialog((BaseActivity) getActivity(), 1);
                    }
                    break;
                case R.id.iv_scan:
                    if (isHaveNet()) {
                        scan();
                    }
                    break;
                case R.id.image_twoweima:
                    Intent twoweima = new Intent(getActivity(), TwoweimaActivity.class);
                    startActivity(twoweima);
                    break;
                case R.id.rlXing:
                    startActivity(new Intent(getActivity(), GCActivity.class));
                    break;
                case R.id.rlMyQifu:
                    MyQifuActivity.start(getContext(), PrefUtils.getMumberId(getContext()));
                    break;
                case R.id.daiguan:
                    intent = new Intent(getActivity(), SencondLoginActivity.class);
                    Bundle b2 = new Bundle();
                    b2.putString("num", "1");
                    intent.putExtras(b2);
                    startActivity(intent);
                    break;
                case R.id.yaoqin_trail:
                    //邀请亲友
                    if (isHaveNet()) {
                        InviteActivity.start();
                    }
                    break;
                case R.id.information://信息
                    intent = new Intent(getActivity(), Personal1Activity.class);
                    // Both the info row and the avatar open this screen with request code 3, which
                    // onActivityResult turns into a refresh event.
                    startActivityForResult(intent, 3);
                    break;
                case R.id.me_bag_imageView:
                    intent = new Intent(getActivity(), Personal1Activity.class);
                    startActivityForResult(intent, 3);
                    break;
                case R.id.myFamliy:
                    RemindMainActivity.startActivity();
                    break;
                case R.id.my_dynamic:
                    intent = new Intent(getActivity(), NewPersonalDTActivity.class);
                    intent.putExtra("truename", name);
                    intent.putExtra("member_id", PrefUtils.getMumberId(QinHeApp.getContext()));
                    // The intent is already built, but without a loaded profile the handler only
                    // shows a toast and starts nothing.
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
                case R.id.jiaonang:
                    TimeCapsuleMainActivity.startActivity(false);
                    break;
                case R.id.llenergy:
                    EnergyNotesListActivity.start();
                    break;
                case R.id.llJiapu://族谱
                    GenealogyHomeActivity.start();
                    break;
                case R.id.life://生命轨迹
                    // An empty number_one means the profile has not arrived. A network state of 1
                    // gets the no-network toast, and any other state gets the still-initialising
                    // toast.
                    if (TextUtils.isEmpty(number_one)) {
                        if (NetUtils.getNetWorkStart(getActivity()) == 1) {
                            T.showToast("当前无网络，请稍后再试");
                        } else {
                            T.showToast("正在初始化，请稍后再试");
                        }
                    } else {
                        LXYTrackActivity.startActivity();
                    }
                    break;
                case R.id.ll_about_us:
                    AboutUsActivity.startActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Cropping and picking results come back here through onActivityResult forwarding.
     */
    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> list) {
            ArrayList<ImageItem> images = new ArrayList<>();
            // Files are kept in order until the first one that is missing or has no path, and the
            // loop stops there. A bad second entry drops it and every later entry.
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getFile() != null && !StringUtil.isEmpty(list.get(i).getFilePath())) && list.get(i).getFile().exists()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = list.get(i).getFilePath();
                    images.add(imageItem);
                } else {
                    break;
                }
            }
            // Upload starts only when at least one usable file was found.
            if (images != null && images.size() != 0) {
                setImageToView(images);
            }
        }

        @Override
        public void onErr() {

        }
    });

    protected void setImageToView(ArrayList<ImageItem> data) {
        uploadImageThread(data);
    }

    /**
     * The picture could not be prepared or uploaded: the message is shown and the profile reloaded,
     * which puts the stored background back in place of the local preview.
     */
    private void onUploadFailed(String err) {
        // An empty error text falls back to a generic failure message.
        T.showToast(TextUtils.isEmpty(err) ? "上传失败" : err);
        mVM.initData();
    }

    /**
     * Expects at least one image, since it reads index 0. The first image is shown at once as a
     * local preview by pointing bagimage at its path. The chain is then: BimpYa prepares the
     * bitmaps, AliUploadUtils uploads them, and OkUtil.upUserBg registers the resulting paths.
     * Success or failure at the last step reloads the profile, which replaces the preview with the
     * server value.
     */
    private void uploadImageThread(List<ImageItem> images) {
        bagimage = images.get(0).path;
        setImage();
        showLoad("正在发布");
        BimpYa.getInstance().initBitMap(activity, images, new BimpYa.onUploaderlistener() {
            @Override
            public void onSuccese(List<BitMapInfo> imageStrs) {
                AliUploadUtils.getInstance().uploadImageThread(getActivity(), imageStrs, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> strList) {
                        // Joins the uploaded paths with commas and drops the trailing one, so
                        // ["a","b"] becomes "a,b," and then "a,b".
                        String str = "";
                        for (int i = 0; i < strList.size(); i++) {
                            str += strList.get(i) + ",";
                        }
                        String paths = str.substring(0, str.length() - 1);
                        OkUtil.getInstance().upUserBg(activity, paths, new OkUtil.onNetlistener() {
                            @Override
                            public void onSuccese(Response<ResponseBean> t) {
                                // The reload brings the new background URL through setData.
                                mVM.initData();
                            }

                            @Override
                            public void onErrer(String err) {
                                // The request has shown why; the reload puts the stored
                                // background back.
                                mVM.initData();
                            }
                        });

                    }

                    @Override
                    public void onErrer(String err) {
                        onUploadFailed(err);
                    }
                });
            }

            @Override
            public void onErrer(String err) {
                onUploadFailed(err);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 comes from the personal info screen and broadcasts a user refresh event.
        switch (requestCode) {
            case 3:
                EventBus.getDefault().post(new UserRefreshEventBean());
                break;
        }
        // Every result is also forwarded so PhotoUtiles can finish its pick or crop and call
        // onSussce.
        photoUtiles.onActivityResult(requestCode, resultCode, data);
    }
}
