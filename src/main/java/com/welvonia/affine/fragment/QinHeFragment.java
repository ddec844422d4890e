package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.RelationsBean1;
import com.welvonia.affine.bean.VoiceDataBean;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.databinding.FragmentQinheBinding;
import com.welvonia.affine.dialog.GuideDialog;
import com.welvonia.affine.dialog.QinHeMoreDialog;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * This fragment has no view model (getVM returns null). Data is pushed in from outside through
 * setData and getMsg.
 */
public class QinHeFragment extends BaseBindingFragment<FragmentQinheBinding, BaseVM> {
    @Override
    protected int getLayout() {
        return R.layout.fragment_qinhe;
    }

    @Override
    protected BaseVM getVM() {
        return null;
    }

    @Override
    protected void initView() {
        // The guide is shown once when the flag is unset. commit() writes the flag synchronously.
        // After that, showGuide() alone decides whether it appears again.
        boolean isFrist_Main = QinHeApp.getInst().mPrefs.getBoolean("SPUTILS_IS_LOGIN_FRIST_NIHAO", false);
        if (!isFrist_Main) {
            GuideDialog guideDialog = new GuideDialog();
            guideDialog.show(getFragmentManager(), "GuideDialog");
            QinHeApp.getInst().mPrefs.edit().putBoolean("SPUTILS_IS_LOGIN_FRIST_NIHAO", true).commit();
        } else {
            if (QinHeApp.getInst().showGuide()) {
                GuideDialog guideDialog = new GuideDialog();
                guideDialog.show(getFragmentManager(), "GuideDialog");

            }
        }
        setOnClick();
    }

    /**
     * Keeps DialogFragmentQinHe to one showing per fragment instance, however often setData runs.
     */
    boolean isDialogFragmentQinHeShow = false;

