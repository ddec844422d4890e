/*
 * Arranges child views around the centre of a view in two groups: a leading set of "inner"
 * children placed in fixed clusters, and the rest spread on a ring by weight, with an optional
 * white circle drawn behind them. The inner group is tracked by innerCount, which addInnerView
 * raises and removeAllViews resets. The first innerCount children are always treated as inner, so
 * inner views must be added before any ring view. The type value chooses between the two clusters:
 * up to four slots for 0, or up to seven for any other value. Set type before adding inner views.
 * Each ring child's LayoutParams supplies its weight, and after layout it holds the arc that child
 * was given.
 */
package com.welvonia.affine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
 * Ring radius is derived from the smaller side of the view, so the ring stays inside the bounds
 * whatever the aspect ratio.
 */
public class CircleLayout1 extends ViewGroup
{

	/**
	 * Subtracted from the smaller side before halving to get the ring radius. For example, a
	 * 300x400 view with this at 10 px gives (300-10)/2 = 145.
	 */
	private int mInnerRadius;
	/**
	 * Angle in degrees where the first ring slot begins. Screen y grows downward and sin(90°) = 1,
	 * so 90 starts the first slot straight below the centre, and later slots follow clockwise.
	 */
	private float mAngleOffset = 90;
	/**
	 * Pixel gap kept between each inner child and the centre lines it sits beside.
	 */
	private int innerSpacing;
	/**
	 * Number of leading children laid out as inner views. The ring loops in onLayout start at this
	 * index.
	 */
	public int innerCount;
	/**
	 * When false, dispatchDraw skips the circle and draws only the children.
	 */
	private boolean needCircle = true;
	/**
	 * 0 selects the four-slot inner layout and cap. Any other value selects the seven-slot ones.
	 */
	int type;
	

	@SuppressWarnings("deprecation")
	public CircleLayout1(Context context)
	{
		this(context, null);
	}

	@SuppressLint("NewApi")
	public CircleLayout1(Context context, AttributeSet attrs )
	{
		super(context, attrs);
		// Both defaults are given in dp and passed through DisplayUtils.dp2px, so the fields hold
		// whatever pixel value it returns.
		mInnerRadius = DisplayUtils.dp2px(context, 5);
		innerSpacing = DisplayUtils.dp2px(context, 8);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// From API 11 on, this view and its children are drawn through a software layer. The
			// version check keeps the call off older releases, where setLayerType does not exist.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Goes through the override below, so innerCount starts at 0 as well.
		removeAllViews();
	}

	public void setIcon(int id){
		invalidate();
	}
	
	/**
	 * Does not trigger a new layout by itself. It also changes the cap used by addInnerView, so
	 * set it before adding inner views.
	 */
	public void setType(int type){
		this.type = type;
	}

	/**
	 * Appends the child at the end of the child list and counts it as inner. Once the cap is
	 * reached (4 for type 0, 7 otherwise), further calls do nothing and the view is not added. If
	 * a ring view was added earlier through addView, it sits at a low index and will be laid out
	 * as an inner one.
	 */
	public void addInnerView(View child){
		if(type == 0){
			if(innerCount != 4){
				innerCount++;
				addView(child);
			}
		}else{
			if(innerCount != 7){
				innerCount = innerCount+1;
				addView(child);
			}
		}
	}
	
	/**
	 * Only stores the flag. The change shows at the next draw.
	 */
	public void needCircle(boolean isis){
		this.needCircle = isis;
	}
	
	/**
	 * Keeps innerCount in step with the child list, so later layouts do not index children that
	 * are gone.
	 */
	@Override
	public void removeAllViews()
	{
		super.removeAllViews();
		innerCount = 0;
	}
	
	/**
	 * Changing this moves the ring children, which needs a new layout, and resizes the drawn
	 * circle, which needs a redraw.
	 */
	public void setInnerRadius(int radius)
	{
		mInnerRadius = radius;
		requestLayout();
		invalidate();
	}
	
