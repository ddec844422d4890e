/*
 * Generic RecyclerView adapter over a list of T, where subclasses inflate each item's view and
 * bind its data. When buttons have been registered with addBtn, each new item view is wrapped in a
 * SwipeLayout. That layout places the buttons to the right of the item and lets a horizontal drag
 * scroll them into view; without buttons the item view is used as is. The adapter wires item and
 * button clicks itself, reading the adapter position at click time and passing the matching
 * element to the listeners. ComplexViewHolder keeps the content view, the button views and a cache
 * of views by id.
 */
package com.welvonia.affine.utils.dexlibs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器：子类给出条目布局（onBindLayout）和数据绑定（onBindViewData）；
 * addBtn 加的按钮排在条目右边，左滑露出
 */
public abstract class BaseComplexRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseComplexRecyclerViewAdapter.ComplexViewHolder> {
    protected Context mContext;
    /**
     * The list is used as given, not copied, and a null list becomes an empty one. Callers that
     * change it later must notify the adapter.
     */
    protected List<T> datas;
    private OnItemClickListener<T> onItemClickListener;
    /**
     * Parallel lists: the button inflated from btnLayouts index i calls the listener at
     * btnListeners index i.
     */
    private final List<Integer> btnLayouts = new ArrayList<>();
    private final List<OnItemBtnClickListener<T>> btnListeners = new ArrayList<>();

