/*
 * Shows a member's parent relatives as avatars in one of seven fixed slot groups, picked by how
 * many parent entries the intent carries (capped at seven), with a rotating circular list of
 * related members loaded from the server below them. Rotating an item into place highlights the
 * parent slot it belongs to and slides that item's own sub-list into a horizontal RecyclerView, so
 * bean2, list and objBean must stay index-aligned. onCreate reads the intent extras in initView
 * before getData2 sends them, and initControls must run before display so the slot views exist.
 * The "type" extra fixes both the swipe direction that closes the screen and the exit animation,
 * and the stored "member_style" picks one of two backgrounds and whether the twinkling-star loop
 * runs.
 */
package com.welvonia.affine.activity.qinhe;

import com.welvonia.affine.ConnUrls;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.adapter.RelativesAdatper;
import com.welvonia.affine.bean.AllRelationsBean1;
import com.welvonia.affine.bean.RelationsBean1;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.DialogFragmentCommunication;
import com.welvonia.affine.fragment.DialogFragmentMsg;
import com.welvonia.affine.fragment.HomeFragment;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StatusBarCompatUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar3;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.ItemEntity;
import com.welvonia.affine.view.RotateListView;
import com.welvonia.affine.view.SildingFinishLayout1;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Request;

import qiu.niorgai.StatusBarCompat;