	public int getInnerRadius()
	{
		return mInnerRadius;
	}
	
	/**
	 * Sizes the view to the largest visible child, not the sum, because all children share one box
	 * and ring positions come from the final size. resolveSize then applies the parent's spec: for
	 * example, with children 48 and 64 wide under AT_MOST 300, the width is 64, while EXACTLY 300
	 * gives 300. GONE children are neither measured nor counted.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int count = getChildCount();
		int maxWidth = 0;
		int maxHeight = 0;
		for (int i = 0; i < count; i++) {
			View child;
			child = getChildAt(i);
			if (child.getVisibility() != GONE)
			{
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
				maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
			}
		}
		// Check against our minimum height and width
		maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
		maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

		int width = resolveSize(maxWidth, widthMeasureSpec);
		int height = resolveSize(maxHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * The cast holds for children added through ViewGroup.addView: checkLayoutParams rejects other
	 * types, and generateLayoutParams converts them first.
	 */
	private LayoutParams layoutParams(View child)
	{
		return (LayoutParams) child.getLayoutParams();
	}

	/**
	 * Works in two phases. First the inner children go into a fixed pattern chosen by type and
	 * innerCount. Then every later child goes on the ring, with its arc written back into its
	 * LayoutParams.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int childs = getChildCount();
		
		if(type == 0){
			if(innerCount != 0){
				// A single inner child is centred on the view.
				if(innerCount == 1){
					//只有一个icon,只能在中间
					View child = getChildAt( 0);
					int halfChildWidth = child.getMeasuredWidth() / 2;
					int halfChildHeight = child.getMeasuredHeight() / 2;
					int left = getWidth() / 2 - halfChildWidth;
					int top = getHeight() / 2 - halfChildHeight;
					int right = getWidth() / 2 + halfChildWidth;
					int bottom = getHeight() / 2 + halfChildHeight;
					child.layout(left, top, right, bottom);
				}
				
				// Two inner children sit against the left and right edges, inset by innerSpacing
				// and centred vertically.
				if(innerCount == 2){
					//2个icon，左右放置
					//先放左边一个
					View child = getChildAt( 0);
					int child_half_h = child.getMeasuredHeight() / 2;
					int left = innerSpacing;
					int top = getHeight() / 2 - child_half_h;
					int right = innerSpacing + child.getMeasuredHeight();
					int bottom = getHeight() / 2 + child_half_h;
					child.layout(left, top, right, bottom);
					//再放右边一个
					View child2 = getChildAt( 1);
					int child_half_h2 = child2.getMeasuredHeight() / 2;
					int left2 = getWidth() - innerSpacing - child2.getMeasuredHeight();
					int top2 = getHeight() / 2 - child_half_h2;
					int right2 = getWidth()  - innerSpacing;
					int bottom2 = getHeight() / 2 + child_half_h2;
					child2.layout(left2, top2, right2, bottom2);
				}
				
				// Three inner children: one above the centre line, and two below it on either side
				// of the vertical centre line.
				if(innerCount == 3){
					//表示有3个child（icon）
					//第一个icon
					View child = getChildAt( 0);
					int half_w = (int) (child.getMeasuredWidth() / 2.0);
					int left = getWidth() / 2 - half_w;
					int top = getHeight() / 2 - child.getMeasuredHeight() - innerSpacing;
					int right = getWidth() / 2 + half_w;
					int bottom = getHeight() / 2 - innerSpacing;
					child.layout(left, top, right, bottom);
					// Logs each computed rectangle under the tag "debug" on every layout pass.
					Log.i("debug", "left1:"+left+" top1:"+top+" right1:"+right+" bottom1:"+bottom);
					//第二个icon
					View child2 = getChildAt( 1);
					int left2 = getWidth() / 2 - child2.getMeasuredWidth() - innerSpacing;
					int top2 = getHeight() / 2 + innerSpacing-7;
					int right2 = getWidth() / 2 - innerSpacing;
					int bottom2 = getHeight() / 2 + child2.getMeasuredHeight() + innerSpacing-7;
					child2.layout(left2, top2, right2, bottom2);
					Log.i("debug", "left2:"+left2+" top2:"+top2+" right2:"+right2+" bottom2:"+bottom2);
					//第三个icon
					View child3 = getChildAt( 2);
					int half_w3 = child3.getMeasuredWidth()/2;
					int half_h3 = child3.getMeasuredHeight()/2;
					int left3 = getWidth() / 2 + innerSpacing;
					int top3 = getHeight() / 2 + innerSpacing-7;
					int right3 = getWidth() / 2 + child3.getMeasuredWidth() + innerSpacing;
					int bottom3 = getHeight() / 2 + child2.getMeasuredHeight() + innerSpacing-7;
					child3.layout(left3, top3, right3, bottom3);
					Log.i("debug", "left3:"+left3+" top3:"+top3+" right3:"+right3+" bottom3:"+bottom3);
				}
				//以下显示正常的4个围绕换成
				if(innerCount >= 4){
					//1
					View child = getChildAt( 0);
					// Four inner children fill the four quadrants, each kept innerSpacing away
					// from both centre lines. For example, with width 300, a 48 px child and
					// spacing 16, the top-left child spans x 86..134.
					int left = getWidth() / 2 - child.getMeasuredWidth() - innerSpacing;
					int top = getHeight() / 2 - child.getMeasuredHeight() - innerSpacing;
					int right = getWidth() / 2 - innerSpacing;
					int bottom = getHeight() / 2 - innerSpacing;
					child.layout(left, top, right, bottom);
					//2
					View child2 = getChildAt( 1);
					int left2 = getWidth() / 2 + innerSpacing;
					int top2 = getHeight() / 2 - child2.getMeasuredHeight() - innerSpacing;
					int right2 = getWidth() / 2 + child2.getMeasuredWidth() + innerSpacing;
					int bottom2 = getHeight() / 2 - innerSpacing;
					child2.layout(left2, top2, right2, bottom2);
					//3
					View child3 = getChildAt( 2);
					int left3 = getWidth() / 2 - child3.getMeasuredWidth() - innerSpacing;
					int top3 = getHeight() / 2 + innerSpacing;
					int right3 = getWidth() / 2 - innerSpacing;
					int bottom3 = getHeight() / 2 + child3.getMeasuredHeight() + innerSpacing;
					child3.layout(left3, top3, right3, bottom3);
					//4
					View child4 = getChildAt( 3);
					int left4 = getWidth() / 2 + innerSpacing;
					int top4 = getHeight() / 2 + innerSpacing;
					int right4 = getWidth() / 2 + child4.getMeasuredWidth() + innerSpacing;
					int bottom4 = getHeight() / 2 + child4.getMeasuredHeight() + innerSpacing;
					child4.layout(left4, top4, right4, bottom4);
				}
			}
		}else{
			// Seven-slot layout. Counts 1 to 4 mirror the four-slot patterns, except that two
			// children sit beside the centre instead of at the edges.
			if(innerCount != 0){
				if(innerCount == 1){
					//只有一个icon,只能在中间
					View child = getChildAt( 0);
					int halfChildWidth = child.getMeasuredWidth() / 2;
					int halfChildHeight = child.getMeasuredHeight() / 2;
					int left = getWidth() / 2 - halfChildWidth;
					int top = getHeight() / 2 - halfChildHeight;
					int right = getWidth() / 2 + halfChildWidth;
					int bottom = getHeight() / 2 + halfChildHeight;
					child.layout(left, top, right, bottom);
				}
				
				// Two inner children sit side by side about the vertical centre line,
				// 2*innerSpacing apart, and centred vertically.
				if(innerCount == 2){
					//2个icon，左右放置
					//先放左边一个
					View child = getChildAt( 0);
					int child_half_h = (int) (child.getMeasuredHeight() / 2.0);
					int left = getWidth() / 2 - child.getMeasuredWidth() - innerSpacing;
					int top = getHeight() / 2 - child_half_h;
					int right = getWidth() / 2 - innerSpacing;
					int bottom = getHeight() / 2 + child_half_h;
					child.layout(left, top, right, bottom);
					//再放右边一个
					View child2 = getChildAt( 1);
					int child_half_h2 = (int) (child2.getMeasuredHeight() / 2.0);
					int left2 = getWidth() / 2 + innerSpacing;
					int top2 = getHeight() / 2 - child_half_h2;
					int right2 = getWidth()/2  + child2.getMeasuredWidth() + innerSpacing;
					int bottom2 = getHeight() / 2 + child_half_h2;
					child2.layout(left2, top2, right2, bottom2);
				}
				
				if(innerCount == 3){
					//表示有3个child（icon）
					//第一个icon
					View child = getChildAt( 0);
					int half_w = (int) (child.getMeasuredWidth() / 2.0);
					int left = getWidth() / 2 - half_w;
					int top = getHeight() / 2 - child.getMeasuredHeight() - innerSpacing;
					int right = getWidth() / 2 + half_w;
					int bottom = getHeight() / 2 - innerSpacing;
					child.layout(left, top, right, bottom);
					Log.i("debug", "left1:"+left+" top1:"+top+" right1:"+right+" bottom1:"+bottom);
					//第二个icon
					View child2 = getChildAt( 1);
					int left2 = getWidth() / 2 - child2.getMeasuredWidth() - innerSpacing;
					// Unlike the type 0 branch, the two lower children sit exactly innerSpacing
					// below the centre line.
					int top2 = getHeight() / 2 + innerSpacing;
					int right2 = getWidth() / 2 - innerSpacing;
					int bottom2 = getHeight() / 2 + child2.getMeasuredHeight() + innerSpacing;
					child2.layout(left2, top2, right2, bottom2);
					Log.i("debug", "left2:"+left2+" top2:"+top2+" right2:"+right2+" bottom2:"+bottom2);
					//第三个icon
					View child3 = getChildAt( 2);
					int half_w3 = child3.getMeasuredWidth()/2;
					int half_h3 = child3.getMeasuredHeight()/2;
					int left3 = getWidth() / 2 + innerSpacing;
					int top3 = getHeight() / 2 + innerSpacing;
					int right3 = getWidth() / 2 + child3.getMeasuredWidth() + innerSpacing;
					int bottom3 = getHeight() / 2 + child2.getMeasuredHeight() + innerSpacing;
					child3.layout(left3, top3, right3, bottom3);
					Log.i("debug", "left3:"+left3+" top3:"+top3+" right3:"+right3+" bottom3:"+bottom3);
				}
				// Same quadrant placement as in the four-slot branch.
				if(innerCount >= 4){
					//1
					View child = getChildAt( 0);
					int left = getWidth() / 2 - child.getMeasuredWidth() - innerSpacing;
					int top = getHeight() / 2 - child.getMeasuredHeight() - innerSpacing;
					int right = getWidth() / 2 - innerSpacing;
					int bottom = getHeight() / 2 - innerSpacing;
					child.layout(left, top, right, bottom);
					//2
					View child2 = getChildAt( 1);
					int left2 = getWidth() / 2 + innerSpacing;
					int top2 = getHeight() / 2 - child2.getMeasuredHeight() - innerSpacing;
					int right2 = getWidth() / 2 + child2.getMeasuredWidth() + innerSpacing;
					int bottom2 = getHeight() / 2 - innerSpacing;
					child2.layout(left2, top2, right2, bottom2);
					//3
					View child3 = getChildAt( 2);
					int left3 = getWidth() / 2 - child3.getMeasuredWidth() - innerSpacing;
					int top3 = getHeight() / 2 + innerSpacing;
					int right3 = getWidth() / 2 - innerSpacing;
					int bottom3 = getHeight() / 2 + child3.getMeasuredHeight() + innerSpacing;
					child3.layout(left3, top3, right3, bottom3);
					//4
					View child4 = getChildAt( 3);
					int left4 = getWidth() / 2 + innerSpacing;
					int top4 = getHeight() / 2 + innerSpacing;
					int right4 = getWidth() / 2 + child4.getMeasuredWidth() + innerSpacing;
					int bottom4 = getHeight() / 2 + child4.getMeasuredHeight() + innerSpacing;
					child4.layout(left4, top4, right4, bottom4);
				}
				
				// These tests use >=, so a count of 7 runs the 4, 5, 6 and 7 blocks in turn. Each
				// later block calls layout again on the same children, so the positions from the
				// last matching block are the ones kept.
				if(innerCount >=5 ){
					//已经有5个了
					// 第一个位于中间
					View child = getChildAt(0);
					// The centre child's half size is the offset for the corner children, so the
					// corners clear it in both directions.
					int half_w = child.getMeasuredWidth() / 2;
					int half_h = child.getMeasuredHeight() / 2;
					int left1 = getWidth() / 2 - half_w;
					int top1 = getHeight() / 2 - half_h;
					int right1 = getWidth() / 2 +half_w;
					int bottom1 = getHeight() / 2 + half_h;
					child.layout(left1, top1, right1, bottom1);

					View child2 = getChildAt(1);
					// 左上
					int left2 = getWidth() / 2 - child2.getMeasuredWidth() - half_w -innerSpacing;
					int top2 = getHeight() / 2 - child2.getMeasuredHeight()-half_h -innerSpacing;
					int right2 = getWidth() / 2 -half_w -innerSpacing;
					int bottom2 = getHeight() / 2 -half_h -innerSpacing;
					child2.layout(left2, top2, right2, bottom2);

					View child3 = getChildAt(2);
					// 右上
					int left3 = getWidth() / 2 +half_w + innerSpacing;
					int top3 = getHeight() / 2 - child3.getMeasuredHeight()-half_h -innerSpacing;
					int right3 = getWidth()/2  +half_w + child3.getMeasuredWidth()+innerSpacing;
					int bottom3 = getHeight() / 2 -half_h -innerSpacing;
					child3.layout(left3, top3, right3, bottom3);

					View child4 = getChildAt(3);
					// 左下
					int left4 = getWidth() / 2 - child4.getMeasuredWidth() - half_w -innerSpacing;
					int top4 = 	getHeight() / 2   + half_h +innerSpacing;
					int right4 = getWidth() / 2 -half_w -innerSpacing;
					int bottom4 = getHeight() / 2 + child4.getMeasuredHeight() + half_h +innerSpacing;
					child4.layout(left4, top4, right4, bottom4);
					
					View child5 = getChildAt(4);
					// 右下
					int left5 = getWidth() / 2 + half_w +innerSpacing;
					// The two lower corners start below the centre child, at centre + half_h +
					// innerSpacing.
					int top5 = getHeight() / 2  +half_h +innerSpacing;
					int right5 = getWidth() / 2 + child5.getMeasuredWidth()+ half_w +innerSpacing;
					int bottom5 = getHeight() / 2 + child5.getMeasuredHeight()+half_h +innerSpacing;
					child5.layout(left5, top5, right5, bottom5);
				}
				
				// Adds a sixth child on the centre row, to the left. It spans from two of its
				// widths to one width left of centre, so with width 300 and 48 px children it
				// covers x 54..102.
				if(innerCount >=6 ){
					//目前有6个
					View child = getChildAt(0);
					int half_w = child.getMeasuredWidth() / 2;
					int half_h = child.getMeasuredHeight() / 2;
					int left1 = getWidth() / 2 - half_w;
					int top1 = getHeight() / 2 - half_h;
					int right1 = getWidth() / 2 +half_w;
					int bottom1 = getHeight() / 2 + half_h;
					child.layout(left1, top1, right1, bottom1);

					View child2 = getChildAt(1);
					// 左上
					int left2 = getWidth() / 2 - child2.getMeasuredWidth() - half_w -innerSpacing;
					int top2 = getHeight() / 2 - child2.getMeasuredHeight()-half_h -innerSpacing;
					int right2 = getWidth() / 2 -half_w -innerSpacing;
					int bottom2 = getHeight() / 2 -half_h -innerSpacing;
					child2.layout(left2, top2, right2, bottom2);

					View child3 = getChildAt(2);
					// 右上
					int left3 = getWidth() / 2 +half_w + innerSpacing;
					int top3 = getHeight() / 2 - child3.getMeasuredHeight()-half_h -innerSpacing;
					int right3 = getWidth()/2  +half_w + child3.getMeasuredWidth()+innerSpacing;
					int bottom3 = getHeight() / 2 -half_h -innerSpacing;
					child3.layout(left3, top3, right3, bottom3);

					View child4 = getChildAt(3);
					// 左下
					int left4 = getWidth() / 2 - child4.getMeasuredWidth() - half_w -innerSpacing;
					int top4 = 	getHeight() / 2   + half_h +innerSpacing;

					int right4 = getWidth() / 2 -half_w -innerSpacing;
					int bottom4 = getHeight() / 2 + child4.getMeasuredHeight() + half_h +innerSpacing;
					child4.layout(left4, top4, right4, bottom4);
					
					View child5 = getChildAt(4);
					// 右下
					int left5 = getWidth() / 2 + half_w +innerSpacing;
					int top5 = getHeight() / 2  +half_h +innerSpacing;
					int right5 = getWidth() / 2 + child5.getMeasuredWidth()+ half_w +innerSpacing;
					int bottom5 = getHeight() / 2 + child5.getMeasuredHeight()+half_h +innerSpacing;
					child5.layout(left5, top5, right5, bottom5);
					
					//第六个View
					View child6 = getChildAt(5);
					// 中间左侧
					int left6 = getWidth()/2 - 2*child6.getMeasuredWidth();
					// Vertical extent comes from the centre child's half height, so the sixth
					// child lines up with the centre child's row.
					int top6 = getHeight() / 2  -  half_h;
					int right6 = getWidth()/2 -  child6.getMeasuredWidth();
					int bottom6 = getHeight() / 2 + half_h;
					child6.layout(left6, top6, right6, bottom6);
					
				}
				// With seven children the corners move inward, using half_h/2 instead of half_w as
				// their horizontal offset. With 48 px children that is 12, so the top-left corner
				// spans x 150-48-12-16 = 74 to 122.
				if(innerCount >= 7){
					// 表示有7个child
					View child = getChildAt(0);
					int half_w = child.getMeasuredWidth() / 2;
					int half_h = child.getMeasuredHeight() / 2;
					int left1 = getWidth() / 2 - half_w;
					int top1 = getHeight() / 2 - half_h;
					int right1 = getWidth() / 2 +half_w;
					int bottom1 = getHeight() / 2 + half_h;
					child.layout(left1, top1, right1, bottom1);

					View child2 = getChildAt(1);
					// 左上
					int left2 = getWidth() / 2 - child2.getMeasuredWidth() - half_h/2 -innerSpacing;
					int top2 = getHeight() / 2 - child2.getMeasuredHeight()-half_h -innerSpacing;
					int right2 = getWidth() / 2 -half_h/2 -innerSpacing;
					int bottom2 = getHeight() / 2 -half_h -innerSpacing;
					child2.layout(left2, top2, right2, bottom2);

					View child3 = getChildAt(2);
					// 右上
					int left3 = getWidth() /2 +half_h/2 + innerSpacing;
					int top3 = getHeight() / 2 - child3.getMeasuredHeight()-half_h -innerSpacing;
					int right3 = getWidth()/2  +half_h/2 + child3.getMeasuredWidth()+innerSpacing;
					int bottom3 = getHeight() / 2 -half_h -innerSpacing;
					child3.layout(left3, top3, right3, bottom3);

					View child4 = getChildAt(3);
					// 左下
					int left4 = getWidth() / 2 - child4.getMeasuredWidth() - half_h/2 -innerSpacing;
					int top4 = 	getHeight() / 2   + half_h +innerSpacing;

					int right4 = getWidth() / 2 -half_h/2 -innerSpacing;
					int bottom4 = getHeight() / 2 + child4.getMeasuredHeight() + half_h +innerSpacing;
					child4.layout(left4, top4, right4, bottom4);
					
					View child5 = getChildAt(4);
					// 右下
					int left5 = getWidth() / 2 + half_h/2 +innerSpacing;
					int top5 = getHeight() / 2  +half_h +innerSpacing;
					int right5 = getWidth() / 2 + child5.getMeasuredWidth()+ half_h/2 +innerSpacing;
					int bottom5 = getHeight() / 2 + child5.getMeasuredHeight()+half_h +innerSpacing;
					child5.layout(left5, top5, right5, bottom5);
					
					View child6 = getChildAt(5);
					// 中间左侧
					int left6 = getWidth()/2 - 2*child6.getMeasuredWidth();
					int top6 = getHeight() / 2  -  half_h;
					int right6 = getWidth()/2 -  child6.getMeasuredWidth();
					int bottom6 = getHeight() / 2 + half_h;
					child6.layout(left6, top6, right6, bottom6);
					
					
					View child7 = getChildAt(6);
					// 中间右侧
					int left7 = getWidth()/2 +  child7.getMeasuredWidth();
					int top7 = getHeight() / 2  -  half_h;
					int right7 = getWidth()/2 + 2* child7.getMeasuredWidth();
					int bottom7 = getHeight() / 2 + half_h;
					child7.layout(left7, top7, right7, bottom7);
					
				}
				
			}
		}
		
		/* 其他的child放置在外环 */
		
