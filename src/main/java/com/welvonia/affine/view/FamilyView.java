/*
 * Draws a family tree from a MemberGenealogyBean. setBean counts the members per generation, sizes
 * an off-screen bitmap to the widest generation and to all generations, then draws every member
 * box, name, spouse box and connecting line into it once by recursing from the first root object.
 * onDraw only copies that cached bitmap to the screen at the current pan offset. onTouchEvent pans
 * it on drags and turns short taps into a generation row and slot index. A tap is resolved through
 * the per-generation list that drawRect fills in drawing order, so the hit test works only while
 * drawRect and the tap math share the same layout formula.
 */
package com.welvonia.affine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.MemberGenealogyBean;

import java.util.ArrayList;

public class FamilyView extends View {

    /**
     * Box size and gaps in canvas pixels; both drawRect's layout and the tap hit test derive
     * positions from these values.
     */
    private float rectWidth = 100;
    private float rectHeight = 300;
    private float width, height;  //控件宽度,高度
    /**
     * The move clamping keeps the pan offset between view size minus canvas size and 0.
     */
    private float currentX, currentY;//当前画布当前左上角的坐标
    private float maxWidth, maxHeight;//画布最大的长度和高度
    private float spacingh = 30;//两列之间h间距
    private float spacingv = 100;//两行之间的v间距
    private float moveX, moveY;//单击事件存取屏幕触点数
    /**
     * Offset at the end of the previous drag; a move adds the drag distance to it, and it is
     * updated only on ACTION_UP.
     */
    private float customaryX, customaryY;//单击事件存取画布左上角坐标点数


    /**
     * Slot count per generation, indexed by generation minus 1; a mate counts as an extra slot.
     */
    private int[] lengths;
    /**
     * Slots already filled per generation while drawing; drawRect places the next box in slot
     * currentLengths[g-1].
     */
    private int[] currentLengths;

    private Bitmap defaultBm;

    private int maxlength;//元素最多的一行的数量
    private int maxjieduan;//元素代数

    /**
     * Per-generation lists of drawn members in slot order, with a clone entry in each mate slot;
     * the tap handler indexes this by row and slot.
     */
    private ArrayList<ArrayList<MemberGenealogyBean.obj>> list;

    private MemberGenealogyBean bean;

    private static final int DEFAULT_COLOR_BG = -1; //默认背景色

    private Bitmap cacheBitmap = null;
    private Canvas cacheCanvas;
    private Paint mPaint = null;

    private MyLine line;
    private MyText text;
    private MyRect rect = new MyRect();

    public interface ClickListener {
        void onClick(MemberGenealogyBean.obj item, int jieduan);
    }

    private ClickListener listener;

    public FamilyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        defaultBm = BitmapFactory.decodeResource(getResources(), R.drawable.headiv);