public class NewRelativesCycleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot view that belongs to the parent of the item currently shown by the rotating list, set
     * by initData for the first item and by each finished rotation.
     */
    private ImageViewCanvas imageViewCanvasFaGuang;
    private CustomTitleBar3 titlebar;
    private ImageView imageView, rotate_listview_bg1;
    private RotateListView rotateListView;
    private RelativeLayout one, two, three, four, five, six, seven, relativelayout_show;
    /**
     * Slot views named by group and position: the group whose word matches the number of parent
     * entries is used, and its views are filled in List order, so task_three_two shows the second
     * of three parents.
     */
    private ImageViewCanvas task_one_one, task_two_one, task_two_two, task_three_one, task_three_two, task_three_three, task_four_one, task_four_two, task_four_three, task_four_four, task_five_one, task_five_two, task_five_three, task_five_four, task_five_five, task_six_one, task_six_two, task_six_three, task_six_four, task_six_five, task_six_six, task_seven_one, task_seven_two, task_seven_three, task_seven_four, task_seven_five, task_seven_six, task_seven_seven;
    /**
     * Seven border colours, indexed by slot position; position i in every group gets colour i, so
     * the first slot of each group shares one colour.
     */
    public static final int[] ColoBorDerColor = {Color.parseColor("#FF0000"), Color.parseColor("#ff7f00"),
            Color.parseColor("#ffff00"), Color.parseColor("#00ff00"), Color.parseColor("#00ff80"),
            Color.parseColor("#00ffff"), Color.parseColor("#0080ff")};
    /**
     * One ItemEntity per bean2.obj entry, in the same order, rebuilt in place by initData;
     * rotation callbacks index it with the same count they use for bean2.obj.
     */
    private ArrayList<ItemEntity> list;
    /**
     * Parent list passed in the "datashuju" extra; its List order defines the slot positions and
     * the 1-based stateing stored on each ItemEntity, and display dereferences it, so the extra
     * must be present.
     */
    private RelationsBean1.ListCustomBean objBean;
    /**
     * Target member for the confirm dialog; it is written just before showdialog and read only
     * when the user confirms, so a later tap replaces the pending target.
     */
    private String member_id;
    private RelativesAdatper relativesAdatper;
    private WrapContentLinearLayoutManager layoutManager;
    private RecyclerView correspond_data;//对应的数据
    private RelativeLayout rlBack;
    private TextView tvTop;
    private ImageView ivTop;
    /**
     * Comes from the "status" extra (0 if missing) and is sent to the server as the "type" form
     * field, not to be confused with the type field below.
     */
    private int status;
    /**
     * One of "top", "bottom", "left" or "right" from the intent; equals is called on it directly,
     * so a missing extra would throw a NullPointerException on the first check.
     */
    private String type;
    /**
     * Parsed server response; it stays null until getData2 succeeds, which is why the rotation
     * listener checks it before use.
     */
    private AllRelationsBean1 bean2;
    private Intent intent;
    private SildingFinishLayout1 rootView;
    /**
     * Two alternative background layers; setbg makes exactly one of them visible.
     */
    private View bg1, bg2;
    private ImageView iv_relative_more;
    /**
     * Animated GIF targets, filled only for the style shown when setbg receives true and cleared
     * otherwise.
     */
    private ImageView ivWater;
    private ImageView ivBrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede initView because every findViewById below depends on the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_relatives);
        // Sets a translucent status bar up front; setbg later calls it again with the flag
        // matching the chosen style.
        StatusBarCompat.translucentStatusBar(this, true);
        intent = getIntent();
        initView();
        // The request reads ids and status, so it can only start after initView has copied them
        // from the intent.
        getData2();
        initOnclick();
        layoutSize();
        // showFinishi reads type, which initView has already assigned.
        showFinishi();
    }

    public void showFinishi() {
        // The cast assumes ivTop sits in a LinearLayout; the size changes are made on the existing
        // params object, so they take effect at the next layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTop.getLayoutParams();
        // Vertical directions get an 15x18 dp arrow and horizontal ones an 18x15 dp arrow, with a
        // hint text naming the swipe that closes the screen.
        if (type.equals("top")) {
            layoutParams.height = DisplayUtils.dp2px(activity, 18);
            layoutParams.width = DisplayUtils.dp2px(activity, 15);
            ivTop.setBackgroundResource(R.drawable.zhong_qinhe_top);
            tvTop.setText("向上滑动返回");
        } else if (type.equals("bottom")) {
            layoutParams.height = DisplayUtils.dp2px(activity, 18);
            layoutParams.width = DisplayUtils.dp2px(activity, 15);
            ivTop.setBackgroundResource(R.drawable.zhong_qinhe_bottom);
            tvTop.setText("向下滑动返回");
        } else if (type.equals("right")) {
            layoutParams.height = DisplayUtils.dp2px(activity, 15);
            layoutParams.width = DisplayUtils.dp2px(activity, 18);
            ivTop.setBackgroundResource(R.drawable.zhong_qinhe_left);
            tvTop.setText("向左滑动返回");
        } else if (type.equals("left")) {
            layoutParams.height = DisplayUtils.dp2px(activity, 15);
            layoutParams.width = DisplayUtils.dp2px(activity, 18);
            ivTop.setBackgroundResource(R.drawable.zhong_qinhe_right);
            tvTop.setText("向右滑动返回");
        }
    }

    private void layoutSize() {
        // Sizes the circular parts from the screen width W: if dp2px gives 315 for 105 dp and W is
        // 1080, imageView becomes 765 square, rotateListView 1080 square, rlBack 1080 wide by 1110
        // tall, and rotate_listview_bg1 1080 minus the 45 dp value on both sides.
        int width = DefaultDisplayUtils.getWeight(activity);
        setCircleLayoutSize1(imageView, width - DisplayUtils.dp2px(activity, 105), 0);
        setCircleLayoutSize(rotateListView, width);
        // Passing a negative size makes rlBack taller than it is wide, because
        // setCircleLayoutSize1 subtracts size from the height.
        setCircleLayoutSize1(rlBack, width, -DisplayUtils.dp2px(activity, 10));
        setCircleLayoutSize1(rotate_listview_bg1, width - DisplayUtils.dp2px(activity, 45), 0);
    }

    private void setCircleLayoutSize(View circle, int width) {
        // Makes the view a width-by-width square; the cast means the view must sit in a
        // RelativeLayout, or a ClassCastException is thrown.
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) circle.getLayoutParams(); // 取控件当前的布局参数
        leftParams.height = width;
        leftParams.width = width;
        circle.setLayoutParams(leftParams);
    }

    private void setCircleLayoutSize1(View circle, int width, int size) {
        // Width is taken as given and height is width minus size, so size 0 gives a square and a
        // negative size a taller box.
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) circle.getLayoutParams(); // 取控件当前的布局参数
        leftParams.height = width - size;
        leftParams.width = width;
        circle.setLayoutParams(leftParams);
    }

    private void setCircleLayoutSizeLi(View circle, int width) {
        // Same square sizing as setCircleLayoutSize but for a view whose parent is a LinearLayout.
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) circle.getLayoutParams(); // 取控件当前的布局参数
        leftParams.height = width;
        leftParams.width = width;
        circle.setLayoutParams(leftParams);
    }

    private void initOnclick() {
        // The title bar's left button closes through finishiAc so it uses the same directional
        // animation as a swipe; the right button does nothing.
        titlebar.setOnTitleClickListener(new CustomTitleBar3.TitleOnClickListener() {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finishiAc();
            }
        });
        // Each swipe callback closes the screen only when its direction matches type; swipes in
        // any other direction are ignored.
        rootView.setOnSildingFinishListener(new SildingFinishLayout1.OnSildingFinishListener() {
            @Override
            public void onRightScroll() {
                if (type.equals("left")) {
                    finishiAc();
                }
            }

            @Override
            public void onLeftScroll() {
                if (type.equals("right")) {
                    finishiAc();
                }
            }

            @Override
            public void onTopScroll() {
                if (type.equals("top")) {
                    finishiAc();
                }
            }

            @Override
            public void onBottonScroll() {
                if (type.equals("bottom")) {
                    finishiAc();
                }
            }
        });
    }

    private void finishiAc() {
        // overridePendingTransition runs after finish so it applies to this exit; each type pairs
        // an enter animation for the screen below with an exit for this one.
        finish();

        if (type.equals("top")) {
            overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
        } else if (type.equals("bottom")) {
            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
        } else if (type.equals("left")) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (type.equals("right")) {
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public void onBackPressed() {
        finishiAc();
    }

    private void initView() {
        bg1 = findViewById(R.id.bg1);
        bg2 = findViewById(R.id.bg2);
        ivWater = findViewById(R.id.iv_water);
        ivBrid = findViewById(R.id.iv_brid);
        tvTop = findViewById(R.id.tvTop);
        ivTop = findViewById(R.id.ivTop);
        iv_relative_more = findViewById(R.id.iv_relative_more);
        rlBack = findViewById(R.id.rlBack);
        rootView = findViewById(R.id.rootView);
        titlebar = findViewById(R.id.titlebar);
        imageView = findViewById(R.id.rotate_listview_bg);
        rotate_listview_bg1 = findViewById(R.id.rotate_listview_bg1);
        correspond_data = findViewById(R.id.correspond_data);
        // The horizontal manager lays the sub-list out as one row that slides in beside the
        // circle.
        layoutManager = new WrapContentLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        correspond_data.setLayoutManager(layoutManager);
        relativesAdatper = new RelativesAdatper(activity);
        correspond_data.setAdapter(relativesAdatper);
        // Intent extras are read here, before initControls and display, because display needs
        // objBean and getData2 needs ids and status.
        ids = intent.getStringExtra("ids");
        status = intent.getIntExtra("status", 0);
        type = intent.getStringExtra("type");
        objBean = (RelationsBean1.ListCustomBean) intent.getSerializableExtra("datashuju");
        initControls();//初始化控件,文字，按钮的监听
        rotateListView = findViewById(R.id.rotate_listview);
        // When the wheel stops, the stopped item decides which parent slot is highlighted and
        // which sub-list is shown.
        rotateListView.setOnRotationFinishedListener(new RotateListView.OnRotationFinishedListener() {

            @Override
            public void onRotationFinished(RotateListView.ItemView itemView) {
                // Ignores rotations before data has loaded, with no item, after the screen began
                // finishing, or with an empty response.
                if (bean2 == null || bean2.obj == null) {
                    return;
                }
                if (itemView == null) {
                    return;
                }
                if (NewRelativesCycleActivity.this == null || NewRelativesCycleActivity.this.isFinishing()) {//不存在
                    return;
                }
                if (bean2.obj.size() == 0) {
                    return;
                }
                // The item's running id can exceed the list size, so one lap of six is taken off:
                // with 8 entries, id 9 maps back to index 3.
                int count = itemView.getIncreaseId();

                if (count >= list.size()) {
                    count = count - 6;
                }
                ImageViewCanvas imageViewCanvas4;
                // The try covers only the slot lookup: an entity with stateing 0 (no parent
                // matched) asks for List.get(-1), the exception is swallowed, and the previous
                // highlight stays in place.
                try {
                    ItemEntity itemEntity = list.get(count);
                    imageViewCanvas4 = getImageViewCanvas4(objBean.List.size(), itemEntity.getStateing());
                    NewRelativesCycleActivity.this.sexFaGuang = objBean.List.get(itemEntity.getStateing() - 1).member_sex;
                    NewRelativesCycleActivity.this.imageViewCanvasFaGuang = imageViewCanvas4;
                } catch (Exception e) {
                }
                showTwoData(itemView, count);

            }

        });

        rotateListView.setOnItemSelectedListener(new RotateListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RotateListView.ItemView itemView) {
            }
        });

        rotateListView.setOnTodayItemSelectedListener(new RotateListView.OnTodayItemSelectedListener() {
            @Override
            public void onTodayShow(boolean hasShowToday, float todayAngle) {

            }
        });
        // Long press opens the communication dialog for the rotated member, but only for positions
        // inside bean2.obj and members whose id is non-empty.
        rotateListView.setOnItemLongClickListener(new RotateListView.OnItemLongClickListener() {
            @Override
            public void onItemClick(RotateListView.ItemView itemView) {

                int position = itemView.getListPson();
                if (position < bean2.obj.size()) {
                    String id = bean2.obj.get(position).getMember_id_my();
                    if (!StringUtil.isEmpty(id)) {
                        DialogFragmentCommunication.newInstance(id, bean2.obj.get(position).member_truename, bean2.obj.get(position).member_avatar).show(getSupportFragmentManager(), "DialogFragmentCommunication");
                    }
                }
            }
        });
        // A tap is handled when bean2.obj.size() - position >= 1, which is the same as position <
        // size; it stores the member and opens the confirm dialog in mode 1.
        rotateListView.setOnItemClickListener(new RotateListView.OnItemClickListener() {

            @Override
            public void onItemClick(RotateListView.ItemView itemView) {

                int position = itemView.getListPson();
                if (bean2.obj.size() - position >= 1) {
                    member_id = bean2.obj.get(position).member_id_my;
                    showdialog(1);
                }
            }
        });
        if (rotateListView != null) {
            // Hands the transparent circle view to the wheel so it is drawn as the ring over the
            // round background.
            rotateListView.setCircleBg(imageView);//设置透明的View作为圆圈显示在圆背景
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titlebar.getLayoutParams();
        // Pushes the title bar down by the status bar height so the translucent status bar does
        // not cover it.
        layoutParams.topMargin = (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
        titlebar.setLayoutParams(layoutParams);
        display(objBean);
        // A stored "member_style" of "1" passes false and selects the style with the twinkling
        // stars; any other value, including none, passes true.
        setbg(!"1".equals(SQLUtils.newInstance().getString("member_style")));
    }

    /**
     * Index of the item whose sub-list was last shown; starting at -1 means the first finished
     * rotation always loads a sub-list.
     */
    int rotaListPostion = -1;

    private void showTwoData(RotateListView.ItemView itemView, int count) {
        // Reloads the sub-list only when the stopped item has entries and differs from the one
        // already shown, so stopping on the same item again does not replay the animation.
        if (bean2.obj.get(count).OtherList.size() != 0 && rotaListPostion != count) {
            final int finalCount = count;
            // otherList still holds the previously shown sub-list here; if it had entries, the row
            // animates out first and the data is swapped in onHalf, while it is hidden, so the old
            // entries never flash with the new colour.
            if (otherList != null && otherList.size() > 0) {//需要隐藏
                AnimationUtil.with().ViewAlphaTohindAndLefeMoveToViewLocation(correspond_data, 200, new AnimationUtil.OnStop() {
                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onHalf() {
                        if (correspond_data.getAdapter() == null) {
                            //显示对应一组数据的View
                            relativesAdatper = new RelativesAdatper(bean2.obj.get(finalCount).OtherList, activity);
                            // The sub-list borders take the stopped item's border colour, tying
                            // the row visually to its wheel item.
                            relativesAdatper.setBorderColor(itemView.getBorderColor());
                            correspond_data.setAdapter(relativesAdatper);
                        } else {
                            relativesAdatper.setList(bean2.obj.get(finalCount).OtherList);
                            relativesAdatper.setBorderColor(itemView.getBorderColor());
                        }
                    }
                });
            } else {
                // With nothing shown before, the data is set directly, then the row is set GONE so
                // the slide-in animation starts from a hidden state while the more icon fades in.
                if (correspond_data.getAdapter() == null) {
                    relativesAdatper = new RelativesAdatper(bean2.obj.get(finalCount).OtherList, activity);
                    relativesAdatper.setBorderColor(itemView.getBorderColor());
                    correspond_data.setAdapter(relativesAdatper);
                } else {
                    relativesAdatper.setList(bean2.obj.get(finalCount).OtherList);
                    relativesAdatper.setBorderColor(itemView.getBorderColor());
                }
                correspond_data.setVisibility(View.GONE);
                AnimationUtil.with().ViewAlphaToShow(findViewById(R.id.iv_relative_more), 800);
                AnimationUtil.with().LefeMoveToViewLocation1(correspond_data, 800);
            }
        }
        // When the new item has no sub-entries but the row is still visible, the more icon fades
        // out and the row slides away to the right.
        if (bean2.obj.get(count).OtherList.size() <= 0 && correspond_data.getVisibility() == View.VISIBLE) {
            AnimationUtil.with().ViewAlphaTohind(findViewById(R.id.iv_relative_more), 400);
            AnimationUtil.with().moveToViewright(correspond_data, 400);

        }
        // The current index and sub-list are recorded only after the comparisons above, which rely
        // on the previous values.
        rotaListPostion = count;
        otherList = bean2.obj.get(count).getOtherList();
        int flag = count;
        // The click listener is replaced on every call and captures this count, so a tap in the
        // row resolves against the sub-list of the item that is on screen now.
        relativesAdatper.setOnclic(new RelativesAdatper.OnClick() {
            @Override
            public void setonClick(View view, int position) {
                member_id = bean2.obj.get(flag).OtherList.get(position).member_id_my;
                showdialog(1);
            }
        });
    }

    private void initData() {
        // The list is cleared and refilled rather than replaced, so the same ArrayList instance is
        // handed to setEntitys each time.
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        for (int i = 0; i < bean2.obj.size(); i++) {
            ItemEntity entity = new ItemEntity();
            AllRelationsBean1.ObjBean bean = bean2.obj.get(i);
            // stateing is the 1-based position of the parent whose member_id_my equals the entry's
            // relations_member_id: with parents [A, B, C] and relation B it is 2, which selects
            // task_three_two; no match leaves 0, and duplicate ids make the last match win.
            for (int j = 0; j < objBean.List.size(); j++) {
                if (objBean.List.get(j).member_id_my.equals(bean.relations_member_id)) {
                    entity.setStateing(j + 1);
                }
            }
            // Display name falls back from nickname to real name to account, so an entry lacking
            // the first two still gets a label.
            String name = bean.member_nickname;
            if (TextUtils.isEmpty(name)) {
                name = bean.member_truename;
            }
            if (TextUtils.isEmpty(name)) {
                name = bean.member_account;
            }
            entity.setName(name);
            entity.sex = bean.member_sex;
            entity.setSubName("SubData" + i);
            entity.setMember_avatar(bean.member_avatar);
            // The status icon is derived by HomeFragment from the register state and the received
            // and sent bless values.
            int retState = HomeFragment.getStatusCreateImg(bean.getMember_register_state(), bean.bless_receive, bean.bless_send);
            entity.setState(retState);
            list.add(entity);
        }
        // Pre-selects the highlight for the first entry, since the rotation callback only fires
        // after the wheel has been turned; a missing parent match makes the lookup throw and is
        // silently skipped.
        if (list.size() > 0) {
            try {
                ItemEntity itemEntity = list.get(0);
                ImageViewCanvas imageViewCanvas4 = getImageViewCanvas4(objBean.List.size(), itemEntity.getStateing());
                RelationsBean1.ListCustomBean.ListBean listBean = objBean.List.get(itemEntity.getStateing() - 1);
                imageViewCanvasFaGuang = imageViewCanvas4;
                sexFaGuang = listBean.member_sex;
            } catch (Exception e) {
            }
        }
        // The entities must be fully built before they are handed to the wheel, and the child
        // angle is then set to 11.
        rotateListView.setEntitys(list);
        rotateListView.setChildAngles(11);
    }

    public ImageViewCanvas getImageViewCanvas4(int parentsSize, int paints) {
        // Maps a parent count and a 1-based position to the slot view in the group used for that
        // count; counts above 7 use the seven-slot group, so (9, 2) gives task_seven_two.
        if (parentsSize > 7) {
            parentsSize = 7;
        }

        // With one parent, the single slot is returned regardless of the position passed.
        if (parentsSize == 1) {
            return task_one_one;
        }
        if (parentsSize == 2) {
            if (paints == 1) {
                return task_two_one;
            } else if (paints == 2) {
                return task_two_two;
            }
        }

        if (parentsSize == 3) {
            if (paints == 1) {
                return task_three_one;
            } else if (paints == 2) {
                return task_three_two;
            } else if (paints == 3) {
                return task_three_three;
            }
        }

        if (parentsSize == 4) {
            if (paints == 1) {
                return task_four_one;
            } else if (paints == 2) {
                return task_four_two;
            } else if (paints == 3) {
                return task_four_three;
            } else if (paints == 4) {
                return task_four_four;
            }
        }

        if (parentsSize == 5) {
            if (paints == 1) {
                return task_five_one;
            } else if (paints == 2) {
                return task_five_two;
            } else if (paints == 3) {
                return task_five_three;
            } else if (paints == 4) {
                return task_five_four;
            } else if (paints == 5) {
                return task_five_five;
            }
        }
        if (parentsSize == 6) {
            if (paints == 1) {
                return task_six_one;
            } else if (paints == 2) {
                return task_six_two;
            } else if (paints == 3) {
                return task_six_three;
            } else if (paints == 4) {
                return task_six_four;
            } else if (paints == 5) {
                return task_six_five;
            } else if (paints == 6) {
                return task_six_six;
            }
        }
        if (parentsSize >= 7) {
            if (paints == 1) {
                return task_seven_one;
            } else if (paints == 2) {
                return task_seven_two;
            } else if (paints == 3) {
                return task_seven_three;
            } else if (paints == 4) {
                return task_seven_four;
            } else if (paints == 5) {
                return task_seven_five;
            } else if (paints == 6) {
                return task_seven_six;
            } else if (paints == 7) {
                return task_seven_seven;
            }
        }
        // Positions outside the group, such as (3, 4), or counts of zero or less reach here and
        // return null.
        return null;
    }

    public void setPosition(View view) {
        // Resets the wheel to index 0 and re-lays out its children; the view argument is not read.
        rotateListView.setTodayIndex(0);
        rotateListView.setChildLayout(0);
    }

    @Override
    protected void onDestroy() {
        // Cancels the slide-list request by the tag set in getData2, so its callbacks do not run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag("/Affinity/getAffinitySlideList");
        super.onDestroy();
    }

    private Request buildPostRequst(String url, Map<String, String> params) {
        // Builds a form-encoded POST to url; a null map is treated as empty, and fields are added
        // in the map's iteration order.
        Request request = null;
        if (params == null) {
            params = new HashMap<>();
        }
        if (params != null) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : entries) {
                builder.add(entry.getKey(), entry.getValue());
            }
            request = new Request.Builder().url(url).post(builder.build()).build();
        }
        return request;
    }

    /**
     * Relation ids from the "ids" extra, sent as the "member_realtions_ids" field.
     */
    private String ids;
    /**
     * Sub-list of the item last shown by showTwoData; it is null before the first rotation, which
     * showTwoData treats like an empty list.
     */
    List<AllRelationsBean1.ObjBean.OtherListBean> otherList;

    private void getData2() {

        // Starts from OkUtil's token map, adds the two request fields, and tags the call with its
        // path so onDestroy can cancel it.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", status + "");
        map.put("member_realtions_ids", ids);
        OkUtil.initPost("/Affinity/getAffinitySlideList", map, "/Affinity/getAffinitySlideList")
                .tag("/Affinity/getAffinitySlideList")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // bean2 is assigned even when the server reports failure; only state 0
                        // with a non-empty obj builds the wheel, otherwise the server message is
                        // toasted when present.
                        bean2 = new Gson().fromJson(response.body(), AllRelationsBean1.class);

                        if (bean2.state == 0 && bean2.obj != null && bean2.obj.size() > 0) {//成功
                            initData();
                        } else {
                            if (!TextUtils.isEmpty(bean2.msg)) {
                                T.showToast(bean2.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport errors show the generic network error string and leave bean2
                        // as it was.
                        super.onError(response);
                        T.showToast(getString(R.string.net_errr));
                    }
                });

    }


    /**
     * member_sex of the parent tied to imageViewCanvasFaGuang, updated together with it.
     */
    private String sexFaGuang;

    private void showData(RelationsBean1.ListCustomBean.ListBean listBean, ImageViewCanvas imageViewCanvas) {
        // The shared container fades in over 1500 ms; display calls this once per parent, so the
        // fade restarts for each slot.
        AnimationUtil.with().ViewAlphaToShow(relativelayout_show, 1500);
        getImage(listBean.member_avatar, imageViewCanvas, listBean.member_sex);
        // Same nickname, real name, account fallback as the wheel entries, so a parent shows the
        // same label in both places.
        String nameN = listBean.member_nickname;
        if (TextUtils.isEmpty(nameN)) {
            nameN = listBean.member_truename;
        }
        if (TextUtils.isEmpty(nameN)) {
            nameN = listBean.member_account;
        }
        imageViewCanvas.setName(nameN);
        // Long press on a parent opens the communication dialog with the relation member id, only
        // when that id is non-empty, and always consumes the event.
        imageViewCanvas.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!StringUtil.isEmpty(listBean.getRelations_member_id())) {
                    DialogFragmentCommunication.newInstance(listBean.getRelations_member_id(), listBean.member_truename, listBean.member_avatar).show(getSupportFragmentManager(), "DialogFragmentCommunication");
                }
                return true;
            }
        });
        // The slot's status icon uses the same HomeFragment mapping as the wheel entries.
        int retState = HomeFragment.getStatusCreateImg(listBean.getMember_register_state(), listBean.bless_receive, listBean.bless_send);
        imageViewCanvas.setState(retState);
    }


    //将图片转换成Base64编码
    public static String encodeBase64File(String path) throws Exception {
        // Reads the whole file into a buffer sized from file.length() and encodes it with
        // Base64.DEFAULT, which wraps the output into lines.
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    //按父列表的长度显示对应的头像布局
    private void display(RelationsBean1.ListCustomBean bean) {
        // All seven groups are hidden first so that only the group matching the parent count ends
        // up visible.
        layout();
        //父列表的长度
        if (bean.List != null && bean.List.size() > 0) {
            // Lists longer than seven show only their first seven entries, matching the cap in
            // getImageViewCanvas4.
            int size = bean.List.size();

            if (size > 7) {
                size = 7;
            }

            // Each case makes its group visible and fills slot i with List.get(i); an empty or
            // null list leaves every group hidden.
            switch (size) {
                case 1:
                    one.setVisibility(View.VISIBLE);
                    RelationsBean1.ListCustomBean.ListBean listBean = bean.List.get(0);
                    showData(listBean, task_one_one);
                    break;
                case 2:
                    layout();
                    two.setVisibility(View.VISIBLE);
                    for (int i = 0; i < size; i++) {
                        RelationsBean1.ListCustomBean.ListBean listBean1 = bean.List.get(i);
                        switch (i) {
                            case 0:
                                showData(listBean1, task_two_one);
                                break;
                            case 1:
                                showData(listBean1, task_two_two);
                                break;
                            default:
                                break;
                        }

                    }
                    break;
                case 3:
                    layout();
                    three.setVisibility(View.VISIBLE);
                    for (int i = 0; i < size; i++) {
                        RelationsBean1.ListCustomBean.ListBean listBean1 = bean.List.get(i);
                        switch (i) {
                            case 0:
                                showData(listBean1, task_three_one);
                                break;
                            case 1:
                                showData(listBean1, task_three_two);
                                break;
                            case 2:
                                showData(listBean1, task_three_three);
                                break;
                            default:
                                break;
                        }

                    }
                    break;
                case 4:
                    layout();
                    four.setVisibility(View.VISIBLE);
                    for (int i = 0; i < size; i++) {
                        RelationsBean1.ListCustomBean.ListBean listBean1 = bean.List.get(i);
                        switch (i) {
                            case 0:
                                showData(listBean1, task_four_one);
                                break;
                            case 1:
                                showData(listBean1, task_four_two);
                                break;
                            case 2:
                                showData(listBean1, task_four_three);
                                break;
                            case 3:
                                showData(listBean1, task_four_four);
                                break;
                            default:
                                break;
                        }

                    }
                    break;
                case 5:
                    layout();
                    five.setVisibility(View.VISIBLE);
                    for (int i = 0; i < size; i++) {
                        RelationsBean1.ListCustomBean.ListBean listBean1 = bean.List.get(i);
                        switch (i) {
                            case 0:
                                showData(listBean1, task_five_one);
                                break;
                            case 1:
                                showData(listBean1, task_five_two);
                                break;
                            case 2:
                                showData(listBean1, task_five_three);
                                break;
                            case 3:
                                showData(listBean1, task_five_four);
                                break;
                            case 4:
                                showData(listBean1, task_five_five);
                                break;
                            default:
                                break;
                        }

                    }
                    break;
                case 6:
                    layout();
                    six.setVisibility(View.VISIBLE);
                    for (int i = 0; i < size; i++) {
                        RelationsBean1.ListCustomBean.ListBean listBean1 = bean.List.get(i);
                        switch (i) {
                            case 0:
                                showData(listBean1, task_six_one);
                                break;
                            case 1:
                                showData(listBean1, task_six_two);
                                break;
                            case 2:
                                showData(listBean1, task_six_three);
                                break;
                            case 3:
                                showData(listBean1, task_six_four);
                                break;
                            case 4:
                                showData(listBean1, task_six_five);
                                break;
                            case 5:
                                showData(listBean1, task_six_six);
                                break;
                            default:
                                break;
                        }

                    }
                    break;
                case 7:
                    layout();
                    seven.setVisibility(View.VISIBLE);
                    for (int i = 0; i < size; i++) {
                        RelationsBean1.ListCustomBean.ListBean listBean1 = bean.List.get(i);
                        switch (i) {
                            case 0:
                                showData(listBean1, task_seven_one);
                                break;
                            case 1:
                                showData(listBean1, task_seven_two);
                                break;
                            case 2:
                                showData(listBean1, task_seven_three);
                                break;
                            case 3:
                                showData(listBean1, task_seven_four);
                                break;
                            case 4:
                                showData(listBean1, task_seven_five);
                                break;
                            case 5:
                                showData(listBean1, task_seven_six);
                                break;
                            case 6:
                                showData(listBean1, task_seven_seven);
                                break;
                            default:
                                break;
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Main-thread handler that drives the twinkle loop; onStop and onPause clear it.
     */
    Handler handler = new Handler();

    @Override
    protected void onStop() {
        // Passing null removes every pending callback and message, here and on the app-wide
        // QinHeApp.handler, so anything else posted to that shared handler is dropped too.
        handler.removeCallbacksAndMessages(null);
        QinHeApp.handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void getImage(String Uri, ImageView image, String sex) {
        // The relative avatar path is prefixed with ConnUrls.base, and the sex value is passed on
        // to GlideUtils along with the target view.
        GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + Uri, image, sex
        );
    }

    private void layout() {
        // Hides every slot group; display relies on this so a group left over from an earlier call
        // cannot stay visible.
        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
        four.setVisibility(View.GONE);
        five.setVisibility(View.GONE);
        six.setVisibility(View.GONE);
        seven.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Maps each slot view id to a 0-based index into objBean.List; the index equals the slot's
        // position in its group, so task_six_four gives 3.
        switch (v.getId()) {
            case R.id.task_five_five:
                changeDta(4);
                break;
            case R.id.task_five_four:
                changeDta(3);
                break;
            case R.id.task_five_one:
                changeDta(0);
                break;
            case R.id.task_five_three:
                changeDta(2);
                break;
            case R.id.task_five_two:
                changeDta(1);
                break;
            case R.id.task_four_four:
                changeDta(3);
                break;
            case R.id.task_four_one:
                changeDta(0);
                break;
            case R.id.task_four_three:
                changeDta(2);
                break;
            case R.id.task_four_two:
                changeDta(1);
                break;
            case R.id.task_one_one:
                changeDta(0);
                break;
            case R.id.task_seven_five:
                changeDta(4);
                break;
            case R.id.task_seven_four:
                changeDta(3);
                break;
            case R.id.task_seven_one:
                changeDta(0);
                break;
            case R.id.task_seven_seven:
                changeDta(6);
                break;
            case R.id.task_seven_six:
                changeDta(5);
                break;
            case R.id.task_seven_three:
                changeDta(2);
                break;
            case R.id.task_seven_two:
                changeDta(1);
                break;
            case R.id.task_six_five:
                changeDta(4);
                break;
            case R.id.task_six_four:
                changeDta(3);
                break;
            case R.id.task_six_one:
                changeDta(0);
                break;
            case R.id.task_six_six:
                changeDta(5);
                break;
            case R.id.task_six_three:
                changeDta(2);
                break;
            case R.id.task_six_two:
                changeDta(1);
                break;
            case R.id.task_three_one:
                changeDta(0);
                break;
            case R.id.task_three_three:
                changeDta(2);
                break;
            case R.id.task_three_two:
                changeDta(1);
                break;
            case R.id.task_two_one:
                changeDta(0);
                break;
            case R.id.task_two_two:
                changeDta(1);
                break;
        }

    }

    private void changeDta(int i) {
        // Only slots of the visible group receive clicks, and that group never has more slots than
        // List entries, so the index stays within the list; mode 0 marks a parent.
        member_id = objBean.List.get(i).member_id_my;
        showdialog(0);
    }

    private void initControls() {
        // For every group, the slot views are looked up, given the border colour of their position
        // and wired to onClick, which resolves them back to a List index.
        one = (RelativeLayout) findViewById(R.id.one);
        two = (RelativeLayout) findViewById(R.id.two);
        three = (RelativeLayout) findViewById(R.id.three);
        four = (RelativeLayout) findViewById(R.id.four);
        five = (RelativeLayout) findViewById(R.id.five);
        six = (RelativeLayout) findViewById(R.id.six);
        seven = (RelativeLayout) findViewById(R.id.seven);
        relativelayout_show = (RelativeLayout) findViewById(R.id.relativelayout_show);
        task_one_one = (ImageViewCanvas) findViewById(R.id.task_one_one);
        // setBorderWidth has an empty body; the border width is actually applied inside
        // setBorderColor.
        setBorderWidth(task_one_one);
        setBorderColor(task_one_one, 0);
        task_one_one.setOnClickListener(this);
        task_two_one = (ImageViewCanvas) findViewById(R.id.task_two_one);
        task_two_two = (ImageViewCanvas) findViewById(R.id.task_two_two);
        setBorderColor(task_two_one, 0);
        setBorderColor(task_two_two, 1);
        setBorderWidth(task_two_one);
        setBorderWidth(task_two_two);
        task_two_one.setOnClickListener(this);
        task_two_two.setOnClickListener(this);
        task_three_one = (ImageViewCanvas) findViewById(R.id.task_three_one);
        task_three_two = (ImageViewCanvas) findViewById(R.id.task_three_two);
        task_three_three = (ImageViewCanvas) findViewById(R.id.task_three_three);
        setBorderWidth(task_three_one);
        setBorderWidth(task_three_two);
        setBorderWidth(task_three_three);
        setBorderColor(task_three_one, 0);
        setBorderColor(task_three_two, 1);
        setBorderColor(task_three_three, 2);
        task_three_one.setOnClickListener(this);
        task_three_two.setOnClickListener(this);
        task_three_three.setOnClickListener(this);
        task_four_one = (ImageViewCanvas) findViewById(R.id.task_four_one);
        task_four_two = (ImageViewCanvas) findViewById(R.id.task_four_two);
        task_four_three = (ImageViewCanvas) findViewById(R.id.task_four_three);
        task_four_four = (ImageViewCanvas) findViewById(R.id.task_four_four);
        setBorderWidth(task_four_one);
        setBorderWidth(task_four_two);
        setBorderWidth(task_four_three);
        setBorderWidth(task_four_four);
        setBorderColor(task_four_one, 0);
        setBorderColor(task_four_two, 1);
        setBorderColor(task_four_three, 2);
        setBorderColor(task_four_four, 3);
        task_four_one.setOnClickListener(this);
        task_four_two.setOnClickListener(this);
        task_four_three.setOnClickListener(this);
        task_four_four.setOnClickListener(this);
        task_five_one = (ImageViewCanvas) findViewById(R.id.task_five_one);
        task_five_two = (ImageViewCanvas) findViewById(R.id.task_five_two);
        task_five_three = (ImageViewCanvas) findViewById(R.id.task_five_three);
        task_five_four = (ImageViewCanvas) findViewById(R.id.task_five_four);
        task_five_five = (ImageViewCanvas) findViewById(R.id.task_five_five);
        setBorderWidth(task_five_one);
        setBorderWidth(task_five_two);
        setBorderWidth(task_five_three);
        setBorderWidth(task_five_four);
        setBorderWidth(task_five_five);
        setBorderColor(task_five_one, 0);
        setBorderColor(task_five_two, 1);
        setBorderColor(task_five_three, 2);
        setBorderColor(task_five_four, 3);
        setBorderColor(task_five_five, 4);
        task_five_one.setOnClickListener(this);
        task_five_two.setOnClickListener(this);
        task_five_three.setOnClickListener(this);
        task_five_four.setOnClickListener(this);
        task_five_five.setOnClickListener(this);
        task_six_one = (ImageViewCanvas) findViewById(R.id.task_six_one);
        task_six_two = (ImageViewCanvas) findViewById(R.id.task_six_two);
        task_six_three = (ImageViewCanvas) findViewById(R.id.task_six_three);
        task_six_four = (ImageViewCanvas) findViewById(R.id.task_six_four);
        task_six_five = (ImageViewCanvas) findViewById(R.id.task_six_five);
        task_six_six = (ImageViewCanvas) findViewById(R.id.task_six_six);
        setBorderWidth(task_six_one);
        setBorderWidth(task_six_two);
        setBorderWidth(task_six_three);
        setBorderWidth(task_six_four);
        setBorderWidth(task_six_five);
        setBorderWidth(task_six_six);
        setBorderColor(task_six_one, 0);
        setBorderColor(task_six_two, 1);
        setBorderColor(task_six_three, 2);
        setBorderColor(task_six_four, 3);
        setBorderColor(task_six_five, 4);
        setBorderColor(task_six_six, 5);
        task_six_one.setOnClickListener(this);
        task_six_two.setOnClickListener(this);
        task_six_three.setOnClickListener(this);
        task_six_four.setOnClickListener(this);
        task_six_five.setOnClickListener(this);
        task_six_six.setOnClickListener(this);
        task_seven_one = (ImageViewCanvas) findViewById(R.id.task_seven_one);
        task_seven_two = (ImageViewCanvas) findViewById(R.id.task_seven_two);
        task_seven_three = (ImageViewCanvas) findViewById(R.id.task_seven_three);
        task_seven_four = (ImageViewCanvas) findViewById(R.id.task_seven_four);
        task_seven_five = (ImageViewCanvas) findViewById(R.id.task_seven_five);
        task_seven_six = (ImageViewCanvas) findViewById(R.id.task_seven_six);
        task_seven_seven = (ImageViewCanvas) findViewById(R.id.task_seven_seven);
        setBorderWidth(task_seven_one);
        setBorderWidth(task_seven_two);
        setBorderWidth(task_seven_three);
        setBorderWidth(task_seven_four);
        setBorderWidth(task_seven_five);
        setBorderWidth(task_seven_six);
        setBorderWidth(task_seven_seven);
        setBorderColor(task_seven_one, 0);
        setBorderColor(task_seven_two, 1);
        setBorderColor(task_seven_three, 2);
        setBorderColor(task_seven_four, 3);
        setBorderColor(task_seven_five, 4);
        setBorderColor(task_seven_six, 5);
        setBorderColor(task_seven_seven, 6);
        task_seven_one.setOnClickListener(this);
        task_seven_two.setOnClickListener(this);
        task_seven_three.setOnClickListener(this);
        task_seven_four.setOnClickListener(this);
        task_seven_five.setOnClickListener(this);
        task_seven_six.setOnClickListener(this);
        task_seven_seven.setOnClickListener(this);
    }

    private void setBorderColor(ImageViewCanvas imageViewCanvasOld, int i) {
        // Null views and indices past the seven colours are ignored, so a slot without a colour
        // also gets no border width.
        if (imageViewCanvasOld == null || i >= ColoBorDerColor.length) {
            return;
        }
        // Width comes from DisplayUtils.getBorderWidth and is set together with the colour.
        imageViewCanvasOld.setBorderWidth(DisplayUtils.getBorderWidth(activity));
        imageViewCanvasOld.setBorderColor(ColoBorDerColor[i]);
    }

    /**
     * Kept for the calls in initControls; its body is empty, so calling it changes nothing.
     */
    public void setBorderWidth(ImageViewCanvas imageViewCanvasOld) {
    }

    /**
     * 显示提示dialog
     *
     * @param status 0 为父列表成员，其它为滑动列表成员
     */
    private void showdialog(final int status) {
        // The callback runs only when the dialog is confirmed and reads member_id then; mode 0
        // opens CardForMyselfActivity with "2", any other mode with "3".
        DialogFragmentMsg.OnCallBack callBack = new DialogFragmentMsg.OnCallBack() {
            @Override
            public void OnCallBack() {
                if (status == 0) {
                    CardForMyselfActivity.startActivity(activity, member_id, "2");
                } else {
                    CardForMyselfActivity.startActivity(activity, member_id, "3");
                }

            }
        };
        DialogFragmentMsg.show(getSupportFragmentManager(), callBack);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key it builds a PendingIntent with MainActivity's parent stack and sets it
        // on a notification builder, then defers to super, which goes on to onBackPressed and the
        // directional exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent =
                    TaskStackBuilder.create(this).addNextIntentWithParentStack(
                            intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentIntent(pendingIntent);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setbg(boolean isBlue) {
        // true selects bg2 with the animated bird and water GIFs, the first background image set,
        // dark title text and the default back icon.
        if (isBlue) {
            bg1.setVisibility(View.GONE);
            bg2.setVisibility(View.VISIBLE);
            GlideApp.with(this).asGif().load(R.mipmap.bird).into(ivBrid);
            GlideApp.with(this).asGif().load(R.mipmap.water).into(ivWater);
            rotate_listview_bg1.setImageResource(R.mipmap.relatives_bg);
            iv_relative_more.setImageResource(R.mipmap.relative_more);
            setStatusBar(true);
            StatusBarCompat.translucentStatusBar(this, false);
            titlebar.setTitle_textColor(getResources().getColor(R.color.black333));
            titlebar.setLeft_button_imageId(R.drawable.zhong_fanhui);
        } else {

            bg2.setVisibility(View.GONE);
            bg1.setVisibility(View.VISIBLE);
            // Clearing the GIF views stops their animations in the other style, which uses bg1,
            // light title text and the alternate images.
            ivBrid.setImageResource(0);
            ivWater.setImageResource(0);
            rotate_listview_bg1.setImageResource(R.mipmap.relatives_bg1);
            iv_relative_more.setImageResource(R.mipmap.relative_more1);
            setStatusBar(false);
            StatusBarCompat.translucentStatusBar(this, true);
            titlebar.setTitle_textColor(getResources().getColor(R.color.white));
            titlebar.setLeft_button_imageId(R.drawable.zhong_fanhui_def);
            // The star loop is posted at most once here; isInit keeps onResume from posting it a
            // second time, which would double the tick rate.
            if (!isInit) {
                isInit = true;
                handler.post(runnable);
            }
        }
    }

    /**
     * True while the twinkle runnable is scheduled; onPause resets it so onResume can restart the
     * loop.
     */
    boolean isInit = false;
    AnimationUtil animationUtil = new AnimationUtil();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick, a hidden star appears with chance 0.4 (random above 0.6) and fades in
            // over 400 ms, while every visible star fades out; a hidden star therefore stays
            // hidden about 2.5 ticks, roughly 3 s, on average.
            for (int i = 0; i < x.length; i++) {
                ImageView image = findViewById(x[i]);
                if (Math.random() > 0.6 && image.getVisibility() == View.GONE) {
                    animationUtil.ViewAlphaToShow(image, 400);
                } else if (image.getVisibility() == View.VISIBLE) {
                    animationUtil.ViewAlphaTohind(image, 400);
                }
            }

            // The runnable re-posts itself every 1200 ms until onPause or onStop removes it.
            handler.postDelayed(this, 1200);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the loop on pause avoids animating hidden views; the flag reset lets onResume
        // start it again.
        handler.removeCallbacks(runnable);
        isInit = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the loop only for the "1" style, the same condition under which setbg takes the
        // branch that starts it; on first launch setbg has already set isInit, so nothing is
        // posted twice.
        if (!isInit && "1".equals(SQLUtils.newInstance().getString("member_style"))) {
            isInit = true;
            handler.post(runnable);
        }
    }

    /**
     * Ids of the sixteen star images the twinkle runnable toggles; each must exist in the layout,
     * since the runnable reads its visibility directly.
     */
    int[] x = new int[]{R.id.x1, R.id.x2, R.id.x3, R.id.x4,
            R.id.x5, R.id.x6, R.id.x7, R.id.x8,
            R.id.x9, R.id.x10, R.id.x11, R.id.x12,
            R.id.x13, R.id.x14, R.id.x15, R.id.x16};
}
