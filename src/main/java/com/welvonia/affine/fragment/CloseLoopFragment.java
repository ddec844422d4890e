/*
 * A feed screen that lists circle posts under a profile header with the member's background and
 * avatar, plus an empty-state layout carrying its own copy of those header images. The view model
 * drives paging and refresh and pushes results back through setList and setData. setData caches
 * the image URLs in SPUtils so that setImage can show them on the next start. Scrolling fades the
 * title bar in once the header has moved more than 200 pixels. Tapping the background starts a
 * pick, crop, compress and upload chain that ends in ModifypersonalData. Event bus messages
 * trigger refreshes or swap in a new background bitmap.
 */
package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.activity.NewSendDynamicsActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.adapter.CloseLoopAdapter;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.bean.CircleItemBean;
import com.welvonia.affine.bean.Fragment4BackEvent;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.bean.event.CircleBean;
import com.welvonia.affine.bean.event.CircleRefreshBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.databinding.FragmentCloseLoopBinding;
import com.welvonia.affine.dialog.AddFriendsDialog;
import com.welvonia.affine.eventBean.UserRefreshEventBean;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.Fragment4BackUtils;
import com.welvonia.affine.utils.GlideAppUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.Play;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StatusBarCompatUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.UserUtils;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.viewmodle.CloseLoopVM;
import com.welvonia.affine.widget.ToastUtil;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * Two header copies are kept in sync: addview with user_bj and user_tx is handed to the adapter,
 * and err_user_bj with err_user_tx lives in the fragment layout for the empty state, so every
 * image update writes both.
 */
public class CloseLoopFragment extends BaseBindingFragment<FragmentCloseLoopBinding, CloseLoopVM> {
    public String truename;//昵称
    public String member_id;//用戶ID
    public String headiv;//头像
    private CloseLoopAdapter adapter;
    /**
     * Inflated once in initView without a parent; the scroll listeners read its on-screen Y
     * position to drive the title fade.
     */
    private View addview;
    ImageView user_bj;
    ImageView err_user_bj;
    ImageViewCanvas user_tx;
    ImageViewCanvas err_user_tx;
    /**
     * Null until the view model calls setData; the avatar click handlers pass a null id in that
     * case, which makes startDTMessage show its error toast.
     */
    private  SucessOkGoUserInfo userInfo;
    TextView tvSend;