    public void setOnClick() {
        mBinding.ivTitleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QinHeMoreDialog qinHeMoreDialog = new QinHeMoreDialog();
                qinHeMoreDialog.show(getFragmentManager(), mBinding.relativilayout);

            }
        });
    }

    @Override
    protected void initData() {

    }

    RelationsBean1 bean;
    private RelationsBean1.InfoMembBean userInfo;

    /**
     * response and its list_custom must be non-null, because these lines run outside the try. num
     * is the member total over all groups: group sizes 2, 1 and 3 give 6.
     */
    public void setData(RelationsBean1 response) {
        bean = response;
        userInfo = bean.getInfo_memb();
        int num =0;
        for (int i = 0; i <bean.getList_custom().size() ; i++) {
            num= num + bean.getList_custom().get(i).getList().size();
        }
        if (!isDialogFragmentQinHeShow) {
            isDialogFragmentQinHeShow = true;
            DialogFragmentQinHe.show(getFragmentManager(),num);
        }
        // Any exception while filling the avatar and state is treated as a broken session. Prefs
        // are cleared, RongIM is logged out, login opens and MainActivity finishes.
        try {
            if (bean != null && !TextUtils.isEmpty(userInfo.member_id)) {
                image = userInfo.member_avatar;
                getImg(mBinding.user, userInfo.member_avatar, userInfo.member_sex);
                String name = userInfo.member_truename;
                // Falls back to the account when no real name is set.
                if (TextUtils.isEmpty(name)) {
                    name = userInfo.member_account;
                }

                mBinding.user.setName(name);
            }
            if (bean != null) {
                bless_receive = bean.getInfo_memb().getBless_receive();
                bless_send = bean.getInfo_memb().getBless_send();
                int retState = getStatusCreateImg(bless_receive, bless_send);
                mBinding.user.setState(retState);
                drawCircle();
            }
        } catch (Exception e) {
            PrefUtils.delet(getActivity());
            RongIM.getInstance().logout();
            StartActivityUtils.startActivityLogin(getActivity());
            ActivityManager.getAppManager().finishActivity(MainActivity.class);
        }
    }

    private String bless_receive, bless_send;
    LinearLayout currentLayout;
    int[] lay = {R.id.flLeft, R.id.flright, R.id.flTop, R.id.flbuttom};

    /**
     * other_num == 1 is the only value that shows the dot. Each of the four lay layouts holds rows
     * of views, and each avatar's count is reset and then refilled from list_num.
     */
    public void getMsg(Response<ResponseBean<VoiceDataBean>> response) {
        if(response.body().obj.getOther_num() == 1){
            mBinding.viewMsg.setVisibility(View.VISIBLE);
        }else{
            mBinding.viewMsg.findViewById(R.id.view_msg).setVisibility(View.GONE);
        }

        for (int i = 0; i < lay.length; i++) {

            LinearLayout layout = (LinearLayout) mBinding.getRoot().findViewById(lay[i]);
            for (int j = 0; j < layout.getChildCount(); j++) {
                LinearLayout layout1 = (LinearLayout) layout.getChildAt(j);
                for (int k = 0; k < layout1.getChildCount(); k++) {
                    View v = layout1.getChildAt(k);
                    // Avatars are expected at the start of each row. The first view without tag1
                    // ends that row.
                    if(v.getTag(R.id.tag1)==null){
                        break;
                    }
                    if (v instanceof ImageViewCanvas) {
                        ImageViewCanvas img = (ImageViewCanvas) v;
                        img.setPson(0);
                        List<VoiceDataBean.ListNumBean> listNumBean = response.body().obj.getList_num();
                        for (int l = 0; l < listNumBean.size(); l++) {
                            // The first entry whose rem_member_id equals the tag wins. getNum must
                            // parse as an int, because a NumberFormatException here is not caught.
                            if (img.getTag(R.id.tag1).equals(listNumBean.get(l).getRem_member_id())) {//存在设置未读
                                img.setPson(Integer.parseInt(listNumBean.get(l).getNum()));
                                break;
                            }
                        }
                    }
                }
            }
        }

    }

    String image;
    String name;

    /**
     * imagePath is appended to the fixed host. An empty path shows the default drawable, and a
     * failed load falls back to the same drawable.
     */
    private void getImg(ImageView imageView, String imagePath, String sex) {
        StringBuilder img = new StringBuilder();
        img.append(ConnUrls.base).append(imagePath);
        if (TextUtils.isEmpty(imagePath)) {
            GlideApp.with(getActivity()).load(R.drawable.zhong_user_der)
                    .transition(GenericTransitionOptions.with(R.anim.fade_in)).
                    skipMemoryCache(false).thumbnail(0.1f).into(imageView);
        } else {
            GlideApp.with(getActivity()).load(img.toString())
                    .transition(GenericTransitionOptions.with(R.anim.fade_in))
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.zhong_user_der).thumbnail(0.1f)
                    .into(imageView);
        }
    }

    /**
     * @param state1 收到的祝福
     * @param state2 发出的祝福
     * @return 状态码
     */
    public static int getStatusCreateImg(String state1, String state2) {
        // Both strings must be integers, or a NumberFormatException is thrown; in setData that
        // triggers the logout path. Received only gives 1, sent only 2, both 3, neither 0.
        // Example: "5", "0" gives 1.
        int s1 = Integer.parseInt(state1);
        int s2 = Integer.parseInt(state2);
        int state = 0;
        if (s1 != 0 && s2 != 0) {
            state = 3;
        } else if (s1 != 0 && s2 == 0) {
            state = 1;
        } else if (s2 != 0 && s1 == 0) {
            state = 2;
        }
        return state;
    }

    /**
     * Each relations_key picks one of the four lay layouts. An unlisted key leaves currentLayout
     * as the previous group set it.
     */
    public void drawCircle() {

        for (int i = 0; i < bean.list_custom.size(); i++) {
            RelationsBean1.ListCustomBean listCustomBean = bean.list_custom.get(i);
            if (listCustomBean.relations_key.equals("父亲母亲")) {
                currentLayout = (LinearLayout) mBinding.getRoot().findViewById(lay[2]);
            } else if (listCustomBean.relations_key.equals("配偶")) {
                currentLayout = (LinearLayout) mBinding.getRoot().findViewById(lay[1]);
            } else if (listCustomBean.relations_key.equals("儿子女儿")) {
                currentLayout = (LinearLayout) mBinding.getRoot().findViewById(lay[3]);
            } else if (listCustomBean.relations_key.equals("兄弟姐妹")) {
                currentLayout = (LinearLayout) mBinding.getRoot().findViewById(lay[0]);
            }
            // Empty groups are skipped only after currentLayout has already been reassigned.
            if (listCustomBean.getList().size() == 0) {
                continue;
            }
            int pson = 0;
            for (int j = 0; j < currentLayout.getChildCount(); j++) {
                LinearLayout layout1 = (LinearLayout) currentLayout.getChildAt(j);
                for (int k = 0; k < layout1.getChildCount(); k++) {
                    View v = layout1.getChildAt(k);

                    if(v.getTag(R.id.tag1)==null){
                        break;
                    }
                    if (v instanceof ImageViewCanvas) {
                        ImageViewCanvas img = (ImageViewCanvas) v;
                        img.setPson(0);

                        pson++;
                    }
                }
            }

        }

    }
}