		float totalWeight = 0;
		// Sums the weights of the ring children only, at indices innerCount up to the last child.
		for (int i = innerCount; i < childs; i++) {
			View child;
			child = getChildAt( i);
				LayoutParams lp = layoutParams(child);
				totalWeight += lp.weight;
		}
		int width = getWidth();
		int height = getHeight();
		
		//避免超出边框
		float radius;
		if(width > height){
			radius = height;
		}else{
			radius = width;
		}
		// Halving the shortened side gives the distance from the centre to each ring child's
		// centre.
		radius = (radius- mInnerRadius) / 2f;
		
		float startAngle = mAngleOffset;
		float angle, centerAngle;
		int x, y, left, top, right, bottom;
		for (int i = innerCount; i < childs; ++i) {
			View child;
			child = getChildAt( i);
				LayoutParams lp = layoutParams(child);
				// Each ring child gets a share of 360° in proportion to its weight. For example,
				// weights 1, 1 and 2 give 90°, 90° and 180°. If the total weight is not positive,
				// the circle is split evenly among the ring children instead. The loop only runs
				// when childs > innerCount, so the divisor is never zero.
				angle = totalWeight > 0 ? (360f / totalWeight) * lp.weight : 360f / (childs - innerCount);
				// Children are centred on the middle of their slice. With four equal slices and
				// the 90° offset, the first centre is at 135°.
				centerAngle = startAngle + (angle / 2f);
				if (childs > 0)
				{   
					// Polar position added to the view centre. For example, radius 145 at 135° on
					// a 300x400 view gives x = 150 - 102 = 48 and y = 200 + 102 = 302, after
					// truncation to int.
					x = ((int) (radius * Math.cos(Math.toRadians(centerAngle ))))+ width / 2;
					y = ((int) (radius * Math.sin(Math.toRadians(centerAngle ))))+ height / 2;
				} else
				{
					x = width / 2;
					y = height / 2;
				}

				int half_h = (int) (child.getMeasuredHeight() / 2.0);
				int half_w = (int) (child.getMeasuredWidth() / 2.0);
				// A MATCH_PARENT (-1) width makes the child span the full view width instead of
				// centring it on x. The same applies to height.
				if (lp.width != -1)
				{
					left = x - half_w;
				} else

					left = 0;
				if (lp.height != -1)
					top = y - half_h;
				else
					top = 0;
				if (lp.width != -1)
					right = x + half_w;
				else
					right = width;
				if (lp.height != -1)
					bottom = y + half_h;
				else
					bottom = height;
				child.layout(left, top, right, bottom);

				// Records the slice boundaries, in degrees, on the child. startAngle keeps
				// accumulating, so the last slice can end above 360, for example 450 with the 90°
				// offset.
				lp.startAngle = startAngle;
				startAngle += angle;
				lp.endAngle = startAngle;
		}
		