    public BaseComplexRecyclerViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.datas = list == null ? new ArrayList<T>() : list;
    }

    protected abstract View onBindLayout(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewData(T data, ComplexViewHolder holder, int position);

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 加一个左滑显示的按钮
     */
    public void addBtn(int layoutRes, OnItemBtnClickListener<T> listener) {
        btnLayouts.add(layoutRes);
        btnListeners.add(listener);
        // The button set is read only when a holder is created, so holders created before this
        // call keep the buttons they already had.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public ComplexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View content = onBindLayout(inflater, parent, viewType);
        // With no buttons, the item view is both the row and the content, and the holder's buttons
        // stay null.
        if (btnLayouts.isEmpty()) {
            return new ComplexViewHolder(content, content, null);
        }
        SwipeLayout swipe = new SwipeLayout(mContext);
        // The swipe container becomes the row view, so it needs RecyclerView.LayoutParams: full
        // width, with height taken from the content during measuring.
        swipe.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        swipe.addView(content);
        List<View> buttons = new ArrayList<>();
        for (int layout : btnLayouts) {
            // swipe is passed as the parent only so the button gets layout params. addView then
            // attaches it after the content, which is the child order SwipeLayout expects.
            View button = inflater.inflate(layout, swipe, false);
            swipe.addView(button);
            buttons.add(button);
        }
        return new ComplexViewHolder(swipe, content, buttons);
    }

    @Override
    public void onBindViewHolder(@NonNull final ComplexViewHolder holder, int position) {
        // A recycled row may still be swiped open from an earlier position, so it is snapped shut
        // without animation before binding.
        if (holder.itemView instanceof SwipeLayout) {
            ((SwipeLayout) holder.itemView).close(false);
        }
        holder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so
                // inserts or removals since binding still pick the right element. NO_POSITION,
                // returned while the row has no current adapter position, is skipped.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClickListener(pos, holder, datas.get(pos));
                }
            }
        });
        if (holder.buttons != null) {
            // Both bounds keep the loop inside whichever list is shorter when a holder's button
            // count differs from the listener count.
            for (int i = 0; i < holder.buttons.size() && i < btnListeners.size(); i++) {
                final OnItemBtnClickListener<T> listener = btnListeners.get(i);
                holder.buttons.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        ((SwipeLayout) holder.itemView).close(true);
                        if (listener != null && pos != RecyclerView.NO_POSITION) {
                            listener.onItemBtnClickListener(pos, holder, datas.get(pos));
                        }
                    }
                });
            }
        }
        // Subclass binding runs last, after the click listeners are set, so a subclass can replace
        // the content view's click listener.
        onBindViewData(datas.get(position), holder, position);
    }

    public static class ComplexViewHolder extends RecyclerView.ViewHolder {
        private final View contentView;
        private final List<View> buttons;
        /**
         * Caches findViewById results by view id for the holder's lifetime, so repeated binds skip
         * the tree search.
         */
        private final SparseArray<View> views = new SparseArray<>();

        ComplexViewHolder(View itemView, View contentView, List<View> buttons) {
            super(itemView);
            this.contentView = contentView;
            this.buttons = buttons;
        }

        /**
         * 条目布局本身（不含按钮）
         */
        public View getContentView() {
            return contentView;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                // Searches the whole row, including any buttons, so ids inside button layouts are
                // found too.
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public ImageView getImageView(int id) {
            // The cast throws ClassCastException if the view with this id is not an ImageView.
            return (ImageView) getView(id);
        }

        public void setText(int id, String text) {
            ((TextView) getView(id)).setText(text);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClickListener(int position, ComplexViewHolder holder, T bean);
    }

    public interface OnItemBtnClickListener<T> {
        void onItemBtnClickListener(int position, ComplexViewHolder holder, T bean);
    }

    /**
     * 第一个子 View 是条目，后面的是按钮，按钮排在条目右边，左滑露出
     */
    static class SwipeLayout extends ViewGroup {
        /**
         * Minimum horizontal travel in pixels, from the platform's scaled touch slop, before a
         * drag counts as a swipe.
         */
        private final int touchSlop;
        private float downX;
        private float downY;
        /**
         * The last x seen during a swipe. Each move scrolls by the difference from it.
         */
        private float lastX;

        SwipeLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * The width revealed when fully open: the sum of the measured widths of every child after
         * the first. It is valid only after measuring.
         */
        private int menuWidth() {
            int width = 0;
            for (int i = 1; i < getChildCount(); i++) {
                width += getChildAt(i).getMeasuredWidth();
            }
            return width;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            View content = getChildAt(0);
            // The content is measured at exactly the parent's width, and at a height from its own
            // layout params, so the row is as tall as the content.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            int height = content.getMeasuredHeight();
            // A button with a positive width uses it exactly, a WRAP_CONTENT button may take up to
            // the row width, and any other width, such as MATCH_PARENT, gets 70 dp. At density 2
            // that is 140 px.
            int defaultWidth = (int) (70 * getResources().getDisplayMetrics().density);
            for (int i = 1; i < getChildCount(); i++) {
                View button = getChildAt(i);
                int w = button.getLayoutParams().width;
                int widthSpec = w > 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                        : w == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                        : MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY);
                // Every button is forced to the content's height, so the button strip fills the
                // row.
                button.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Children are placed side by side from x 0. The content fills the visible width, and
            // the buttons start at its right edge, off screen until scrolled.
            int x = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - downX);
                    // A move is taken over only when it passes the slop and is more horizontal
                    // than vertical, so vertical scrolling still reaches the RecyclerView.
                    if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        // lastX restarts here, so the first scroll step in onTouchEvent counts
                        // from the point of interception, not from the down point.
                        lastX = ev.getX();
                        // After taking over, this view asks its parent not to intercept, so the
                        // RecyclerView cannot claim the rest of the drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = ev.getX();
                    downY = ev.getY();
                    // Consuming the down event keeps the following move and up events coming to
                    // this view.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Dragging left increases the scroll, and the result is clamped to 0 to
                    // menuWidth. Example: with a menu of 280, scroll 100, lastX 300 and a new x of
                    // 250, the scroll becomes 150.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                    lastX = ev.getX();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release, the row snaps fully open if more than half the menu shows, and
                    // closes otherwise. With a menu of 280, a scroll of 141 opens and 140 closes.
                    if (getScrollX() > menuWidth() / 2) {
                        smoothScrollTo(menuWidth());
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }

        /**
         * Called on bind to reset a recycled row instantly, and on a button click to slide the row
         * shut.
         */
        void close(boolean animate) {
            if (animate) {
                smoothScrollTo(0);
            } else {
                scrollTo(0, 0);
            }
        }

        /**
         * Animates scrollX from its current value to x over 200 ms, calling scrollTo on each
         * frame.
         */
        private void smoothScrollTo(int x) {
            ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo((Integer) animation.getAnimatedValue(), 0);
                }
            });
            animator.start();
        }
    }
}
