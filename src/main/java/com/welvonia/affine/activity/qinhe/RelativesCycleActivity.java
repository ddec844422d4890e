/*
 * Shows one person's relatives on a rotating wheel, with a fixed ring of up to seven group members
 * above it. The intent supplies the group (objBean), the swipe direction (type) and the request
 * parameters. display() places the group into the one of seven circle layouts that matches its
 * size. getData2() fetches the relatives, and initData() turns them into wheel entities. When the
 * wheel stops, showTwoData() slides in that relative's secondary list. Any tapped person has their
 * fields copied into the member_* fields and gets a message dialog. The dialog's callback opens a
 * card screen for member_id.
 */
package com.welvonia.affine.activity.qinhe;

import com.welvonia.affine.ConnUrls;
import android.app.Dialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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
import com.welvonia.affine.fragment.Fragment2;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.FullscreenImageView;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StatusBarCompatUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar3;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.ItemEntity;
import com.welvonia.affine.view.RotateListView;
import com.welvonia.affine.view.SildingFinishLayout1;

import io.rong.imlib.model.Message;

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

public class RelativesCycleActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlBack;
    private SildingFinishLayout1 rootView;
    private CustomTitleBar3 titlebar;
    private RotateListView rotateListView;
    private RelativeLayout one, two, three, four, five, six, seven, relativelayout_show;
    private ImageViewCanvas task_one_one, task_two_one, task_two_two, task_three_one, task_three_two, task_three_three,
            task_four_one, task_four_two, task_four_three, task_four_four, task_five_one, task_five_two,
            task_five_three, task_five_four, task_five_five, task_six_one, task_six_two, task_six_three,
            task_six_four, task_six_five, task_six_six, task_seven_one, task_seven_two, task_seven_three,
            task_seven_four, task_seven_five, task_seven_six, task_seven_seven;
    private Intent intent;
    private ImageViewCanvas userdetails;
    private Dialog dialog, dialog1, mDialog1, dialog2;
    private LinearLayout send_jiaonan, send_qintie, add_friend;
    private RecyclerView correspond_data;
    private ListView all_data;
    private RelativesAdatper relativesAdatper;
    private BaseAdapter alladapter;
    private View view;
    ArrayList<String> arrayList = new ArrayList<>();
    private RelativeLayout select, delect, my_famliy, my_step, my_life, my_dong;
    private LinearLayout rl_add;
    /**
     * Relation ids from the "ids" extra, sent to the server as member_realtions_ids.
     */
    private String ids;
    /**
     * From the "status" extra, defaulting to 0, and sent as the request's "type" parameter (not
     * the same as the type field below).
     */
    private int status;
    private ImageView ivTop;
    private TextView tvTop;
    /**
     * Fields of the person tapped last, overwritten by changeDta and by the wheel and
     * secondary-list click handlers; member_id is read later by the dialog callback in showdialog.
     */
    private String member_id, phone, name, image, sex, birthday, address, occupation, gzdw, nickname, g_id,
            member_nickname;
    /**
     * Sex of the group member that the current wheel item is linked to; set together with
     * imageViewCanvasFaGuang in initData and whenever the wheel stops.
     */
    private String sexFaGuang;
    /**
     * Group from the "datashuju" extra. Its List fills the fixed slots, and initData matches
     * relatives against it, so it must be present before initView finishes.
     */
    private RelationsBean1.ListCustomBean objBean;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Wheel entities built in initData in the same order as bean2.obj, so a wheel index is also a
     * bean2.obj index.
     */
    private ArrayList<ItemEntity> list;
    private AllRelationsBean1 bean2;
    /**
     * Swipe direction from the "type" extra: "top", "bottom", "left" or "right". It must be
     * present, because equals is called on it in showFinishi, the swipe listener and finishiAc.
     */
    private String type;
    private Button father_1, mother_1, brothers_1, sisters_1, spouse_1, son_1, daughter_1;
    /**
     * Slot view in the fixed ring for the group member linked to the current wheel item, found
     * through getImageViewCanvas4.
     */
    private ImageViewCanvas imageViewCanvasFaGuang;
    private int f_flag = 1;

    /**
     * One border colour per slot position, from index 0 to 6. Slot n of every layout gets colour
     * n, so a given position looks the same whichever layout is shown.
     */
    public static final int[] ColoBorDerColor = {Color.parseColor("#FF0000"), Color.parseColor("#ff7f00"),
            Color.parseColor("#ffff00"), Color.parseColor("#00ff00"), Color.parseColor("#00ff80"),
            Color.parseColor("#00ffff"), Color.parseColor("#0080ff")};
    private ImageView imageView, rotate_listview_bg1;
    private TextView truename, nick_n_name, sex_text, address_text, phone_text, zgdw_text, day_text, post_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relatives);
        // Local view for the background image, bound to image_xingkong; the field imageView is a
        // different view, bound in initView to rotate_listview_bg.
        ImageView imageView = (ImageView) findViewById(R.id.image_xingkong);
        FullscreenImageView.getInstance().setXingKongImageView(this, imageView);
        tvTop = (TextView) findViewById(R.id.tvTop);
        ivTop = (ImageView) findViewById(R.id.ivTop);
        // The status bar is made translucent, so the title bar is pushed down by the status bar
        // height a few lines below to keep it out from under it.
        StatusBarCompat.translucentStatusBar(this, true);
        intent = getIntent();
        // Order matters: initView reads the extras (including type) and binds every view, which
        // getData2's response, layoutSize and showFinishi all rely on.
        initView();
        getData2();
        initOnclick();
        layoutSize();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titlebar.getLayoutParams();
        layoutParams.topMargin = (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
        titlebar.setLayoutParams(layoutParams);
        showFinishi();
    }

    /**
     * Shows the arrow icon and hint text for the exit direction. Vertical arrows are 15 dp wide by
     * 18 dp high, and horizontal ones are 18 by 15. For "right" the arrow points left, which
     * matches the left swipe that closes the screen; an unknown type changes nothing.
     */
    public void showFinishi() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTop.getLayoutParams();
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

    /**
     * Sizes the wheel parts from the value of DefaultDisplayUtils.getWeight. For example, with
     * 1080 px and a density of 3, the back image is 765 by 765 (1080 - 315), the wheel is 1080 by
     * 1080, the second background is 885 by 885, and rlBack is 1080 wide by 1110 high, since the
     * negative 10 dp is subtracted.
     */
    private void layoutSize() {
        int width = DefaultDisplayUtils.getWeight(activity);
        setCircleLayoutSize1(imageView, width - DisplayUtils.dp2px(activity, 105), 0);
        setCircleLayoutSize(rotateListView, width);
        setCircleLayoutSize1(rotate_listview_bg1, width - DisplayUtils.dp2px(activity, 65), 0);
        setCircleLayoutSize1(rlBack, width, -DisplayUtils.dp2px(activity, 10));
    }

    public void Guide() {
    }

    /**
     * Makes the view a square of the given side; the parent must be a RelativeLayout, or the cast
     * throws.
     */
    private void setCircleLayoutSize(View circle, int width) {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) circle.getLayoutParams();
        leftParams.height = width;
        leftParams.width = width;
        circle.setLayoutParams(leftParams);
    }

    /**
     * Sets the height to width minus size: a positive size makes the view shorter than it is wide,
     * and a negative one makes it taller. The parent must be a RelativeLayout.
     */
    private void setCircleLayoutSize1(View circle, int width, int size) {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) circle.getLayoutParams();
        leftParams.height = width - size;
        leftParams.width = width;
        circle.setLayoutParams(leftParams);
    }

    /**
     * Same square sizing as setCircleLayoutSize, for views whose parent is a LinearLayout.
     */
    private void setCircleLayoutSizeLi(View circle, int width) {
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) circle.getLayoutParams();
        leftParams.height = width;
        leftParams.width = width;
        circle.setLayoutParams(leftParams);
    }

    private void initOnclick() {

        titlebar.setOnTitleClickListener(new CustomTitleBar3.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // The title's left button closes with the same direction-based animation as a
                // swipe.
                finishiAc();
            }

            @Override
            public void onRightClick() {

            }
        });
        // 添加滑动事件监听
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

    /**
     * Finishes, then picks the exit animation for type. overridePendingTransition must follow
     * finish() directly to apply to this close; for "top", for example, the next screen enters
     * from the top while this one leaves towards the bottom.
     */
    private void finishiAc() {
        finish();
        if (type.equals("top")) {
            overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
        } else if (type.equals("bottom")) {
            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
        } else if (type.equals("left")) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (type.equals("right")) {
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left

            );
        }


    }

    /**
     * Back is routed through finishiAc so it uses the same directional animation as a swipe.
     */
    @Override
    public void onBackPressed() {
        finishiAc();
    }

    private void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rootView = (SildingFinishLayout1) findViewById(R.id.rootView);
        titlebar = (CustomTitleBar3) findViewById(R.id.titlebar);
        imageView = (ImageView) findViewById(R.id.rotate_listview_bg);
        rotate_listview_bg1 = (ImageView) findViewById(R.id.rotate_listview_bg1);
        correspond_data = (RecyclerView) findViewById(R.id.correspond_data);
        layoutManager = new WrapContentLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        correspond_data.setLayoutManager(layoutManager);
        relativesAdatper = new RelativesAdatper(activity);
        correspond_data.setAdapter(relativesAdatper);
        all_data = (ListView) findViewById(R.id.all_data);
        // Returns true for every event, so the ListView takes all touches and its own touch
        // scrolling and item clicks never run.
        all_data.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                }
                return true;
            }
        });
        // Extras are read before initControls and display, because display(objBean) at the end of
        // this method needs them.
        ids = intent.getStringExtra("ids");
        status = intent.getIntExtra("status", 0);
        type = intent.getStringExtra("type");
        objBean = (RelationsBean1.ListCustomBean) intent.getSerializableExtra("datashuju");
        initControls();
        rotateListView = (RotateListView) findViewById(R.id.rotate_listview);
        rotateListView.setOnRotationFinishedListener(new RotateListView.OnRotationFinishedListener() {
            @Override
            public void onRotationFinished(RotateListView.ItemView view) {
                // The wheel can stop before the request returns or after the screen starts
                // closing, so a missing response, a missing item or a finishing activity stops
                // here.
                if (bean2 == null
                        || bean2.obj == null
                        || view == null
                        || RelativesCycleActivity.this == null
                        || RelativesCycleActivity.this.isFinishing()) {
                    return;
                }
                if (bean2.obj.size() == 0) {
                } else {
                    // The wheel's id can run past the entity list. A single subtraction of 6
                    // brings it back: for example, id 9 with 8 entities gives index 3.
                    int count = view.getIncreaseId();
                    if (count >= list.size()) {
                        count -= 6;
                    }
                    // Links the item to its group member's slot. A stateing of 0, which means no
                    // group member matched, gives index -1 and throws; the catch then keeps the
                    // previous values.
                    try {
                        ItemEntity itemEntity = list.get(count);
                        ImageViewCanvas imageViewCanvas4 = getImageViewCanvas4(objBean.List.size(), itemEntity.getStateing());
                        RelationsBean1.ListCustomBean.ListBean listBean = objBean.List.get(itemEntity.getStateing() - 1);
                        sexFaGuang = listBean.member_sex;
                        imageViewCanvasFaGuang = imageViewCanvas4;
                    } catch (Exception e) {
                    }
                    showTwoData(view, count);
                }
            }

        });

        rotateListView.setOnItemSelectedListener(new RotateListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RotateListView.ItemView view) {

            }
        });

        rotateListView.setOnTodayItemSelectedListener(new RotateListView.OnTodayItemSelectedListener() {
            @Override
            public void onTodayShow(boolean isClockRotate, float prcentage) {

            }
        });

        rotateListView.setOnItemLongClickListener(new RotateListView.OnItemLongClickListener() {
            @Override
            public void onItemClick(RotateListView.ItemView view) {
                // Long press opens the communication dialog for the relative under that wheel
                // position, but only if its index is inside bean2.obj and it has a non-empty
                // member id. bean2 must already be loaded.
                int position = view.getListPson();
                if (position < bean2.obj.size()) {
                    String id = bean2.obj.get(position).getMember_id_my();
                    if (!StringUtil.isEmpty(id)) {
                        DialogFragmentCommunication.newInstance(id,
                                bean2.obj.get(position).member_truename, bean2.obj.get(position).member_avatar)
                                .show(getSupportFragmentManager(), "DialogFragmentCommunication");
                    }
                } else {
                }
            }
        });
        rotateListView.setOnItemClickListener(new RotateListView.OnItemClickListener() {
            @Override
            public void onItemClick(RotateListView.ItemView view) {
                int position = view.getListPson();
                // Same as position < bean2.obj.size(); positions beyond the loaded list are
                // ignored.
                if (bean2.obj.size() - position >= 1) {
                    member_id = bean2.obj.get(position).member_id_my;
                    image = bean2.obj.get(position).member_avatar;
                    name = bean2.obj.get(position).member_truename;
                    phone = bean2.obj.get(position).member_account;
                    sex = bean2.obj.get(position).member_sex;
                    birthday = bean2.obj.get(position).member_birthday;
                    address = bean2.obj.get(position).member_residence;
                    gzdw = bean2.obj.get(position).member_company;
                    occupation = bean2.obj.get(position).member_occupation;
                    g_id = String.valueOf(bean2.obj.get(position).g_id);
                    member_nickname = bean2.obj.get(position).member_nickname;
                    // Mode 1 marks a relative from the wheel, so the dialog callback passes "3" to
                    // the card screen.
                    showdialog(1);
                } else {
                }
            }
        });

        if (rotateListView != null) {
            // Hands the background image to the wheel.
            rotateListView.setCircleBg(imageView);
        }
        display(objBean);
    }

    /**
     * Loads the stopped item's OtherList into the horizontal list. Nothing is reloaded when the
     * list is empty or when the same index stopped again (rotaListPostion). Otherwise the adapter
     * gets the new list and the wheel item's border colour, the view is hidden, and it slides in
     * from the left over 800 ms. The two branches do the same steps and differ only in whether the
     * view is hidden before or after the adapter update.
     */
    private void showTwoData(RotateListView.ItemView view, int count) {
        if (bean2.obj.get(count).OtherList.size() == 0) {
        } else {
            if (rotaListPostion == count) {
            } else {
                int finalCount = count;
                if (otherList != null && otherList.size() > 0) {
                    correspond_data.setVisibility(View.GONE);
                    if (correspond_data.getAdapter() == null) {
                        relativesAdatper = new RelativesAdatper(bean2.obj.get(finalCount).OtherList, activity);
                        relativesAdatper.setBorderColor(view.getBorderColor());
                        correspond_data.setAdapter(relativesAdatper);
                    } else {
                        relativesAdatper.setList(bean2.obj.get(finalCount).OtherList);
                        relativesAdatper.setBorderColor(view.getBorderColor());
                    }
                    AnimationUtil.with().LefeMoveToViewLocation(correspond_data, 800);
                } else {
                    if (correspond_data.getAdapter() == null) {
                        relativesAdatper = new RelativesAdatper(bean2.obj.get(finalCount).OtherList, activity);
                        relativesAdatper.setBorderColor(view.getBorderColor());
                        correspond_data.setAdapter(relativesAdatper);
                    } else {
                        relativesAdatper.setList(bean2.obj.get(finalCount).OtherList);
                        relativesAdatper.setBorderColor(view.getBorderColor());
                    }
                    correspond_data.setVisibility(View.GONE);
                    AnimationUtil.with().LefeMoveToViewLocation(correspond_data, 800);
                }
            }
        }

        // A relative with no secondary list slides any visible list out to the right over 400 ms.
        if (bean2.obj.get(count).OtherList.size() <= 0) {
            if (correspond_data.getVisibility() == View.VISIBLE) {
                AnimationUtil.with().moveToViewright(correspond_data, 400);
            }
        }
        // Remembered so the next stop on the same index skips the reload.
        rotaListPostion = count;
        otherList = bean2.obj.get(count).getOtherList();

        // The click listener is replaced on every stop and captures this index, so a click on the
        // secondary list reads the OtherList of the item that was showing when the listener was
        // set.
        int flag = count;
        relativesAdatper.setOnclic(new RelativesAdatper.OnClick() {
            @Override
            public void setonClick(View v, int position) {
                member_id = bean2.obj.get(flag).OtherList.get(position).member_id_my;
                image = bean2.obj.get(flag).OtherList.get(position).member_avatar;
                name = bean2.obj.get(flag).OtherList.get(position).member_truename;
                phone = bean2.obj.get(flag).OtherList.get(position).member_account;
                sex = bean2.obj.get(flag).OtherList.get(position).member_sex;
                birthday = bean2.obj.get(flag).OtherList.get(position).member_birthday;
                address = bean2.obj.get(flag).OtherList.get(position).member_residence;
                gzdw = bean2.obj.get(flag).OtherList.get(position).member_company;
                occupation = bean2.obj.get(flag).OtherList.get(position).member_occupation;
                g_id = String.valueOf(bean2.obj.get(flag).OtherList.get(position).g_id);
                member_nickname = bean2.obj.get(flag).OtherList.get(position).member_nickname;
                // Secondary-list taps use mode 1, like wheel taps.
                showdialog(1);
            }
        });
    }

    /**
     * Rebuilds the entity list in place, one entity per relative. objBean.List must be non-null
     * with non-null member ids, since each relative is compared against every group member.
     */
    private void initData() {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        for (int i = 0; i < bean2.obj.size(); i++) {
            ItemEntity entity = new ItemEntity();
            AllRelationsBean1.ObjBean bean = bean2.obj.get(i);
            // stateing becomes the 1-based index of the group member whose id equals the
            // relative's relations_member_id. The last match wins, and it stays 0 when no member
            // matches.
            for (int j = 0; j < objBean.List.size(); j++) {
                if (objBean.List.get(j).member_id_my.equals(bean.relations_member_id)) {
                    entity.setStateing(j + 1);
                }
            }
            // Display name falls back from nickname to real name to account, skipping empty values
            // at each step.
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
            int retState = Fragment2.getStatusCreateImg(bean.getMember_register_state(), bean.bless_receive, bean.bless_send);
            entity.setState(retState);
            list.add(entity);
        }

        // Primes the slot and sex fields from the first entity, since no rotation event has fired
        // yet; a failed lookup is ignored.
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
        rotateListView.setEntitys(list);
        // Called after setEntitys.
        rotateListView.setChildAngles(11);
    }

    /**
     * Returns the slot view for a 1-based position in the layout used for a group of the given
     * size, with the size capped at 7. For example, (4, 3) gives task_four_three and (9, 2) gives
     * task_seven_two. A position above the size, a position below 1, or a size of 0 or less gives
     * null.
     */
    public ImageViewCanvas getImageViewCanvas4(int length, int size) {
        if (length > 7) {
            length = 7;
        }
        if (length == 1) {
            return task_one_one;
        } else if (length == 2) {
            if (size == 1) {
                return task_two_one;
            } else if (size == 2) {
                return task_two_two;
            }
        }
        if (length == 3) {
            if (size == 1) {
                return task_three_one;
            } else if (size == 2) {
                return task_three_two;
            } else if (size == 3) {
                return task_three_three;
            }
        }
        if (length == 4) {
            if (size == 1) {
                return task_four_one;
            } else if (size == 2) {
                return task_four_two;
            } else if (size == 3) {
                return task_four_three;
            } else if (size == 4) {
                return task_four_four;
            }
        }
        if (length == 5) {
            if (size == 1) {
                return task_five_one;
            } else if (size == 2) {
                return task_five_two;
            } else if (size == 3) {
                return task_five_three;
            } else if (size == 4) {
                return task_five_four;
            } else if (size == 5) {
                return task_five_five;
            }
        }
        if (length == 6) {
            if (size == 1) {
                return task_six_one;
            } else if (size == 2) {
                return task_six_two;
            } else if (size == 3) {
                return task_six_three;
            } else if (size == 4) {
                return task_six_four;
            } else if (size == 5) {
                return task_six_five;
            } else if (size == 6) {
                return task_six_six;
            }
        }
        if (length >= 7) {
            if (size == 1) {
                return task_seven_one;
            } else if (size == 2) {
                return task_seven_two;
            } else if (size == 3) {
                return task_seven_three;
            } else if (size == 4) {
                return task_seven_four;
            } else if (size == 5) {
                return task_seven_five;
            } else if (size == 6) {
                return task_seven_six;
            } else if (size == 7) {
                return task_seven_seven;
            }
        }
        return null;
    }

    /**
     * Moves the wheel back to index 0; the view argument is not read.
     */
    public void setPosition(View view) {
        rotateListView.setTodayIndex(0);
        rotateListView.setChildLayout(0);
    }

    @Override
    protected void onDestroy() {
        // Cancels the relatives request by the tag set in getData2, so its callback does not run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag("/Affinity/getAffinitySlideList");
        super.onDestroy();
    }

    /**
     * Builds an OkHttp form POST to url, with one form field per map entry; a null map gives an
     * empty form.
     */
    private Request buildPostRequst(String url, Map<String, String> params) {
        Request request = null;
        if (params == null) {
            params = new HashMap<String, String>();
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
     * Requests the relatives: a token map from OkUtil, plus status as "type" and ids as
     * member_realtions_ids. The response is parsed into bean2.
     */
    private void getData2() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", status + "");
        map.put("member_realtions_ids", ids);
        OkUtil.initPost("/Affinity/getAffinitySlideList", map, "/Affinity/getAffinitySlideList").tag("/Affinity/getAffinitySlideList").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                bean2 = new Gson().fromJson(response.body(), AllRelationsBean1.class);
                // State 0 with at least one relative fills the wheel. Any other result only shows
                // the server message when there is one, so the wheel stays empty.
                if (bean2.state == 0) {
                    if (bean2.obj == null || bean2.obj.size() <= 0) {
                        if (!TextUtils.isEmpty(bean2.msg)) {
                            T.showToast(bean2.msg);
                        }
                    } else {
                        initData();
                    }
                } else {
                    if (!TextUtils.isEmpty(bean2.msg)) {
                        T.showToast(bean2.msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T.showToast(getString(R.string.net_errr));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills one fixed slot. The container fades in over 1500 ms, and the avatar, a name with the
     * same nickname, real name, account fallback, and a status icon from
     * Fragment2.getStatusCreateImg are set. Long press opens the communication dialog for the
     * member's relations id when it is not empty. It returns true, so the slot's click handler
     * does not also fire.
     */
    private void showData(RelationsBean1.ListCustomBean.ListBean listBean, ImageViewCanvas view) {
        AnimationUtil.with().ViewAlphaToShow(relativelayout_show, 1500);
        getImage(listBean.member_avatar, view, listBean.member_sex);
        String nameN = listBean.member_nickname;
        if (TextUtils.isEmpty(nameN)) {
            nameN = listBean.member_truename;
        }
        if (TextUtils.isEmpty(nameN)) {
            nameN = listBean.member_account;
        }
        view.setName(nameN);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!StringUtil.isEmpty(listBean.getRelations_member_id())) {
                    DialogFragmentCommunication.newInstance(listBean.getRelations_member_id(),
                            listBean.member_truename, listBean.member_avatar)
                            .show(getSupportFragmentManager(), "DialogFragmentCommunication");
                }
                return true;
            }
        });
        int retState = Fragment2.getStatusCreateImg(listBean.getMember_register_state(), listBean.bless_receive, listBean.bless_send);
        view.setState(retState);
    }

    /**
     * Reads the whole file into a buffer sized to its length and returns it Base64-encoded;
     * Base64.DEFAULT wraps the output with line breaks.
     */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Secondary list from the last wheel stop.
     */
    List<AllRelationsBean1.ObjBean.OtherListBean> otherList;
    /**
     * -1 means no wheel stop yet, so the first stop always loads its list.
     */
    int rotaListPostion = -1;

    /**
     * Hides all seven layouts and, if the group has members, shows the layout matching their
     * count, capped at 7, so members past the seventh are not shown. Member i goes to slot i: for
     * three members, the three layout shows task_three_one to task_three_three.
     */
    private void display(RelationsBean1.ListCustomBean bean) {
        layout();
        if (bean.List == null || bean.List.size() <= 0) {
            return;
        }
        int size = bean.List.size();
        RelationsBean1.ListCustomBean.ListBean listBean;
        if (size > 7) {
            size = 7;
        }
        switch (size) {
            case 1:
                one.setVisibility(View.VISIBLE);
                listBean = bean.List.get(0);
                showData(listBean, task_one_one);
                break;
            case 2:
                layout();
                two.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    listBean = bean.List.get(i);
                    switch (i) {
                        case 0:
                            showData(listBean, task_two_one);
                            break;
                        case 1:
                            showData(listBean, task_two_two);
                            break;
                    }
                }
                break;
            case 3:
                layout();
                three.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    listBean = bean.List.get(i);
                    switch (i) {
                        case 0:
                            showData(listBean, task_three_one);
                            break;
                        case 1:
                            showData(listBean, task_three_two);
                            break;
                        case 2:
                            showData(listBean, task_three_three);
                            break;
                    }
                }
                break;
            case 4:
                layout();
                four.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    listBean = bean.List.get(i);
                    switch (i) {
                        case 0:
                            showData(listBean, task_four_one);
                            break;
                        case 1:
                            showData(listBean, task_four_two);
                            break;
                        case 2:
                            showData(listBean, task_four_three);
                            break;
                        case 3:
                            showData(listBean, task_four_four);
                            break;
                    }
                }
                break;
            case 5:
                layout();
                five.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    listBean = bean.List.get(i);
                    switch (i) {
                        case 0:
                            showData(listBean, task_five_one);
                            break;
                        case 1:
                            showData(listBean, task_five_two);
                            break;
                        case 2:
                            showData(listBean, task_five_three);
                            break;
                        case 3:
                            showData(listBean, task_five_four);
                            break;
                        case 4:
                            showData(listBean, task_five_five);
                            break;
                    }
                }
                break;
            case 6:
                layout();
                six.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    listBean = bean.List.get(i);
                    switch (i) {
                        case 0:
                            showData(listBean, task_six_one);
                            break;
                        case 1:
                            showData(listBean, task_six_two);
                            break;
                        case 2:
                            showData(listBean, task_six_three);
                            break;
                        case 3:
                            showData(listBean, task_six_four);
                            break;
                        case 4:
                            showData(listBean, task_six_five);
                            break;
                        case 5:
                            showData(listBean, task_six_six);
                            break;
                    }
                }

                break;
            case 7:
                layout();
                seven.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    listBean = bean.List.get(i);
                    switch (i) {
                        case 0:
                            showData(listBean, task_seven_one);
                            break;
                        case 1:
                            showData(listBean, task_seven_two);
                            break;
                        case 2:
                            showData(listBean, task_seven_three);
                            break;
                        case 3:
                            showData(listBean, task_seven_four);
                            break;
                        case 4:
                            showData(listBean, task_seven_five);
                            break;
                        case 5:
                            showData(listBean, task_seven_six);
                            break;
                        case 6:
                            showData(listBean, task_seven_seven);
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        // removeCallbacksAndMessages(null) clears every pending callback and message on the
        // handler, including the app-wide QinHeApp.handler, whoever posted to it.
        handler.removeCallbacksAndMessages(null);
        QinHeApp.handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Avatar paths are relative, so ConnUrls.base is prefixed before loading through GlideUtils.
     */
    private void getImage(String Uri, ImageView image, String sex) {
        GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + Uri, image, sex);
    }

    /**
     * Hides all seven slot layouts.
     */
    private void layout() {
        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
        four.setVisibility(View.GONE);
        five.setVisibility(View.GONE);
        six.setVisibility(View.GONE);
        seven.setVisibility(View.GONE);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void onClick(View v) {
        // Maps each slot id to the 0-based index of its group member; slot n of any layout is
        // index n-1, so task_six_four gives 3. Only the layout for the current group size is
        // visible, so the index is always within objBean.List.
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

    /**
     * Copies a group member's fields and opens the dialog in mode 0, so its callback passes "2" to
     * the card screen.
     */
    private void changeDta(int position) {
        member_id = objBean.List.get(position).member_id_my;
        image = objBean.List.get(position).member_avatar;
        name = objBean.List.get(position).member_truename;
        phone = objBean.List.get(position).member_account;
        sex = objBean.List.get(position).member_sex;
        birthday = objBean.List.get(position).member_birthday;
        address = objBean.List.get(position).member_residence;
        gzdw = objBean.List.get(position).member_company;
        occupation = objBean.List.get(position).member_occupation;
        g_id = String.valueOf(objBean.List.get(position).g_id);
        member_nickname = objBean.List.get(position).member_nickname;
        showdialog(0);
    }

    /**
     * Binds the seven layouts and their slot views. Each slot is sized, given the border colour of
     * its position, and routed to onClick.
     */
    private void initControls() {
        one = (RelativeLayout) findViewById(R.id.one);
        two = (RelativeLayout) findViewById(R.id.two);
        three = (RelativeLayout) findViewById(R.id.three);
        four = (RelativeLayout) findViewById(R.id.four);
        five = (RelativeLayout) findViewById(R.id.five);
        six = (RelativeLayout) findViewById(R.id.six);
        seven = (RelativeLayout) findViewById(R.id.seven);
        relativelayout_show = (RelativeLayout) findViewById(R.id.relativelayout_show);

        task_one_one = (ImageViewCanvas) findViewById(R.id.task_one_one);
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

    /**
     * Also sets the border width from DisplayUtils.getBorderWidth. An index past the seven colours
     * leaves the view untouched.
     */
    private void setBorderColor(ImageViewCanvas view, int index) {
        if (view != null && index < ColoBorDerColor.length) {
            view.setBorderWidth(DisplayUtils.getBorderWidth(activity));
            view.setBorderColor(ColoBorDerColor[index]);
        }
    }

    /**
     * Sets the view's layout size to a square of Fragment2.XIOAQUAN_SIZE; the parent must be a
     * LinearLayout.
     */
    public void setBorderWidth(ImageViewCanvas view) {
        setCircleLayoutSizeLi(view, Fragment2.XIOAQUAN_SIZE);
    }

    /**
     * Mode 0 comes from a group slot and any other value from the wheel or secondary list. The
     * callback reads member_id when it runs, not when the dialog opens, so it uses whoever was
     * tapped last.
     */
    private void showdialog(final int status) {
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


    /**
     * Always returns the default result, so the back key still reaches onBackPressed and
     * finishiAc.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentIntent(pendingIntent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
