/*
 * Arranges child views in two groups: the first innerCount children, added through addInnerView,
 * sit in fixed patterns around the center, and every later child sits on a circle. onMeasure sizes
 * the group to its largest child. onLayout first places the inner children, using a pattern chosen
 * by type and innerCount, then walks the outer children from mAngleOffset. Each outer child is
 * centered in an angular sector sized by its weight, and the sector's start and end angles are
 * written into its LayoutParams. dispatchDraw can stroke a ring of getRadius() around getCenter()
 * beneath the children. Call setType before addInnerView, and add inner views before any outer
 * view, because onLayout treats child indices below innerCount as inner.
 */
package com.welvonia.affine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvonia.affine.utils.DisplayUtils;

/**
 * Children are kept in plain child order, and only innerCount marks where the inner group ends;
 * everything at index innerCount or later is laid out on the circle.
 */
public class CircleLayout extends ViewGroup {
    /**
     * Read on every draw by dispatchDraw to decide whether the ring is stroked; it starts true.
     */
    private boolean needCircle=true;
    /**
     * Incremented only by addInnerView and zeroed by removeAllViews. Because it is public, writing
     * it directly changes which children onLayout treats as inner without moving any view.
     */
    public int innerCount;
    /**
     * Angle we start in, in degrees. Defaults to 90, and continues clockwise.
     */
    private float mAngleOffset = 90;

    /**
     * The inner radius -- radius of the center portion
     */
    private int mInnerRadius;
    /**内圈间距*/
    private int innerSpacing;


    public CircleLayout(Context context) {
        this(context, null);
    }

    /**
     * NewApi is suppressed for setLayerType, which runs only behind the HONEYCOMB version check
     * below.
     */
    @SuppressLint("NewApi")
    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        /**
         * 定义空心距离时根据dp来取值
         */
        mInnerRadius = DisplayUtils.dp2px(context, 5);
        // Raw pixels, unlike mInnerRadius, which is converted from dp; it is the gap kept between
        // inner children and the center lines.
        innerSpacing = 3; /**一般内圈内容与中心的距离*/

