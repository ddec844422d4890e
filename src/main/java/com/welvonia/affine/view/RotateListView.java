package com.welvonia.affine.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvonia.affine.ConnUrls;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.qinhe.RelativesCycleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Relatives on a turning circle. Each entity gets a round avatar (an ItemView) on the rim; the
 * rim holds setChildAngles(count) places, 360 / count degrees apart, and the entity at the
 * selection place (the left of the circle) is the selected one. Dragging around the circle turns
 * it; when let go it settles with one entity at the selection place and reports it. Entities more
 * than half a circle away from the selected one are hidden until they turn into view. A tap or a
 * long press on an avatar reports that avatar.
 */
public class RotateListView extends ViewGroup {

    /** Angle of the selection place, in degrees clockwise from the right. */
    private static final float SELECT_ANGLE = 180f;

    private final List<ItemEntity> entitys = new ArrayList<>();
    private final List<ItemView> itemViews = new ArrayList<>();
    private int childCountOnCircle = 8;
    /** Index of the entity at the selection place; fractional while turning. */
    private float position;
    private int todayIndex;
    private ImageView circleBg;
    private ValueAnimator settle;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastAngle;
    private boolean dragging;

    private OnRotationFinishedListener onRotationFinishedListener;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTodayItemSelectedListener onTodayItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public RotateListView(Context context) {
        this(context, null);
    }