        list = new ArrayList<ArrayList<MemberGenealogyBean.obj>>();
    }

    //记录view的宽高
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only records the size; nothing is redrawn here, so the canvas is enlarged to the view
        // size only if setBean runs after the first layout.
        width = w;
        height = h;
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setBean assigns bean and builds cacheBitmap together, so the bitmap exists whenever bean
        // is set.
        if (bean != null) {
            Matrix matrix = new Matrix();
            matrix.postTranslate(currentX, currentY);
            canvas.drawBitmap(cacheBitmap, matrix, mPaint);
        }
    }

    private void draw() {
        // Color 0 clears the new bitmap to transparent; drawing then recurses from the first root
        // object, which gets no parent line.
        cacheBitmap = Bitmap.createBitmap((int) maxWidth, (int) maxHeight, Bitmap.Config.ARGB_4444);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(0);
        drawRect(bean.obj.get(0), cacheCanvas, 0, 0);

    }

    private void drawList(ArrayList<MemberGenealogyBean.obj> list, float lastx, float lasty) {
        for (int i = 0; i < list.size(); i++) {
            drawRect(list.get(i), cacheCanvas, lastx, lasty);
        }
    }

    public void drawRect(MemberGenealogyBean.obj b, Canvas canvas, float lastx, float lasty) {

        float x, y;      //画布的xy坐标

        // The first visit to a generation appends its row list, which assumes generations are
        // first reached in the order 1, 2, 3; the depth-first recursion gives that order when each
        // child is one generation below its parent.
        if (currentLengths[b.jieduan - 1] == 0) {
            ArrayList<MemberGenealogyBean.obj> objlist = new ArrayList<MemberGenealogyBean.obj>();
            list.add(objlist);
        }
        list.get(b.jieduan - 1).add(b);
        // Centers the row and picks the next slot: with rectWidth 100, spacingh 30, 2 members and
        // maxWidth 400, the start is 200 - 290/2 = 55, so slot 0 is at x 85 and slot 1 at x 215,
        // leaving 85 px on each side.
        x = maxWidth / 2 -
                (spacingh +
                        (spacingh + rectWidth) * lengths[b.jieduan - 1]
                ) / 2 +
                (spacingh + rectWidth) * currentLengths[b.jieduan - 1]
                + spacingh;
        // Rows are 400 px apart: generation 1 is at y 100, generation 2 at y 500.
        y = spacingv + (spacingv + rectHeight) * (b.jieduan - 1);
        currentLengths[b.jieduan - 1]++;

        rect = new MyRect(x, y);
        rect.draw(canvas);

        getImg(canvas, b.info.photo, x, y);

        text = new MyText(x, y, b.info.true_name);
        text.draw(canvas);

        // Generation 1 gets no incoming line; every other box gets a line from its parent's anchor
        // to the top center of the box.
        if (b.jieduan != 1) {
            line = new MyLine(lastx, lasty, rectWidth / 2 + x, y);
            line.draw(canvas);
        }
        float lx = 0, ly = 0;
        if (b.mates != null) {
            MemberGenealogyBean.obj item = b.clone();
            list.get(b.jieduan - 1).add(item);

            currentLengths[b.jieduan - 1]++;

            // With a mate in the next slot, children hang from the midpoint between the two boxes,
            // at the level of the box bottom.
            lx = x + rectWidth + spacingh / 2;
            ly = y + rectHeight;

            rect = new MyRect(x + rectWidth + spacingh, y);
            rect.draw(canvas);

            line = new MyLine(x + rectWidth, y + rectHeight / 2, x + rectWidth + spacingh, y + rectHeight / 2);
            line.draw(canvas);

            line = new MyLine(x + rectWidth + spacingh / 2, y + rectHeight / 2, lx, ly);
            line.draw(canvas);

            getImg(canvas, b.mates.photo, x + rectWidth + spacingh, y);

            text = new MyText(x + rectWidth + spacingh, y, b.mates.true_name);
            text.draw(canvas);
        } else {
            // Without a mate, children hang from the bottom center of this box.
            lx = x + rectWidth / 2;
            ly = y + rectHeight;
        }

        if (b.list != null) {
            drawList(b.list, lx, ly);
        }

    }

    /**
     * Resets the row lists and counters, measures, then draws. Every jieduan in the tree must lie
     * between 1 and totaljieduan, and obj must hold at least one root, or the array or list
     * indexing throws.
     */
    public void setBean(MemberGenealogyBean bean) {
        this.bean = bean;
        maxjieduan = bean.totaljieduan;
        lengths = new int[bean.totaljieduan];
        currentLengths = new int[bean.totaljieduan];
        list.clear();
        getLengh(bean.obj.get(0));
        maxlength = 0;
        for (int i = 0; i < lengths.length; i++) {
            if (lengths[i] > maxlength) {
                maxlength = lengths[i];
            }
        }
        // With the defaults, 3 slots in the widest generation give 3*130+30 = 420 px, and 2
        // generations give 2*400+100 = 900 px; each is raised to the view size if smaller.
        maxWidth = maxlength * (rectWidth + spacingh) + spacingh;
        maxHeight = maxjieduan * (rectHeight + spacingv) + spacingv;
        if (maxWidth < width) {
            maxWidth = width;
        }
        if (maxHeight < height) {
            maxHeight = height;
        }
        Log.i("debug", "maxlength:" + maxlength);
        draw();
        invalidate();
    }

    //统计每一代的元素个数
    public void getLengh(MemberGenealogyBean.obj obj) {
        // Counts member and mate per generation in the same depth-first order as drawRect, so
        // lengths[g-1] equals the number of slots drawRect will fill.
        lengths[obj.jieduan - 1]++;
        if (obj.mates != null) {
            lengths[obj.jieduan - 1]++;
        }

        if (obj.list != null) {
            for (int i = 0; i < obj.list.size(); i++) {
                getLengh(obj.list.get(i));
            }
        }
    }

    private long time;

    private void getImg(final Canvas canvas, String path, final float x, final float y) {
    }

    /**
     * Scales each axis independently, so the aspect ratio changes unless the targets keep it:
     * 200x100 scaled to 100x100 uses factors 0.5 and 1.0.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A cancelled gesture returns false before any state change or redraw.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            return false;
        }
        int action = event.getActionMasked();
        switch (action) {
            // Records the touch point and time so ACTION_UP can tell a tap from a drag.
            case MotionEvent.ACTION_DOWN: {
                moveX = event.getX();
                moveY = event.getY();
                time = System.currentTimeMillis();
                break;
            }

            case MotionEvent.ACTION_MOVE:
                // Adds the drag distance from the down point to the offset saved at the last
                // ACTION_UP.
                currentX = customaryX - (moveX - event.getX());
                currentY = customaryY - (moveY - event.getY());

                // setBean makes maxWidth at least width, so equal sizes mean no horizontal
                // scrolling; otherwise the offset is clamped between width - maxWidth and 0 so the
                // canvas edge never enters the view.
                if (maxWidth == width) {
                    currentX = 0;
                } else {
                    if (currentX > 0) {
                        currentX = 0;
                    } else if (maxWidth + currentX < width) {
                        currentX = width - maxWidth;
                    }
                }

                Log.i("debug", "maxHeight:" + maxHeight + " height:" + height + " currentY:" + currentY);
                if (maxHeight == height) {
                    currentY = 0;
                } else {
                    if (currentY > 0) {
                        currentY = 0;
                    } else if (maxHeight + currentY < height) {
                        currentY = height - maxHeight;
                    }
                }
                break;

            case MotionEvent.ACTION_UP: {
                // The current offset becomes the base for the next drag.
                customaryX = currentX;
                customaryY = currentY;
                // A tap lasts under 500 ms and moves under 10 px on each axis; moveX and moveY are
                // then turned into canvas coordinates by subtracting the non-positive offset.
                if (System.currentTimeMillis() - time < 500 && Math.abs(moveX - event.getX()) < 10 && Math.abs(moveY - event.getY()) < 10) {

                    moveX = moveX - currentX;
                    moveY = moveY - currentY;

                    Log.i("debug", "moveX:" + moveX + " moveY:" + moveY);

                    // Takes the position within a 400 px row band, minus the top gap; a value in
                    // (0, rectHeight) lies inside a box row. For example, canvas y 650 gives 650 %
                    // 400 - 100 = 150, which is inside, and row 650 / 400 = 1, the second
                    // generation.
                    float jiegema = moveY % (spacingv + rectHeight) - spacingv;

                    if (jiegema > 0 && jiegema < rectHeight) {
                        int jieduan = (int) (moveY / (spacingv + rectHeight));
                        // 点击在没有成员的区域时忽略
                        if (lengths != null && jieduan < lengths.length) {
                            // Uses the same row start as drawRect: with 2 members and maxWidth 400
                            // the start is 55, so canvas x 250 gives 195 % 130 - 30 = 35, which is
                            // inside a box, and slot 195 / 130 = 1.
                            float tishima = (moveX - (maxWidth / 2 - (spacingh + (spacingh + rectWidth) * lengths[jieduan]) / 2)) % (spacingh + rectWidth) - spacingh;
                            if (tishima > 0 && tishima < rectWidth) {
                                int tishine = (int) ((moveX - (maxWidth / 2 - (spacingh + (spacingh + rectWidth) * lengths[jieduan]) / 2)) / (spacingh + rectWidth));
                                // The listener receives the 0-based row, which is one less than
                                // the member's jieduan.
                                if (tishine >= 0 && tishine < list.get(jieduan).size() && listener != null) {
                                    listener.onClick(list.get(jieduan).get(tishine), jieduan);
                                }
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Every handled event redraws, including moves when no bean is set.
        invalidate();
        return true;
    }
}