    /**
     * Arguments are read back in initView; a non-empty member_id switches the screen into the
     * single-member mode described there.
     */
    public static CloseLoopFragment newInstance(String truename1, String member_id1, String headiv1) {
        Bundle args = new Bundle();
        args.putString("truename", truename1);
        args.putString("member_id", member_id1);
        args.putString("headiv", headiv1);
        CloseLoopFragment fragment = new CloseLoopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The rong event bus routes events to these onEventMainThread methods by parameter type on the
     * main thread, once initView has registered this fragment.
     */
    public void onEventMainThread(CircleBean  event) {
        isNew = true;
    }

    /**
     * Reloads the feed and clears the flag that a CircleBean event sets.
     */
    public void onEventMainThread(CircleRefreshBean  event) {
        mVM.refresh();
        isNew = false;
    }

    @Override
    protected int getLayout() {
        // Sets a base-class flag as a side effect, so it is in place before the base class builds
        // the layout from the returned id.
        isShowErr = true;
        return R.layout.fragment_close_loop;
    }

    @Override
    protected CloseLoopVM getVM() {
        // Needs the host to be a BaseActivity, or the cast throws.
        return new CloseLoopVM((BaseActivity) getActivity(), this);
    }

    @Override
    public void setStatusBar() {
        setStatusBar(true);
    }

    public void setImage() {
        // Shows the URLs that setData cached on an earlier run; an empty string falls back to the
        // bgbgbg placeholder image.
        GlideUtils.getInstance().into(getActivity(), SPUtils.get("member_bgui", "").toString(), user_bj, R.mipmap.bgbgbg);
        GlideUtils.getInstance().into(getActivity(), SPUtils.get("member_avatar", "").toString(), user_tx, R.mipmap.bgbgbg);
        GlideUtils.getInstance().lodeCriImageNoCircle(getActivity(), SPUtils.get("member_bgui", "").toString(), err_user_bj, R.mipmap.bgbgbg);
        GlideUtils.getInstance().lodeCriImageNoCircle(getActivity(), SPUtils.get("member_avatar", "").toString(), err_user_tx, R.mipmap.bgbgbg);
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        if (getArguments() != null) {
            truename = getArguments().getString("truename");
            member_id = getArguments().getString("member_id");
            headiv = getArguments().getString("headiv");
        }
        // This header view is passed to CloseLoopAdapter in setList, so it must exist before the
        // first list arrives.
        addview = LayoutInflater.from(getActivity()).inflate(R.layout.dongtai_bg, null);
        user_bj = (ImageView) addview.findViewById(R.id.user_bj);
        user_tx = (ImageViewCanvas) addview.findViewById(R.id.user_tx);
        tvSend = (TextView) findViewById(R.id.tvSend);
        // With a member id, the send button and title bar are hidden and the view model is given
        // that id; without one, the title bar shows and tapping the header background opens the
        // photo dialog.
        if (!StringUtil.isEmpty(member_id)) {
            tvSend.setVisibility(View.GONE);
            mBinding.rlTitle.setVisibility(View.GONE);
            mVM.setMyPage(true);
            mVM.setMember_id(member_id);
        } else {
            tvSend.setVisibility(View.VISIBLE);
            mVM.setMyPage(false);
            mBinding.rlTitle.setVisibility(View.VISIBLE);
            user_bj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isHaveNet()) {
                        // Crop size matches the background view's current pixel size, so the
                        // cropped image fits the header exactly.
                        photoUtiles.crop(user_bj.getWidth(),user_bj.getHeight()).showDialog((BaseActivity) getActivity(), 1);
                    }
                }
            });
        }
        // These are static fields, so the labels apply to every ClassicsHeader in the process, not
        // just this one.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        // Guarded because initView can run again on the same instance, and registering twice would
        // fail or deliver events twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These ids resolve in the fragment layout, unlike the same ids looked up on addview
        // above, giving the empty-state copies of the header images.
        err_user_bj = (ImageView) findViewById(R.id.user_bj);
        err_user_tx = (ImageViewCanvas) findViewById(R.id.user_tx);
        setImage();
        rl_head = findViewById(R.id.rl_head);
        rl_head.setVisibility(View.VISIBLE);
        errImage = (ImageView) findViewById(R.id.imageview);
        errImage.setImageResource(R.drawable.zhong_no_qinyouquan);
        tvSend.setText("发布亲圈动态吧");
        tvMessage = (TextView) findViewById(R.id.textview_message);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText("抱歉，暂时没有亲圈动态");
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When is_one is 1, an add-friends dialog is shown instead of the compose screen;
                // otherwise the compose screen's result comes back through onActivityResult with
                // request code 0.
                if (UserUtils.getHomeUserBean().getIs_one() == 1) {
                    AddFriendsDialog dialog = new AddFriendsDialog();
                    dialog.show(getFragmentManager(), false);
                } else {
                    Intent intent = new Intent(getActivity(), NewSendDynamicsActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });
        // Same branching as the send button.
        mBinding.rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.getHomeUserBean().getIs_one() == 1) {
                    AddFriendsDialog dialog = new AddFriendsDialog();
                    dialog.show(getFragmentManager(), false);
                } else {
                    Intent intent = new Intent(getActivity(), NewSendDynamicsActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });
        err_user_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is given err_user_bj as its target; the picked image later reaches
                // both backgrounds through the Fragment4BackEvent handler.
                Fragment4BackUtils.getInstants().initImagePickerUtils(err_user_bj);
                ImagePickerUtils.getInstance().showdialog(CloseLoopFragment.this, 0);
            }
        });
        user_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDTMessage(activity, userInfo == null ? null : userInfo.member_id);
            }
        });
        err_user_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDTMessage(activity, userInfo == null ? null : userInfo.member_id);
            }
        });
        // Both pull gestures only start the view model; the spinners stop in setList.
        mBinding.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVM.loadMore();
            }
        });
        mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVM.refresh();
            }
        });
        initRecycleData(mBinding.rvList);
        // The title bar starts fully transparent, and only the scroll listener below makes it
        // visible.
        mBinding.rlTitle.getBackground().setAlpha(0);
        mBinding.ivAddRed.setAlpha(0);
        mBinding.tvTitle.setTextColor(Color.parseColor("#00333333"));
        mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // location[1] is the header's top on screen; it turns negative as the header
                // scrolls up.
                addview.getLocationOnScreen(location);
                LogUtils.e("location", location[1] + "");
                // A Y of 0 gives transparence -200, which the next check skips, so only offsets
                // beyond -200 change the bar. Example: Y = -350 gives 150, so the background alpha
                // is 150 and the text color is #96333333; below 20 the bar stays clear, and above
                // 255 it is fully opaque.
                if ((location[1] == 0 || location[1] < -200) && recyclerView.canScrollVertically(-1)) {
                    // 头部滑出超过 200 像素后，标题栏按滑出距离逐渐变为不透明
                    int transparence = Math.abs(location[1]) - 200;
                    if (location[1] == 0 || location[1] <= -200) {
                        if (transparence != -200) {
                            if (transparence > 0xff) {
                                mBinding.rlTitle.getBackground().setAlpha(255);
                                mBinding.tvTitle.setTextColor(Color.parseColor("#333333"));
                                mBinding.ivAdd.setAlpha(0);
                                mBinding.ivAddRed.setAlpha(255);
                            } else {
                                if (transparence < 20) {
                                    mBinding.rlTitle.getBackground().setAlpha(0);
                                    mBinding.tvTitle.setTextColor(Color.parseColor("#00333333"));
                                    mBinding.ivAdd.setAlpha(255);
                                    mBinding.ivAddRed.setAlpha(0);
                                } else {
                                    // 透明度转成十六进制作为标题颜色的 alpha 位
                                    mBinding.ivAddRed.setAlpha(transparence);
                                    mBinding.rlTitle.getBackground().setAlpha(transparence);
                                    mBinding.tvTitle.setTextColor(Color.parseColor("#" + intToHex(transparence) + "333333"));
                                    LogUtils.e("color", "#" + intToHex(transparence) + "333333");
                                }
                            }
                        }
                        super.onScrollStateChanged(recyclerView, newState);
                    } else {
                        mBinding.rlTitle.getBackground().setAlpha(0);
                        mBinding.tvTitle.setTextColor(Color.parseColor("#00333333"));
                        mBinding.ivAdd.setAlpha(255);
                        mBinding.ivAddRed.setAlpha(0);
                    }
                } else {
                    mBinding.rlTitle.getBackground().setAlpha(0);
                    mBinding.tvTitle.setTextColor(Color.parseColor("#00333333"));
                    mBinding.ivAdd.setAlpha(255);
                    mBinding.ivAddRed.setAlpha(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same fade rule as onScrollStateChanged, applied on every scroll step so the bar
                // tracks the finger.
                addview.getLocationOnScreen(location);
                if ((location[1] == 0 || location[1] < -200) && recyclerView.canScrollVertically(-1)) {
                    // 头部滑出超过 200 像素后，标题栏按滑出距离逐渐变为不透明
                    int transparence = Math.abs(location[1]) - 200;
                    if (location[1] == 0 || location[1] <= -200) {
                        if (transparence != -200) {
                            if (transparence > 0xff) {
                                mBinding.rlTitle.getBackground().setAlpha(255);
                                mBinding.tvTitle.setTextColor(Color.parseColor("#333333"));
                                mBinding.ivAdd.setAlpha(0);
                                mBinding.ivAddRed.setAlpha(255);
                            } else {
                                if (transparence < 20) {
                                    mBinding.rlTitle.getBackground().setAlpha(0);
                                    mBinding.tvTitle.setTextColor(Color.parseColor("#00333333"));
                                    mBinding.ivAdd.setAlpha(255);
                                    mBinding.ivAddRed.setAlpha(0);
                                } else {
                                    // 透明度转成十六进制作为标题颜色的 alpha 位
                                    mBinding.ivAddRed.setAlpha(transparence);
                                    mBinding.rlTitle.getBackground().setAlpha(transparence);
                                    mBinding.tvTitle.setTextColor(Color.parseColor("#" + intToHex(transparence) + "333333"));
                                    LogUtils.e("color", "#" + intToHex(transparence) + "333333");
                                }
                            }
                        }
                    } else {
                        mBinding.rlTitle.getBackground().setAlpha(0);
                        mBinding.tvTitle.setTextColor(Color.parseColor("#00333333"));
                        mBinding.ivAdd.setAlpha(255);
                        mBinding.ivAddRed.setAlpha(0);
                    }
                } else {
                    mBinding.rlTitle.getBackground().setAlpha(0);
                    mBinding.tvTitle.setTextColor(Color.parseColor("#00333333"));
                    mBinding.ivAdd.setAlpha(255);
                    mBinding.ivAddRed.setAlpha(0);
                }
            }
        });
    }

    void initRecycleData(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取layoutmanager
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager can report positions; setList installs one, so this
                // runs once the adapter is set.
                if (manager != null && manager instanceof LinearLayoutManager) {
                    //获取第一可见item的位置
                    int firstVisiblePosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    //获取第一个完全可见的item的位置
                    int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    //获取最后一个完全可见item的位置
                    int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                    //获取最后一个可见的item位置
                    int lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    // Only the last visible position is passed; the view model decides from it
                    // whether to load more.
                    mVM.lodingmore(lastVisibleItemPosition);
                }
            }

        });
    }

    /**
     * Builds uppercase hex digits by repeated division by 16, then reverses them. For example 150
     * gives remainder 6 then 9, reversed to "96". Callers pass 20 to 255, which always gives
     * exactly two digits, so "#" plus these digits plus "333333" is a valid ARGB color.
     */
    private static String intToHex(int n) {
        //先从 StringBuilder的缓冲区分配空间
        StringBuilder sb = new StringBuilder(8);
        char[] b = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // 取 n 除以 16 的余数对应的字符加入 sb，最后反转
        while (n != 0) {
            sb = sb.append(b[n % 16]);
            n = n / 16;
        }
        String a = sb.reverse().toString();
        return a;
    }

    @Override
    protected void initData() {
        mVM.initData();
    }

    /**
     * Background is cached from member_bgui but shown from member_new_bgui with an extra "/" after
     * the base URL, so a later setImage may show a different picture than this call did.
     */
    public void setData(SucessOkGoUserInfo userInfo) {
        this.userInfo = userInfo;
        SPUtils.putString("member_bgui", ConnUrls.base + this.userInfo.member_bgui);
        SPUtils.putString("member_avatar", ConnUrls.base + this.userInfo.member_avatar);
        GlideAppUtils.lodingErr(getActivity(), ConnUrls.base + "/" + this.userInfo.member_new_bgui, user_bj, R.mipmap.bgbgbg);
        GlideAppUtils.lodingErr(getActivity(), ConnUrls.base + this.userInfo.member_avatar, user_tx, R.mipmap.bgbgbg);
        GlideAppUtils.lodeAliCriImage(getActivity(), ConnUrls.base + "/" + this.userInfo.member_new_bgui, err_user_bj, R.mipmap.bgbgbg);
        GlideAppUtils.lodeAliCriImage(getActivity(), ConnUrls.base + this.userInfo.member_avatar, err_user_tx, R.mipmap.bgbgbg);

    }

    public void setList(List<CircleItemBean> list, int start) {
        // Both spinners are stopped on every result, whichever gesture started the request.
        mBinding.smart.finishLoadMore();
        mBinding.smart.finishRefresh();
        // An empty result shows the empty-state layout and resets the title bar to transparent; a
        // non-empty one hides it. The visibility checks skip the call when the layout is already
        // in the target state.
        if (list.size() == 0 && (mBinding.layoutErr.getVisibility() == View.GONE || mBinding.layoutErr.getVisibility() ==View.INVISIBLE) ) {
            mBinding.layoutErr.setVisibility(View.VISIBLE);
            mBinding.rlTitle.getBackground().setAlpha(0);
            mBinding.ivAddRed.setAlpha(0);
        } else if (list.size() != 0 && mBinding.layoutErr.getVisibility()==View.VISIBLE){
            mBinding.layoutErr.setVisibility(View.GONE);
        }
        // The first call builds the adapter with the header view and attaches it. Later calls do
        // not pass the list again; they only notify items from start, counting list.size() of
        // them.
        if (adapter == null) {
            adapter = new CloseLoopAdapter(getActivity(), list, addview, getBaseActivity(), mBinding.ivIcon, mBinding.rvList);
            mBinding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            ((SimpleItemAnimator) mBinding.rvList.getItemAnimator()).setSupportsChangeAnimations(false);
            mBinding.rvList.setAdapter(adapter);
            adapter.setOnRefresh(new CloseLoopAdapter.OnRefresh() {
                @Override
                public void refresh() {
                    mVM.refresh();
                }
            });
        } else {
            adapter.notifyItemRangeChanged(start, list.size());
        }
    }

    @Override
    public void setViewWeitAndHeit(View view) {
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.width = DefaultDisplayUtils.getWeight(activity);
        // Height is 42 dp plus the status bar height, so the title bar sits under a translucent
        // status bar. Width is the full screen width.
        linearParams.height = DisplayUtils.dp2px(activity, 42.0F) + (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
        view.setLayoutParams(linearParams);
    }

    /**
     * Sets the same bitmap on both header backgrounds so the list header and the empty state
     * match.
     */
    public void onEventMainThread(Fragment4BackEvent event) {
        err_user_bj.setImageBitmap(event.getBitmap());
        user_bj.setImageBitmap(event.getBitmap());
    }

    /**
     * user_tx is only set in initView, so events that arrive before the view exists are ignored.
     */
    public void onEventMainThread(UserRefreshEventBean imageuri1) {
        if (user_tx != null) {
            mVM.refresh();
        }
    }

    /**
     * Built as a field initializer, so it exists before initView wires the crop dialog to it.
     */
    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> list) {
            ArrayList<ImageItem> images = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Stops at the first entry with a missing file or empty path, so any later entries
                // are dropped too.
                if (list.get(i).getFile() == null || StringUtil.isEmpty(list.get(i).getFilePath())) break;
                if (!list.get(i).getFile().exists()) break;
                ImageItem imageItem = new ImageItem();
                imageItem.path = list.get(i).getFilePath();
                images.add(imageItem);
            }
            // If no usable image remains, nothing is uploaded and the background stays as it was.
            if (images == null || images.size() == 0) return;
            setImageToView(images);
        }

        @Override
        public void onErr() {

        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo helper sees every result first. It then checks whether resultCode is 0, which
        // is Activity.RESULT_CANCELED, and refreshes the feed only when the returned intent sets
        // isFresh.
        photoUtiles.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0 && data != null) {
            boolean isFresh = data.getBooleanExtra("isFresh", false);
            if (isFresh) {
                mVM.refresh();
            }
        }
    }

    /**
     * An empty URI resets both backgrounds to the bgbgbg placeholder; otherwise both load the URI.
     */
    private void setIVBg(String Uri) {
        if (TextUtils.isEmpty(Uri)) {
            user_bj.setImageResource(R.mipmap.bgbgbg);
            err_user_bj.setImageResource(R.mipmap.bgbgbg);
        } else {
            GlideUtils.getInstance().lodeCriImageNoCircle(getActivity(), Uri, user_bj, R.mipmap.bgbgbg);
            GlideUtils.getInstance().lodeCriImageNoCircle(getActivity(), Uri, err_user_bj, R.mipmap.bgbgbg);
        }
    }

    /**
     * The uploaded URL and decoded bitmap are forwarded together with user_bj to the shared
     * helper.
     */
    private void ModifypersonalData(String Uri, Bitmap photo) {
        Fragment4BackUtils.getInstants().ModifypersonalData(getActivity(), Uri, photo, user_bj);
    }

    /**
     * Replaced on each setImageToView call and read later by uploadImageThread, so an overlapping
     * pick could replace it before an earlier upload's callback reads it.
     */
    ArrayList<BitMapInfo> arrayList;

    /**
     * Only the first checked image is compressed and uploaded, even if more were picked.
     */
    protected void setImageToView(final ArrayList<ImageItem> checked) {
        if (checked.size() != 0) {
            arrayList = new ArrayList<>();
            Bimp.getInstance().LuBanImage(getContext(), checked.get(0).path, new OnCompressListener() {
                @Override
                public void onStart() {
                }
                @Override
                public void onSuccess(File file) {
                    // The BitMapInfo keeps the original path and the compressed path, and
                    // uploadImageThread later decodes the compressed one.
                    arrayList.add(new BitMapInfo(checked.get(0).path, file.getPath(), null, 0, checked.get(0).addTime));
                    uploadImageThread();
                }

                @Override
                public void onError(Throwable e) {
                    T.showToast("图片压缩失败");
                }
            });
        }
    }

    private void uploadImageThread() {
        // Upload starts only after compression succeeds; a compression failure shows a toast and
        // stops the chain.
        AliUploadUtils.getInstance().uploadImageThread(getActivity(), arrayList, new AliUploadUtils.onUploaderlistener() {
            @Override
            public void onSuccese(List<String> strList) {
                // Uses the first returned URL and decodes the Luban-compressed file for immediate
                // display.
                ModifypersonalData(strList.get(0),BitmapFactory.decodeFile(arrayList.get(0).LubanPath));
            }

            @Override
            public void onErrer(String s) {
                ToastUtil.showToast(getActivity(), s);
            }
        });
    }
    ImageView errImage;
    TextView tvMessage;
    View rl_head;



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses playback both when the fragment is hidden and when it is shown again.
        Play.onPause();
    }

    /**
     * Written by the CircleBean and CircleRefreshBean handlers.
     */
    boolean isNew = false;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the header's screen Y.
     */
    int[] location = new int[2];

    /**
     * 打开成员名片页：本人为 "1"，他人为 "3"
     */
    public static void startDTMessage(Context context,String member_id) {
        // A null or empty id, for example before setData has run, shows an error toast and opens
        // nothing.
        if (TextUtils.isEmpty(member_id)){
            T.showToast("请求错误，请稍后再试");
            return;
        }
        // The stored id of the signed-in member is compared with the requested id to choose the
        // mode.
        String mumberId = PrefUtils.getMumberId(context);
        if (TextUtils.equals(mumberId,member_id)){
            CardForMyselfActivity.startActivity(context, member_id, "1");
        }else {
            CardForMyselfActivity.startActivity(context, member_id, "3");
        }
    }
}