        /**使用软件绘制图层*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) setLayerType(LAYER_TYPE_SOFTWARE, null);

        /**清空内圈里的View*/
        removeAllViews();
    }

    public void setIcon(int src) {
        invalidate();
    }

    /**
     * 图表的类型
     */
    int type;

    /**
     * The type is checked by addInnerView at add time and by onLayout at every layout pass, so a
     * change after inner views were added alters only the pattern, not the views already counted.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * A view past the cap is silently dropped and never added. For example, with type 0 and
     * innerCount already 4, the condition is false and the view is ignored. The test uses
     * inequality, so a count already above the cap for the current type, such as five views added
     * under type 1 before switching to 0, does not stop further adds.
     */
    public void addInnerView(View view) {
        // 类型0最多4个内圈View，其他类型最多7个
        if (type == 0 ? innerCount != 4 : innerCount != 7) {
            innerCount++;
            addView(view);
        }

    }

    /**
     * Only stores the flag and requests no redraw, so the ring appears or disappears on the next
     * draw pass.
     */
    public void needCircle(boolean needCircle) {
        this.needCircle = needCircle;
    }

    /**
     * Besides removing the views, this zeroes innerCount so the next addInnerView starts a fresh
     * inner group; this override is the only removal path that resets the count.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        innerCount = 0;
    }

    /**
     * The value is in pixels and shrinks the outer circle's diameter. requestLayout is needed
     * because outer children move; invalidate is needed because the ring's radius changes.
     */
    public void setInnerRadius(int value) {
        mInnerRadius = value;
        requestLayout();
        invalidate();
    }

    public int getInnerRadius() {
        return mInnerRadius;
    }

    /**
     * The desired size is the largest child width and the largest child height, taken
     * independently.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        int maxHeight = 0;
        int maxWidth = 0;

        //Find out how big everyone wants to be
        for (int i = 0; i < count; i += 1) {
            View child = getChildAt(i);

            // GONE children are skipped here only; onLayout still positions them.
            if(child.getVisibility() != GONE){
                // measureChild passes this view's specs minus its padding to the child.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }

        //Find right size
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        // resolveSize reconciles the desired size with the spec. EXACTLY yields the spec size,
        // AT_MOST yields the smaller of the two, and UNSPECIFIED yields the desired size. For
        // example, children 40x20 and 30x50 desire 40x50, and an AT_MOST width of 300 gives 40.
        int width = resolveSize(maxWidth, widthMeasureSpec);
        int height = resolveSize(maxHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * The cast holds because checkLayoutParams makes ViewGroup convert any foreign params through
     * generateLayoutParams when a child is added.
     */
    private LayoutParams layoutParams(View child) {
        return (LayoutParams) child.getLayoutParams();
    }

    /**
     * All coordinates come from getWidth and getHeight, relative to this view; the l, t, r and b
     * arguments are not used.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childs = getChildCount();
        if (type == 0) {
            if (innerCount != 0) {
                if (innerCount == 1) {
                    View view = getChildAt(0);
                    // The half extents are the measured size divided by 2.3, so the box is about
                    // 87% of the measured size. A measured width of 92 gives 40, which yields a
                    // box 80 wide centered on the view.
                    int width = (int) (view.getMeasuredWidth() / 2.3);
                    int height = (int) (view.getMeasuredHeight() / 2.3);
                    int left = getWidth() / 2 - width;
                    int top = getHeight() / 2 - height;
                    int right = getWidth() / 2 + width;
                    int bottom = getHeight() / 2 + height;
                    view.layout(left, top, right, bottom);
                }
                if (innerCount == 2) {
                    View view = getChildAt(0);

                    // A height of 2.5 halves gives a box 80% as tall as measured; for example, 50
                    // becomes 20, so the box is 40 tall around the center line.
                    int height = (int) (view.getMeasuredHeight() / 2.5);

                    // width/1.84 lies right of the center. With a width of 368 it is 200 while the
                    // center is 184. A child 60 wide then gets left 137 and right 181, a box 44
                    // wide, narrower than measured.
                    int left = (int) (getWidth() / 1.84 - view.getMeasuredWidth() - innerSpacing);
                    int top = getHeight() / 2 - height;
                    int right = getWidth() / 2 - innerSpacing;
                    int bottom = getHeight() / 2 + height;
                    view.layout(left, top, right, bottom);

                    View view1 = getChildAt(1);
                    int height1 = (int) (view1.getMeasuredHeight() / 2.5);

                    // Mirrors child 0 from the width/1.84 line. Continuing the example, left1 is
                    // 203 and right1 is 184+60+3=247. The right edge uses child 0's measured
                    // width, not child 1's.
                    int left1 = (int) (getWidth() / 1.84 + innerSpacing);
                    int top1 = getHeight() / 2 - height1;
                    int right1 = getWidth() / 2 + view.getMeasuredWidth() + innerSpacing;
                    int bottom1 = getHeight() / 2 + height1;
                    view1.layout(left1, top1, right1, bottom1);
                }
                // Child 0 sits centered above the horizontal center line. Children 1 and 2 sit
                // below it, left and right of center, raised 7 pixels. For a height of 300 and
                // children 30 tall, child 0 spans 117 to 147 and child 1 spans 146 to 176.
                if (innerCount == 3) {
                    View view = getChildAt(0);
                    int width = (int) (view.getMeasuredWidth() / 2.0);
                    int height = (int) (view.getMeasuredHeight() / 1.0);

                    int left = getWidth() / 2 - width;
                    int top = getHeight() / 2 - height - innerSpacing;
                    int right = getWidth() / 2 + width;
                    int bottom = getHeight() / 2 - innerSpacing;
                    view.layout(left, top, right, bottom);
                    // Each rectangle is logged at info level under the tag "debug" on every layout
                    // pass.
                    Log.i("debug", "left1:" + left + " top1:" + top + " right1:" + right + " bottom1:" + bottom);


                    View view1 = getChildAt(1);
                    int height1 = (int) (view1.getMeasuredHeight() / 1.0);

                    int left1 = getWidth() / 2 - view1.getMeasuredWidth() - innerSpacing;
                    int top1 = getHeight() / 2 + innerSpacing - 7;
                    int right1 = getWidth() / 2 - innerSpacing;
                    int bottom1 = getHeight() / 2 + height1 + innerSpacing - 7;
                    view1.layout(left1, top1, right1, bottom1);
                    Log.i("debug", "left2:" + left1 + " top2:" + top1 + " right2:" + right1 + " bottom2:" + bottom1);

                    View view2 = getChildAt(2);
                    int height2 = view2.getMeasuredHeight() / 2;
                    int width2 = view2.getMeasuredWidth() / 2;
                    int left2 = getWidth() / 2 + innerSpacing;
                    int top2 = getHeight() / 2 + innerSpacing - 7;
                    int right2 = getWidth() / 2 + view2.getMeasuredWidth() + innerSpacing;
                    // The bottom edge is derived from child 1's height, so child 2 matches child 1
                    // in height.
                    int bottom2 = getHeight() / 2 + view1.getMeasuredHeight() + innerSpacing - 7;
                    view2.layout(left2, top2, right2, bottom2);
                    Log.i("debug", "left3:" + left2 + " top3:" + top2 + " right3:" + right2 + " bottom3:" + bottom2);
                }
                // Forms a 2x2 grid with one child per quadrant, each kept innerSpacing away from
                // both center lines. Children 2 and 3 take width (and child 2 takes height) from
                // child 1, so the grid assumes equal sizes.
                if (innerCount >= 4) {
                    View view = getChildAt(0);

                    int left = getWidth() / 2 - view.getMeasuredWidth() - innerSpacing;
                    int top = getHeight() / 2 - view.getMeasuredHeight() - innerSpacing;
                    int right = getWidth() / 2 - innerSpacing;
                    int bottom = getHeight() / 2 - innerSpacing;
                    view.layout(left, top, right, bottom);

                    View view1 = getChildAt(1);

                    int left1 = getWidth() / 2 + innerSpacing;
                    int top1 = getHeight() / 2 - view1.getMeasuredHeight() - innerSpacing;
                    int right1 = getWidth() / 2 + view1.getMeasuredWidth() + innerSpacing;
                    int bottom1 = getHeight() / 2 - innerSpacing;
                    view1.layout(left1, top1, right1, bottom1);

                    View view2 = getChildAt(2);

                    int left2 = getWidth() / 2 - view1.getMeasuredWidth() - innerSpacing;
                    int top2 = getHeight() / 2 + innerSpacing;
                    int right2 = getWidth() / 2 - innerSpacing;
                    int bottom2 = getHeight() / 2 + view1.getMeasuredHeight() + innerSpacing;
                    view2.layout(left2, top2, right2, bottom2);

                    View view3 = getChildAt(3);

                    int left3 = getWidth() / 2 + innerSpacing;
                    int top3 = getHeight() / 2 + innerSpacing;
                    int right3 = getWidth() / 2 + view1.getMeasuredWidth() + innerSpacing;
                    int bottom3 = getHeight() / 2 + view3.getMeasuredHeight() + innerSpacing;
                    view3.layout(left3, top3, right3, bottom3);
                }
            }
        } else {
            // Every type other than 0 uses this branch. Its blocks use >= tests, so for higher
            // counts several blocks run in turn, and the last layout call for a child sets its
            // final position.
            if (innerCount != 0) {
                if (innerCount == 1) {
                    // A single inner child is centered at its exact measured size, unlike type 0's
                    // shrunken box.
                    View view = getChildAt(0);
                    int width = (int) (view.getMeasuredWidth() / 2.0);
                    int height = (int) (view.getMeasuredHeight() / 2.0);
                    int left = getWidth() / 2 - width;
                    int top = getHeight() / 2 - height;
                    int right = getWidth() / 2 + width;
                    int bottom = getHeight() / 2 + height;
                    view.layout(left, top, right, bottom);
                }
                // The two children sit side by side, innerSpacing either side of the vertical
                // center line, at full measured height. Child 1's right edge uses child 0's width.
                if (innerCount == 2) {
                    View view = getChildAt(0);

                    int height = (int) (view.getMeasuredHeight() / 2.0);

                    int left = getWidth() / 2 - view.getMeasuredWidth() - innerSpacing;
                    int top = getHeight() / 2 - height;
                    int right = getWidth() / 2 - innerSpacing;
                    int bottom = getHeight() / 2 + height;
                    view.layout(left, top, right, bottom);

                    View view1 = getChildAt(1);
                    int height1 = (int) (view1.getMeasuredHeight() / 2.0);

                    int left1 = getWidth() / 2 + innerSpacing;
                    int top1 = getHeight() / 2 - height1;
                    int right1 = getWidth() / 2 + view.getMeasuredWidth() + innerSpacing;
                    int bottom1 = getHeight() / 2 + height1;
                    view1.layout(left1, top1, right1, bottom1);
                }
                // Follows the same three-child pattern as type 0 but without the 7-pixel raise, so
                // the lower pair starts exactly innerSpacing below center.
                if (innerCount == 3) {
                    View view = getChildAt(0);
                    int width = (int) (view.getMeasuredWidth() / 2.0);
                    int height = (int) (view.getMeasuredHeight() / 1.0);

                    int left = getWidth() / 2 - width;
                    int top = getHeight() / 2 - height - innerSpacing;
                    int right = getWidth() / 2 + width;
                    int bottom = getHeight() / 2 - innerSpacing;
                    view.layout(left, top, right, bottom);
                    Log.i("debug", "left1:" + left + " top1:" + top + " right1:" + right + " bottom1:" + bottom);


                    View view1 = getChildAt(1);
                    int height1 = (int) (view1.getMeasuredHeight() / 1.0);

                    int left1 = getWidth() / 2 - view1.getMeasuredWidth() - innerSpacing;
                    int top1 = getHeight() / 2 + innerSpacing;
                    int right1 = getWidth() / 2 - innerSpacing;
                    int bottom1 = getHeight() / 2 + height1 + innerSpacing;
                    view1.layout(left1, top1, right1, bottom1);
                    Log.i("debug", "left2:" + left1 + " top2:" + top1 + " right2:" + right1 + " bottom2:" + bottom1);

                    View view2 = getChildAt(2);
                    int height2 = view2.getMeasuredHeight() / 2;
                    int width2 = view2.getMeasuredWidth() / 2;
                    int left2 = getWidth() / 2 + innerSpacing;
                    int top2 = getHeight() / 2 + innerSpacing;
                    int right2 = getWidth() / 2 + view2.getMeasuredWidth() + innerSpacing;
                    int bottom2 = getHeight() / 2 + view1.getMeasuredHeight() + innerSpacing;
                    view2.layout(left2, top2, right2, bottom2);
                    Log.i("debug", "left3:" + left2 + " top3:" + top2 + " right3:" + right2 + " bottom3:" + bottom2);
                }
                // Lays out the 2x2 grid. When innerCount is 5 or more, the blocks below re-lay
                // children 0 to 4, so this grid is final only when innerCount is 4.
                if (innerCount >= 4) {
                    View view = getChildAt(0);

                    int left = getWidth() / 2 - view.getMeasuredWidth() - innerSpacing;
                    int top = getHeight() / 2 - view.getMeasuredHeight() - innerSpacing;
                    int right = getWidth() / 2 - innerSpacing;
                    int bottom = getHeight() / 2 - innerSpacing;
                    view.layout(left, top, right, bottom);

                    View view1 = getChildAt(1);

                    int left1 = getWidth() / 2 + innerSpacing;
                    int top1 = getHeight() / 2 - view1.getMeasuredHeight() - innerSpacing;
                    int right1 = getWidth() / 2 + view1.getMeasuredWidth() + innerSpacing;
                    int bottom1 = getHeight() / 2 - innerSpacing;
                    view1.layout(left1, top1, right1, bottom1);

                    View view2 = getChildAt(2);

                    int left2 = getWidth() / 2 - view1.getMeasuredWidth() - innerSpacing;
                    int top2 = getHeight() / 2 + innerSpacing;
                    int right2 = getWidth() / 2 - innerSpacing;
                    int bottom2 = getHeight() / 2 + view1.getMeasuredHeight() + innerSpacing;
                    view2.layout(left2, top2, right2, bottom2);

                    View view3 = getChildAt(3);

                    int left3 = getWidth() / 2 + innerSpacing;
                    int top3 = getHeight() / 2 + innerSpacing;
                    int right3 = getWidth() / 2 + view1.getMeasuredWidth() + innerSpacing;
                    int bottom3 = getHeight() / 2 + view3.getMeasuredHeight() + innerSpacing;
                    view3.layout(left3, top3, right3, bottom3);
                }
                // Child 0 is centered, and children 1 to 4 sit at its four diagonal corners,
                // innerSpacing outside its box. With the center at (200,200), child 0 at 40x40 (so
                // width and height are 20) and child 1 at 30x30, child 1 spans 147 to 177 on both
                // axes.
                if (innerCount >= 5) {
                    View view0 = getChildAt(0);
                    int width = view0.getMeasuredWidth() / 2;
                    int height = view0.getMeasuredHeight() / 2;
                    int left = getWidth() / 2 - width;
                    int top = getHeight() / 2 - height;
                    int right = getWidth() / 2 + width;
                    int bottom = getHeight() / 2 + height;
                    view0.layout(left, top, right, bottom);

                    View view = getChildAt(1);

                    int left1 = getWidth() / 2 - view.getMeasuredWidth() - width - innerSpacing;
                    int top1 = getHeight() / 2 - view.getMeasuredHeight() - height - innerSpacing;
                    int right1 = getWidth() / 2 - width - innerSpacing;
                    int bottom1 = getHeight() / 2 - height - innerSpacing;
                    view.layout(left1, top1, right1, bottom1);

                    View view1 = getChildAt(2);

                    int left2 = getWidth() / 2 + width + innerSpacing;
                    int top2 = getHeight() / 2 - view1.getMeasuredHeight() - height - innerSpacing;
                    int right2 = getWidth() / 2 + view1.getMeasuredWidth() + width + innerSpacing;
                    int bottom2 = getHeight() / 2 - height - innerSpacing;
                    view1.layout(left2, top2, right2, bottom2);

                    View view2 = getChildAt(3);

                    int left3 = getWidth() / 2 - view1.getMeasuredWidth() - width - innerSpacing;
                    int top3 = getHeight() / 2 + height + innerSpacing;
                    int right3 = getWidth() / 2 - width - innerSpacing;
                    int bottom3 = getHeight() / 2 + view1.getMeasuredHeight() + height + innerSpacing;
                    view2.layout(left3, top3, right3, bottom3);

                    View view3 = getChildAt(4);

                    int left4 = getWidth() / 2 + width + innerSpacing;
                    int top4 = getHeight() / 2 + height + innerSpacing;
                    int right4 = getWidth() / 2 + view1.getMeasuredWidth() + width + innerSpacing;
                    int bottom4 = getHeight() / 2 + view3.getMeasuredHeight() + height + innerSpacing;
                    view3.layout(left4, top4, right4, bottom4);
                }

                // Repeats the five-child layout and adds child 5 to the left of center.
                if (innerCount >= 6) {
                    View view0 = getChildAt(0);
                    int width = view0.getMeasuredWidth() / 2;
                    int height = view0.getMeasuredHeight() / 2;
                    int left = getWidth() / 2 - width;
                    int top = getHeight() / 2 - height;
                    int right = getWidth() / 2 + width;
                    int bottom = getHeight() / 2 + height;
                    view0.layout(left, top, right, bottom);

                    View view = getChildAt(1);

                    int left1 = getWidth() / 2 - view.getMeasuredWidth() - width - innerSpacing;
                    int top1 = getHeight() / 2 - view.getMeasuredHeight() - height - innerSpacing;
                    int right1 = getWidth() / 2 - width - innerSpacing;
                    int bottom1 = getHeight() / 2 - height - innerSpacing;
                    view.layout(left1, top1, right1, bottom1);

                    View view1 = getChildAt(2);

                    int left2 = getWidth() / 2 + width + innerSpacing;
                    int top2 = getHeight() / 2 - view1.getMeasuredHeight() - height - innerSpacing;
                    int right2 = getWidth() / 2 + view1.getMeasuredWidth() + width + innerSpacing;
                    int bottom2 = getHeight() / 2 - height - innerSpacing;
                    view1.layout(left2, top2, right2, bottom2);

                    View view2 = getChildAt(3);

                    int left3 = getWidth() / 2 - view1.getMeasuredWidth() - width - innerSpacing;
                    int top3 = getHeight() / 2 + height + innerSpacing;
                    int right3 = getWidth() / 2 - width - innerSpacing;
                    int bottom3 = getHeight() / 2 + view1.getMeasuredHeight() + height + innerSpacing;
                    view2.layout(left3, top3, right3, bottom3);

                    View view3 = getChildAt(4);

                    int left4 = getWidth() / 2 + width + innerSpacing;
                    int top4 = getHeight() / 2 + height + innerSpacing;
                    int right4 = getWidth() / 2 + view1.getMeasuredWidth() + width + innerSpacing;
                    int bottom4 = getHeight() / 2 + view3.getMeasuredHeight() + height + innerSpacing;
                    view3.layout(left4, top4, right4, bottom4);

                    View view5 = getChildAt(5);
                    // Child 5 spans from center minus twice its own width to center minus its
                    // width, in the same vertical band as child 0. A width of 30 at center 200
                    // gives 140 to 170.
                    int left5=getWidth()/2-view5.getMeasuredWidth()*2;
                    int top5=getHeight()/2-height;
                    int right5=getWidth()/2-view5.getMeasuredWidth();
                    int bottom5=getHeight()/2+height;
                    view5.layout(left5,top5,right5,bottom5);

                }

                // Child 0 stays centered, but the corner children are pulled inward by half of
                // child 0's half size instead of a whole half size. With child 0 at 40x40 that
                // inset is 10 instead of 20.
                if (innerCount >= 7) {
                    View view0 = getChildAt(0);
                    int width = view0.getMeasuredWidth() / 2;
                    int height = view0.getMeasuredHeight() / 2;
                    int left = getWidth() / 2 - width;
                    int top = getHeight() / 2 - height;
                    int right = getWidth() / 2 + width;
                    int bottom = getHeight() / 2 + height;
                    view0.layout(left, top, right, bottom);

                    View view7= getChildAt(1);

                    // left7 insets by width/2 while right7 and the other corners use height/2, so
                    // the insets match only when child 0 is square.
                    int left7 = getWidth() / 2 - view7.getMeasuredWidth() - width/2 - innerSpacing;
                    int top7 = getHeight() / 2 - view7.getMeasuredHeight() - height - innerSpacing;
                    int right7 = getWidth() / 2 - height/2 - innerSpacing;
                    int bottom7 = getHeight() / 2 - height - innerSpacing;
                    view7.layout(left7, top7, right7, bottom7);

                    View view1 = getChildAt(2);

                    int left2 = getWidth() / 2 + height/2 + innerSpacing;
                    int top2 = getHeight() / 2 - view1.getMeasuredHeight() - height - innerSpacing;
                    int right2 = getWidth() / 2 + view1.getMeasuredWidth() + height/2 + innerSpacing;
                    int bottom2 = getHeight() / 2 - height - innerSpacing;
                    view1.layout(left2, top2, right2, bottom2);

                    View view2 = getChildAt(3);

                    int left3 = getWidth() / 2 - view1.getMeasuredWidth() - height/2 - innerSpacing;
                    int top3 = getHeight() / 2 + height + innerSpacing;
                    int right3 = getWidth() / 2 - height/2 - innerSpacing;
                    int bottom3 = getHeight() / 2 + view1.getMeasuredHeight() + height + innerSpacing;
                    view2.layout(left3, top3, right3, bottom3);

                    View view3 = getChildAt(4);

                    int left4 = getWidth() / 2 + height/2 + innerSpacing;
                    int top4 = getHeight() / 2 + height + innerSpacing;
                    int right4 = getWidth() / 2 + view1.getMeasuredWidth() + height/2 + innerSpacing;
                    int bottom4 = getHeight() / 2 + view3.getMeasuredHeight() + height + innerSpacing;
                    view3.layout(left4, top4, right4, bottom4);

                    View view5 = getChildAt(5);
                    int left5=getWidth()/2-view5.getMeasuredWidth()*2;
                    int top5=getHeight()/2-height;
                    int right5=getWidth()/2-view5.getMeasuredWidth();
                    int bottom5=getHeight()/2+height;
                    view5.layout(left5,top5,right5,bottom5);

                    View view6 = getChildAt(6);
                    // Mirrors child 5 on the right, spanning from center plus its own width to
                    // center plus twice its width.
                    int left6=getWidth()/2+view6.getMeasuredWidth();
                    int top6=getHeight()/2-height;
                    int right6=getWidth()/2+view6.getMeasuredWidth()*2;
                    int bottom6=getHeight()/2+height;
                    view6.layout(left6,top6,right6,bottom6);

                }
            }
        }


        /*
        First do a pass over the outer children to determine their relative weights
         */
        float totalWeight = 0.0f;

        // The weight sum over outer children decides each sector's share of 360 degrees in the
        // loop below.
        for (int i = innerCount; i < childs; i++) {
            View child = getChildAt(i);
            LayoutParams lp = layoutParams(child);
            totalWeight += lp.weight;
        }

        /*
        Determine left/top/right/bottom positions and assign to child views.
         */


        int width = getWidth();/*定义画布的宽*/
        int height = getHeight();/*定义画布的高*/
        float angle = 0;

        // The smaller side bounds the circle so that it fits within the view.
        float diameter = width > height ? height : width;  //Use smaller value, width vs height
        // For a 400x300 view with mInnerRadius 10, the radius is (300-10)/2 = 145. getRadius
        // repeats this formula.
        float radius = (diameter - mInnerRadius) / 2.f;/*外圈View所在圆的半径*/

        // With the y axis pointing down, 90 degrees puts the first sector directly below the
        // center, and increasing angles move clockwise on screen.
        float offset = mAngleOffset;/*当前view在布局上的起始角度*/
        int x;
        int y;
        for (int i = innerCount; i < childs; i++) {
            View child = getChildAt(i);
            LayoutParams lp = layoutParams(child);

            /*
            Sectors start at the angle offset and go clockwise.
             */
            angle = totalWeight > 0 ? 360.f / totalWeight * lp.weight : 360.f / (childs - innerCount);
            float centerAngle = offset + angle / 2.f;
            if (childs > 0) {
                // Converts the sector's center angle into a point on the circle. With radius 145,
                // center (200,150) and 90 degrees, the point is (200, 295).
                x = width / 2 + (int) (radius * Math.cos(Math.toRadians(centerAngle)));
                y = height / 2 + (int) (radius * Math.sin(Math.toRadians(centerAngle)));
            } else {
                x = width / 2;
                y = height / 2;
            }

            int halfWidth = child.getMeasuredWidth() / 2;
            int halfHeight = child.getMeasuredHeight() / 2;

            // Each child is centered on the point at its measured size. A MATCH_PARENT dimension
            // instead spans this whole view along that axis.
            child.layout
                    (
                            !(lp.width == LayoutParams.MATCH_PARENT) ? x - halfWidth : 0,
                            !(lp.height == LayoutParams.MATCH_PARENT) ? y - halfHeight : 0,
                            !(lp.width == LayoutParams.MATCH_PARENT) ? x + halfWidth : width,
                            !(lp.height == LayoutParams.MATCH_PARENT) ? y + halfHeight : height
                    );

            //Update angles
            lp.startAngle = offset;
            // The angles are in degrees and accumulate, so each child's startAngle equals the
            // previous child's endAngle. Nothing in this class reads them back.
            offset = offset + angle;
            lp.endAngle = offset;
        }

        /*
        Cause everything to redraw.
         */
        invalidate();
    }

    /**
     * The default is WRAP_CONTENT both ways, with weight 1 from the field initializer.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only width, height and, for LinearLayout params, the weight carry over; other fields of the
     * source params are not copied. Because a LinearLayout weight of 0 is copied as 0, outer
     * children that all arrive this way make totalWeight 0, which gives equal sectors.
     */
    @Override
    protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        LayoutParams lp = new LayoutParams(p.width, p.height);

        if (p instanceof LinearLayout.LayoutParams) {
            lp.weight = ((LinearLayout.LayoutParams) p).weight;
        }

        return lp;
    }

    /**
     * Used for children inflated from XML; the base constructor reads width and height, and weight
     * stays 1 because no attribute sets it.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet aSet) {
        return new LayoutParams(getContext(), aSet);
    }

    /**
     * Returning false for foreign params makes ViewGroup route them through generateLayoutParams,
     * which keeps the cast in layoutParams valid.
     */
    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Returns the same radius onLayout uses, truncated to int, so the ring passes through outer
     * children's centers. Before layout, when the size is 0, it is negative: an mInnerRadius of 10
     * gives -5.
     */
    public int getRadius() {
        int width = getWidth();/*定义画布的宽*/
        int height = getHeight();/*定义画布的高*/
        float diameter = width > height ? height : width;  //Use smaller value, width vs height
        float radius = (diameter - mInnerRadius) / 2.f;/*外圈View所在圆的半径*/
        return (int) radius;
    }

    public void getCenter(PointF mCenter) {
        // x uses float division but y uses integer division, so an odd height such as 301 gives y
        // 150 rather than 150.5.
        mCenter.set(getWidth() / 2.f, getHeight() / 2);
    }


    /**
     * The ring is drawn before super.dispatchDraw, so children paint over it. The Paint and PointF
     * are created anew on every draw.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if(needCircle){  //是否画图表核心圆心
            Paint mOuterRimPaint = new Paint();
            mOuterRimPaint.setAntiAlias(true);
            mOuterRimPaint.setStyle(Paint.Style.STROKE);
            mOuterRimPaint.setColor(0XFFFFFFFF);
            mOuterRimPaint.setStrokeWidth(4);
            PointF mCenter = new PointF();
            getCenter(mCenter);//围绕在图表核心进行计算
            canvas.drawCircle(mCenter.x, mCenter.y, getRadius(), mOuterRimPaint);
        }

        super.dispatchDraw(canvas);

    }

    /**
     * Parameters for each child; weight matters only for outer children, and the angles are filled
     * in by onLayout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * 这个为饼图的权重
         */
        public float weight = 1.0f;

        /**
         * Both angles are in degrees, measured from the positive x axis with screen y pointing
         * down, and are set on each layout pass.
         */
        public float startAngle;
        public float endAngle;


        /**
         * Used by generateDefaultLayoutParams and by the conversion of foreign params; weight
         * stays at its default here.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }


        /**
         * Reads width and height from XML attributes; no weight attribute is read.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