    public RotateListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows these entities, one avatar each, keeping the selected index where it still exists,
     * and then reports the selected one as if a turn had ended there.
     */
    public void setEntitys(List<ItemEntity> list) {
        if (settle != null) {
            settle.cancel();
        }
        entitys.clear();
        entitys.addAll(list);
        removeAllViews();
        itemViews.clear();
        for (int i = 0; i < entitys.size(); i++) {
            ItemView itemView = new ItemView(getContext(), i, entitys.get(i));
            itemViews.add(itemView);
            addView(itemView);
        }
        position = Math.max(0, Math.min(Math.round(position), entitys.size() - 1));
        requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                rotationFinished();
            }
        });
    }

    /**
     * Number of places on the circle; 360 / count degrees lie between neighbours.
     */
    public void setChildAngles(int count) {
        childCountOnCircle = Math.max(1, count);
        requestLayout();
    }

    /**
     * Index of the entity reported by OnTodayItemSelectedListener.
     */
    public void setTodayIndex(int todayIndex) {
        this.todayIndex = todayIndex;
    }

    /**
     * Turns the circle at once so entity index is selected, and reports it.
     */
    public void setChildLayout(int index) {
        if (settle != null) {
            settle.cancel();
        }
        position = Math.max(0, Math.min(index, entitys.size() - 1));
        requestLayout();
        rotationFinished();
    }

    /**
     * A view drawn as the circle's ring; it is turned with the avatars.
     */
    public void setCircleBg(ImageView circleBg) {
        this.circleBg = circleBg;
        updateCircleBg();
    }

    private float step() {
        return 360f / childCountOnCircle;
    }

    /**
     * Avatar size for a circle of this size: at most 56dp, and at most 80% of the chord between
     * two neighbouring places so that avatars do not overlap.
     */
    private int itemSize(int circleSize) {
        float max = 56 * getResources().getDisplayMetrics().density;
        float chord = (float) (circleSize * Math.sin(Math.toRadians(step() / 2)));
        return (int) Math.max(1, Math.min(max, chord * 0.8f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int item = itemSize(Math.min(getMeasuredWidth(), getMeasuredHeight()));
        int spec = MeasureSpec.makeMeasureSpec(item, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int item = itemSize(Math.min(r - l, b - t));
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        float radius = Math.min(r - l, b - t) / 2f - item / 2f;
        for (int i = 0; i < itemViews.size(); i++) {
            ItemView view = itemViews.get(i);
            float offset = i - position;
            if (Math.abs(offset) > childCountOnCircle / 2f) {
                view.setVisibility(INVISIBLE);
                continue;
            }
            view.setVisibility(VISIBLE);
            double angle = Math.toRadians(SELECT_ANGLE + offset * step());
            int x = (int) (cx + radius * Math.cos(angle) - item / 2f);
            int y = (int) (cy + radius * Math.sin(angle) - item / 2f);
            view.layout(x, y, x + item, y + item);
        }
        updateCircleBg();
    }

    private void updateCircleBg() {
        if (circleBg != null) {
            circleBg.setRotation(-position * step());
        }
    }

    private float touchAngle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastAngle = touchAngle(ev);
                dragging = false;
                // The circle keeps its drags; a swipe-watching parent must not take them.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entitys.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastAngle = touchAngle(event);
                if (settle != null) {
                    dragging = dragging || settle.isRunning();
                    settle.cancel();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float angle = touchAngle(event);
                float delta = angle - lastAngle;
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                lastAngle = angle;
                dragging = true;
                // The avatars follow the finger: turning anticlockwise brings the next entity
                // (higher index) to the selection place.
                position = Math.max(-0.5f, Math.min(entitys.size() - 0.5f, position - delta / step()));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settleTo(Math.max(0, Math.min(Math.round(position), entitys.size() - 1)));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settleTo(final int index) {
        settle = ValueAnimator.ofFloat(position, index);
        settle.setDuration(200);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        settle.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    position = index;
                    requestLayout();
                    rotationFinished();
                }
            }
        });
        settle.start();
    }

    private void rotationFinished() {
        if (entitys.isEmpty()) {
            return;
        }
        ItemView selected = itemViews.get(Math.round(position));
        if (onRotationFinishedListener != null) {
            onRotationFinishedListener.onRotationFinished(selected);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selected);
        }
        if (onTodayItemSelectedListener != null && todayIndex >= 0 && todayIndex < entitys.size()) {
            float offset = todayIndex - position;
            boolean shown = Math.abs(offset) <= childCountOnCircle / 2f;
            onTodayItemSelectedListener.onTodayShow(shown, SELECT_ANGLE + offset * step());
        }
    }

    public void setOnRotationFinishedListener(OnRotationFinishedListener listener) {
        onRotationFinishedListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnTodayItemSelectedListener(OnTodayItemSelectedListener listener) {
        onTodayItemSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * One entity's avatar: its picture, name, state and a ring in the colour of the parent it
     * belongs to (ItemEntity.getStateing(), 1-based, as the parent slots are coloured).
     */
    public class ItemView extends ImageViewCanvas {

        private final int listPson;
        private final int borderColor;

        ItemView(Context context, int listPson, ItemEntity entity) {
            super(context);
            this.listPson = listPson;
            int parent = entity.getStateing() - 1;
            int[] colors = RelativesCycleActivity.ColoBorDerColor;
            borderColor = parent >= 0 ? colors[parent % colors.length] : Color.WHITE;
            setBorderColor(borderColor);
            setName(entity.getName());
            setState(entity.getState());
            int placeholder = "2".equals(entity.sex) ? R.drawable.woman : R.drawable.man;
            String avatar = entity.getMember_avatar();
            if (avatar != null && !avatar.isEmpty() && !avatar.startsWith("http")) {
                avatar = ConnUrls.IMAGE_BASE_URL + (avatar.startsWith("/") ? avatar : "/" + avatar);
            }
            Glide.with(this).load(avatar)
                    .apply(new RequestOptions().circleCrop().placeholder(placeholder).error(placeholder))
                    .into(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(ItemView.this);
                    }
                }
            });
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemClick(ItemView.this);
                    }
                    return true;
                }
            });
        }

        /**
         * Index of this avatar's entity in the list given to setEntitys.
         */
        public int getIncreaseId() {
            return listPson;
        }

        /**
         * Index of this avatar's entity in the list given to setEntitys.
         */
        public int getListPson() {
            return listPson;
        }

        public int getBorderColor() {
            return borderColor;
        }
    }

    public interface OnRotationFinishedListener {
        void onRotationFinished(ItemView itemView);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ItemView itemView);
    }

    public interface OnTodayItemSelectedListener {
        /**
         * Whether the "today" entity is within the shown half of the circle, and its angle in
         * degrees clockwise from the right.
         */
        void onTodayShow(boolean hasShowToday, float todayAngle);
    }

    public interface OnItemClickListener {
        void onItemClick(ItemView itemView);
    }

    public interface OnItemLongClickListener {
        void onItemClick(ItemView itemView);
    }
}