		// Requests a redraw so the circle matches the new size.
		invalidate();
	}

	/**
	 * Gives wrap_content sizes with the default weight of 1.
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams()
	{
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Keeps the width and height of the given params. A LinearLayout weight is copied over, and
	 * LinearLayout's default is 0, so if every ring child comes from such params the even split in
	 * onLayout applies.
	 */
	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
	{
		LayoutParams lp = new LayoutParams(p.width, p.height);
		if (p instanceof LinearLayout.LayoutParams)
		{
			lp.weight = ((LinearLayout.LayoutParams) p).weight;
		}
		return lp;
	}

	/**
	 * Built from XML attributes. Only width and height are read there, so weight stays at its
	 * default of 1.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs)
	{
		return new LayoutParams(getContext(), attrs);
	}

	/**
	 * Returning false for other types makes ViewGroup convert them through generateLayoutParams
	 * before the child is added.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
	{
		return (p instanceof LayoutParams);
	}

	/**
	 * Same formula as the ring radius in onLayout, truncated to int, so the drawn circle passes
	 * through the ring children's centres up to rounding.
	 */
	public int getRadius()
	{
		int width = getWidth();
		int height = getHeight();
		
		float radius;
		if(width > height){
			radius = height;
		}else{
			radius = width;
		}
		radius = (radius - mInnerRadius) / 2f;
		
		return (int) radius;
	}
	
	/**
	 * Fills the caller's point. The x uses float division and the y uses integer division, so a
	 * 301x401 view gives (150.5, 200.0).
	 */
	public void getCenter(PointF p)
	{
		p.set(getWidth() / 2f, getHeight() / 2);
	}
	
	/**
	 * Drawn before super.dispatchDraw, so the children paint over the circle. A new Paint with a 4
	 * px white stroke is created on every draw.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if(needCircle){
			Paint paint  = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(4);
			PointF p = new PointF();
			getCenter(p);
			canvas.drawCircle(p.x, p.y, getRadius(), paint);
		}
		super.dispatchDraw(canvas);
	}
	
	/**
	 * Per-child data for the ring: the weight sets the share of the circle, and the angles hold
	 * the resulting arc.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams
	{
		/**
		 * Written by onLayout only for ring children. Inner children keep 0 for both.
		 */
		public float startAngle, endAngle;
		/**
		 * Defaults to 1, so children without an explicit weight get equal shares.
		 */
		public float weight = 1;

		public LayoutParams(int w, int h)
		{
			super(w, h);
		}

		public LayoutParams(Context c, AttributeSet attrs)
		{
			super(c, attrs);
		}

	}
}
