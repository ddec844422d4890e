/*
 * Lays out member avatars evenly on a circle and lets the user turn the ring by dragging or
 * flinging it. initView builds one Cirleview per entry; each one adds its inflated avatar to this
 * layout and keeps its own committed angle, and a half-turn intro spin then starts. A drag
 * previews an offset from the angle at touch-down, and the release commits that offset and passes
 * a clamped speed to up. up then runs a decaying spin on the shared Handler. radius, size and list
 * are set only by initView, so rotation assumes initView has already run.
 */
package com.welvonia.affine.view;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.bean.HomeUserBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RotundityLayout extends FrameLayout {

    /**
     * Avatar edge in pixels. Field initializers run after super(), so getContext() already works
     * here; at density 3 this is 186 px (62·3 + 0.5, truncated).
     */
    int itemSize = dip2px(62);

    /**
     * Number of ring entries, including the placeholder; every loop over list uses it as the
     * bound.
     */
    int size = 10;

    /**
     * Ring radius in px, chosen in initView so that margins from 0 to 2·radius keep each avatar
     * inside the screen width minus 46 dp.
     */
    int radius;
    ArrayList<Cirleview> list = new ArrayList<>();
    /**
     * Last list passed to initView, kept only for the change check.
     */
    List<HomeUserBean.DataBean> mdataBeanList;
    /**
     * Working copy shown on the ring; it may start with an extra empty bean that serves as the add
     * entry.
     */
    List<HomeUserBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Makes the first listequals call report a change, so the ring is always built once.
     */
    boolean isinit = false;

    public RotundityLayout(@NonNull Context context) {
        super(context);


    }

    public RotundityLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotundityLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only when both lists hold entries that are equal by equals, in the same order; the
     * first call ever returns false whatever it is given.
     */
    public boolean listequals(List<HomeUserBean.DataBean> one, List<HomeUserBean.DataBean> two) {
        if (!isinit) {
            isinit = true;
            //第一次进行加载。
            return false;
        }
        if (one == null && two == null) {
            return true;
        }

        if (one.size() == 0 && two.size() == 0) {
            return true;
        }

        if (one == null || two == null) {
            return false;
        }

        if (one.size() == 0 || two.size() == 0) {
            return false;
        }

        if (one.size() != two.size()) {
            return false;
        }

        for (int i = 0; i < one.size(); i++) {
            if (!one.get(i).equals(two.get(i))) {
                return false;
            }
        }
        return true;

    }

    public void initView(List<HomeUserBean.DataBean> dataBeanList) {

        // A changed list rebuilds every avatar, while an unchanged one only refreshes the status
        // badges.
        if (!listequals(mdataBeanList, dataBeanList)) {
            this.mdataBeanList = dataBeanList;

            // Copied so that inserting the placeholder leaves the caller's list as it was.
            this.dataBeanList = new ArrayList<>();
            this.dataBeanList.addAll(dataBeanList);
            size = dataBeanList.size();

            //清空原来。
            list.clear();
            // With fewer than 10 members an empty bean is put at index 0; its missing member id
            // makes it the add entry in init and on tap. Example: 4 members give size 5, with the
            // placeholder at 0.
            if (size < 10) {
                HomeUserBean.DataBean bean = new HomeUserBean.DataBean();
                this.dataBeanList.add(0, bean);
                size = this.dataBeanList.size();
            }

            // Old avatar views are removed before the new Cirleviews add theirs in their
            // constructors.
            removeAllViews();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth() - dip2px(46);
            // Example: a 1080 px screen at density 3 gives width 1080 − 138 = 942 and radius 471 −
            // 93 = 378.
            radius = (width / 2) - (itemSize / 2);
            for (int i = 0; i < size; i++) {
                Cirleview cirleview = new Cirleview(i, size, this.dataBeanList.get(i));
                list.add(cirleview);
                cirleview.init();
            }

            // Restarts the intro spin from 0, so each rebuild turns the ring half a turn.
            pianyiliang = 0;
            handler.post(runnable);
        } else {
            if (list != null)
                //修改状态。
            {
                try {
                    // Here dataBeanList is the parameter, not the field. When list is one entry
                    // longer it holds the placeholder at 0, so member i maps to list entry i + 1.
                    if (list.size() - dataBeanList.size() == 1) {
                        ///有一个加好友。
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            HomeUserBean.DataBean bean = dataBeanList.get(i);

                            list.get(i + 1).setStart(getStatusCreateImg(bean.getMember_register_state(), bean.getBless_receive(), bean.getBless_send()));
                        }
                    } else {

                        for (int i = 0; i < dataBeanList.size(); i++) {
                            HomeUserBean.DataBean bean = dataBeanList.get(i);


                            list.get(i).setStart(getStatusCreateImg(bean.getMember_register_state(), bean.getBless_receive(), bean.getBless_send()));


                        }
                    }

                } catch (Exception e) {
                }
            }

        }
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 46 dp at density 3 is 138.5, stored as 138.
        return (int) (dpValue * scale + 0.5f);
    }

    int lastX = 0;
    int lastY = 0;
    int touchX = 0;
    int touchY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Both axes add half the width and getAngle subtracts the full width, so angles are
        // measured about the point (width/2, width/2).
        int x = (int) event.getX() + this.getWidth() / 2;
        int y = (int) event.getY() + this.getWidth() / 2;

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Velocities read later are in pixels per 200 ms.
        velocityTracker.computeCurrentVelocity(200);

        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                dowen = true;

                lastX = x;
                lastY = y;
                // Angle under the finger at touch-down; each later move and the release are
                // measured as a difference from it.
                dowena = (int) getAngle(x, y);

                break;

            case MotionEvent.ACTION_UP:

                dowen = false;
                if (list.size() != 0) {
                    // Commits the drag: each item's stored angle moves by the same delta that MOVE
                    // previewed.
                    for (int i = 0; i < size; i++) {
                        Cirleview cirleview = list.get(i);
                        cirleview.refreshAngle((int) getAngle(x, y) - dowena);
                    }

                    // A tap is within 500 ms of the avatar's own DOWN, recorded in init, with
                    // almost no x or y velocity. dowenPson picks the entry: the placeholder opens the
                    // add screen, and a member opens that member's card.
                    if (DateUtil.getLongTime() - down <= 500&&Math.abs((int) velocityTracker.getXVelocity()) < 1&&Math.abs((int) velocityTracker.getYVelocity()) < 1) {
                        if (StringUtil.isEmpty(dataBeanList.get(dowenPson).getMember_id())) {
                            showdialogforadd();
                        } else {
                            CardForMyselfActivity.startActivity(BaseActivity.getActivity(), dataBeanList.get(dowenPson).getMember_id(), "2");
                        }
                    }


                    // Fling speed is (|vx| + |vy|) / 200 degrees per tick. The sign depends on the
                    // dominant axis and the half touched: moving right below the centre or left
                    // above it is positive, and so is moving down on the left half or up on the
                    // right half. Example: vx 600 and vy 200 below the centre give +4.
                    double vx = velocityTracker.getXVelocity();
                    double vy = velocityTracker.getYVelocity();
                    if (Math.abs(vx) > Math.abs(vy)) {
                        if (event.getY() >= this.getHeight() / 2) {

                            if (vx > 0.0) {
                                velocity = (Math.abs(velocityTracker.getXVelocity()) + Math.abs(velocityTracker.getYVelocity())) / 200;
                            } else {
                                velocity = -(Math.abs(velocityTracker.getXVelocity()) + Math.abs(velocityTracker.getYVelocity())) / 200;
                            }

                        } else {


                            if (vx < 0.0) {
                                velocity = (Math.abs(velocityTracker.getXVelocity()) + Math.abs(velocityTracker.getYVelocity())) / 200;
                            } else {
                                velocity = -(Math.abs(velocityTracker.getXVelocity()) + Math.abs(velocityTracker.getYVelocity())) / 200;
                            }
                        }
                    } else {
                        if (event.getX() <= this.getWidth() / 2) {

                            if (vy > 0) {
                                velocity = (Math.abs(velocityTracker.getXVelocity()) + Math.abs(velocityTracker.getYVelocity())) / 200;
                            } else {
                                velocity = -(Math.abs(velocityTracker.getXVelocity()) + Math.abs(velocityTracker.getYVelocity())) / 200;
                            }
                        } else {

                            if (vy < 0) {
                                velocity = (Math.abs(velocityTracker.getXVelocity()) + Math.abs(velocityTracker.getYVelocity())) / 200;
                            } else {
                                velocity = -(Math.abs(velocityTracker.getXVelocity()) + Math.abs(velocityTracker.getYVelocity())) / 200;
                            }
                        }
                    }

                    // Truncated to an int here; up then clamps it to ±20.
                    up((int) velocity);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Preview only: positions move by the delta, but currentAngle stays unchanged
                // until the release commits it.
                int pianyi = (int) (getAngle(x, y) - dowena);
                pianyi(pianyi);
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                dowen = true;
                break;

        }
        return true;
    }

    private void showdialogforadd() {

        AddNewFaminlyActivity.start();
    }

    /**
     * Angle in degrees at the latest touch-down.
     */
    int dowena;

    /**
     * Current fling speed in degrees per 10 ms tick; runv decays it.
     */
    double velocity;
    VelocityTracker velocityTracker;

    /**
     * Index and time of the last DOWN on an avatar, written by the listener set in Cirleview.init
     * and read by the tap test on release.
     */
    int dowenPson;
    long down;

    /**
     * Moves each item to its stored angle plus the offset without saving the result; only
     * refreshAngle commits.
     */
    public void pianyi(double pianyi) {
        if (list.size() != 0) {
            for (int i = 0; i < size; i++) {
                Cirleview cirleview = list.get(i);
                cirleview.setXy(pianyi);
            }
        }

    }

    /**
     * Intro spin offset in degrees, advanced by 2 per frame up to 180.
     */
    int pianyiliang = 0;
    Handler handler = new Handler();
    /**
     * Previews the growing offset with a delay of offset/30 + 1 ms, so the spin slows as it turns
     * (1 ms at 2°, 6 ms at 150°). At 180 it commits a half turn to every item.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pianyiliang = pianyiliang + 2;

            if (list.size() != 0) {
                for (int i = 0; i < size; i++) {
                    pianyi(pianyiliang);
                }
            }
            if (pianyiliang < 180) {
                handler.postDelayed(this, (pianyiliang / 30) + 1);

            } else {
                for (int i = 0; i < size; i++) {
                    Cirleview cirleview = list.get(i);
                    cirleview.refreshAngle(180);
                }
                handler.removeCallbacks(this);
            }


        }


    };


    /**
     * 计算触点角度
     */
    private double getAngle(double x, double y) {

        Log.e("lastX", radius * 2 + "yyyyy" + lastX);
        // Shifts to the centre set in onTouchEvent; the asin of y over the distance gives v
        // between −90 and 90.
        x -= this.getWidth();
        y -= this.getWidth();

        double hyp = Math.hypot(x, y);
        double asin = Math.asin(y / hyp);
        double v = asin * 180 / Math.PI;


        // For any x > 0 the inner test holds (if y ≥ x then y > −x), so the right half returns 180
        // − v and everything else returns v. Example: a point 250 px right of centre gives 180,
        // 250 px left gives 0, and straight below gives 90.
        if (x > 0) {
            if (x > y || y > -x) {
                double a = 180 - v;
                return a;
            }

        }
        return v;

    }

    private boolean fangx(double x, double y, double xxx, double yyy) {

        LogUtils.e("getAngle", getAngle(x, y) + "<<<>>>" + getAngle(xxx, yyy));
        return getAngle(x, y) <= getAngle(xxx, yyy);

    }

    /**
     * True while a finger is on the layout; runv checks it on each tick.
     */
    boolean dowen = false;

    /**
     * Tick counter and tick limit for runv; up sets the limit to |v| / decayFactor.
     */
    double time = 0;
    double timetwo = 500;
    /**
     * Speed lost per tick, in degrees per tick.
     */
    double decayFactor = 0.1;

    /**
     * Fling loop on a 10 ms tick: preview angleOffset, shrink the speed by 0.1 toward zero, keep
     * two decimals, then add the speed to the offset. Example: up(4) runs 40 ticks adding 3.9,
     * 3.8, … down to 0, roughly 78° in all, and then commits.
     */
    Runnable runv = new Runnable() {
        @Override
        public void run() {
            if (dowen) {

                // A new touch ends the fling and commits the offset reached so far, so the next
                // drag starts near where the avatars stopped.
                handler.removeCallbacks(this);
                for (int i = 0; i < size; i++) {
                    Cirleview cirleview = list.get(i);
                    cirleview.refreshAngle((int) angleOffset);
                }
            } else {
                time++;
                if (list.size() != 0) {
                    LogUtils.e("速度", velocity + "");
                    pianyi(angleOffset);
                    velocity = velocity - (velocity >= 0 ? decayFactor : -decayFactor);
                    velocity = (int) (velocity * 100) / 100D;
                    angleOffset += velocity;
                }


                if (time < timetwo) {
                    handler.postDelayed(this, 10);

                } else {
                    handler.removeCallbacks(this);
                    for (int i = 0; i < size; i++) {
                        Cirleview cirleview = list.get(i);
                        cirleview.refreshAngle((int) angleOffset);
                    }
                }
            }

        }
    };
    /**
     * Accumulated fling rotation in degrees; up resets it to 0.
     */
    double angleOffset;


    /**
     * One avatar on the ring. It owns its inflated view and its committed angle currentAngle,
     * which setXy previews against and which init, refreshAngle and up overwrite.
     */
    class Cirleview {

        /**
         * Slot index and ring size; init uses them for the starting angle, and pson also
         * identifies this avatar to the tap test.
         */
        int pson = 0;
        int size = 0;
        View rootView;
        double currentAngle;


        int halfWidth = (getWidth() / 2);
        int halfHeight = (getWidth() / 2);
        ImageViewCanvas imageView;

        String imageUrl;
        String name;
        HomeUserBean.DataBean bean;
        int start;


        /**
         * Adds its view to the enclosing layout right away. The name falls back to the true name
         * when the nickname is empty.
         */
        public Cirleview(int pson, int size, HomeUserBean.DataBean bean) {
            this.pson = pson;
            this.size = size;
            this.bean = bean;

            imageUrl = ConnUrls.base + bean.getMember_avatar();
            if (StringUtil.isEmpty(bean.getMember_nickname())) {
                name = bean.getMember_truename();
            } else {
                name = bean.getMember_nickname();
            }

            start = getStatusCreateImg(bean.getMember_register_state(), bean.getBless_receive(), bean.getBless_send());

            ViewGroup.LayoutParams fr = new ViewGroup.LayoutParams(itemSize, itemSize);


            rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_user_tx, null, false);
            addView(rootView);
            imageView = rootView.findViewById(R.id.iv_tx);

            rootView.setLayoutParams(fr);
        }


        public void setXy(double jiaodu) {


            FrameLayout.LayoutParams fr = new FrameLayout.LayoutParams(itemSize, itemSize);

            // The first element (the cos term) becomes topMargin and the second (the sin term)
            // becomes leftMargin.
            int[] zuobiao = calculate(jiaodu);
            fr.topMargin = zuobiao[0];
            fr.leftMargin = zuobiao[1];
            if (rootView != null) {
                rootView.setLayoutParams(fr);
            }


        }

        public void refreshAngle(int jiaodu) {
            FrameLayout.LayoutParams fr = new FrameLayout.LayoutParams(itemSize, itemSize);

            int[] zuobiao = up(jiaodu);
            fr.topMargin = zuobiao[0];
            fr.leftMargin = zuobiao[1];
            if (rootView != null) {
                rootView.setLayoutParams(fr);
            }
        }

        public void setStart(int start) {
            this.start = start;

            // The placeholder has no member id, so it never shows a status.
            if (!StringUtil.isEmpty(bean.getMember_id()))

                imageView.setState(start);
        }

        public void init() {

            FrameLayout.LayoutParams fr = new FrameLayout.LayoutParams(itemSize, itemSize);

            // Puts the view at its evenly spaced start angle and records that angle as
            // currentAngle.
            int[] zuobiao = initCalculate(pson, size, 0);
            fr.topMargin = zuobiao[0];
            fr.leftMargin = zuobiao[1];

            if (imageView != null) {
                View view = rootView;
                view.setLayoutParams(fr);
                // An empty member id marks the add placeholder: add icon, no border, no name.
                if (StringUtil.isEmpty(bean.getMember_id())) {
                    imageView.setImageResource(R.mipmap.home_red_add);
                    imageView.setBorderColor(getResources().getColor(R.color.black00));
                    imageView.setBorderWidth(0);

                } else {
                    imageView.setName(name);
                    imageView.setBorderColor(getResources().getColor(R.color.home_user_colors));
                    imageView.setBorderWidth(dip2px(1));

                    imageView.setState(start);
                    GlideApp.with(imageView).load(imageUrl).placeholder(R.drawable.zhong_user_der).thumbnail(0.1f).circleCrop().into(imageView);
                }

                // Records when and which avatar was pressed. Returning false leaves the event
                // unconsumed here, so the gesture can still reach the layout's onTouchEvent, where
                // the tap is judged.
                imageView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                down = DateUtil.getLongTime();
                                dowenPson = pson;
                                break;
                        }
                        return false;
                    }
                });
            }

        }

        public int[] initCalculate(int pson, int size, double jiaodu) {
            // Integer division sets the step: 10 entries are 36° apart, while 7 are 51° apart and
            // leave a 54° gap after the last.
            double angle = (360 / size) * pson;

            angle = ((angle + jiaodu) % 360);
            currentAngle = angle;
            // Both terms span 0 to 2·radius; with radius 378, an angle of 0 gives {756, 378}.
            int left = (int) (radius + radius * Math.cos(Math.toRadians(angle)));
            int top = (int) (radius + radius * Math.sin(Math.toRadians(angle)));

            return new int[]{left, top};
        }

        public int[] calculate(double jiaodu) {


            // Leaves currentAngle untouched, so repeated previews with a growing offset don't pile
            // up.
            double angle = (currentAngle + jiaodu) % 360;

            int left = (int) (radius + radius * Math.cos(Math.toRadians(angle)));
            int top = (int) (radius + radius * Math.sin(Math.toRadians(angle)));

            return new int[]{left, top};
        }

        public int[] up(int jiaodu) {
            // Same as calculate, but it saves the new angle so the next offset builds on it.
            double angle = (currentAngle + jiaodu) % 360;
            currentAngle = angle;
            int left = (int) (radius + radius * Math.cos(Math.toRadians(angle)));
            int top = (int) (radius + radius * Math.sin(Math.toRadians(angle)));

            return new int[]{left, top};
        }


    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * Maps three strings to a status code. It returns 0 when the first is empty or both counts are
     * 0, and 4 when the first is neither "1" nor "2". Otherwise it returns 3 if both counts are
     * non-zero, 1 if only the second argument is, and 2 if only the third is. Example: ("1", "2",
     * "0") gives 1. parseInt throws NumberFormatException for a non-numeric count.
     */
    public int getStatusCreateImg(String start, String member_register_state, String bean) {


        int i = 0;

        if (!StringUtil.isEmpty(start)) {
            if (start.equals("1") || start.equals("2")) {

                int scount = Integer.parseInt(member_register_state);
                int count = Integer.parseInt(bean);


                if (scount != 0 && count != 0) {
                    i = 3;
                } else if (scount != 0 && count == 0) {
                    i = 1;
                } else if (count != 0 && scount == 0) {
                    i = 2;
                }
            } else {
                i = 4;

            }
        }


        return i;

    }


    /**
     * Starts a fling. It clamps the speed to ±20° per tick and sets the tick limit so the speed
     * runs down to about zero (v 20 gives about 200 ticks, roughly 2 s). It resets the offset and
     * reposts runv, so any earlier fling is dropped.
     */
    public void up(int v) {

        if (v > 20) {
            v = 20;
        } else if (v < -20) {
            v = -20;
        }
        velocity = v;
        timetwo = Math.abs(v) / decayFactor;
        time = 0.0f;
        angleOffset = 0.0f;

        handler.removeCallbacks(runv);
        handler.post(runv);
        LogUtils.e("VVVV", "v" + v + "<<>>time" + time + "《《》》timetwo" + timetwo);

    }
}
