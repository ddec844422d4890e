/*
 * Renders adapter items as a vertical stack of holders spaced magring pixels apart, which the user
 * drags to scroll through as an endless, wrapping list. setAdapter binds up to maxline holders and
 * posts init, which gives each holder its starting top margin and a side inset that narrows toward
 * the bottom. Each move event passes the finger's step to count. count shifts every holder through
 * getlist, which rebinds holders leaving one edge to the neighbouring adapter position and places
 * them at the other edge. It then re-sorts views by top and re-spaces them from the end the drag
 * is heading toward.
 */
package com.welvonia.affine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvonia.affine.adapter.myadapter.DrawerAdapter;
import com.welvonia.affine.adapter.myadapter.LXYViewHolder;

import java.util.ArrayList;

public class DrawerView extends RelativeLayout {
    public DrawerView(Context context) {
        super(context);
    }

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

    DrawerAdapter adapter;

    public DrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
    }
    AttributeSet attrs;
    /**
     * These are the holders currently on screen; after each move they are sorted by top, so index
     * 0 is the highest and the last is the lowest.
     */
    ArrayList<LXYViewHolder> views = new ArrayList<>();
    int maxline = 10;

    public void setAdapter(DrawerAdapter adapter) {
        this.adapter = adapter;
        views.clear();
                    // The holder count is the measured height divided by the spacing, plus one:
                    // 800 / 80 + 1 = 11. Before any measure pass the height is 0, so only one
                    // holder is bound.
                    maxline = getMeasuredHeight()/magring+1;
        removeAllViews();
        for (int i = 0;i<adapter.size();i++){
            if (i<maxline){
                // views was cleared above, so this lookup yields null on every pass and
                // ViewBinding is asked to build each holder.
                LXYViewHolder rooot = views.size()<=i?null:views.get(i);
                rooot = adapter.ViewBinding(rooot,adapter.getData(i),i,this);
                rooot.setPosition(i);
                views.add(rooot);
                addView(rooot.getRoot(),i);
            }
        }

        // init reads getHeight, so it is posted to run later on the UI thread instead of inside
        // this call.
        post(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });

    }

    /**
     * Vertical spacing in pixels between consecutive holders, and also how far past the top edge a
     * holder must go before it wraps.
     */
    int magring = 80;

    int downY = 0;
    int contextY = 0;

    /**
     * Consumes every event so the view keeps receiving the gesture. downY is reset to the latest y
     * after each move, so count gets only the step since the previous event; the step is negative
     * when the finger moves up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int)event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                contextY = (int)event.getY();
                count(downY,contextY);
                downY = contextY;
                break;
        }

        return  true;
    }

    private void count(int downY, int contextY) {
        for (int i = 0;i<views.size();i++){
            getlist(views.get(i),contextY-downY);
        }

        // Sorting must come before calibrator, because calibrator spaces holders by their index in
        // views.
        paixu();
        calibrator();
    }

    private void init() {
        for (int i= 0;i<views.size();i++){

            View view = views.get(i).getRoot();

            if (view!=null){

                LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
                layoutParams.topMargin = magring*i;

                int top = layoutParams.topMargin;
                // The side inset shrinks linearly from 60 px at the top to 0 at the bottom: with
                // height 800 and top 400, (800 - 400) / 800 * 60 = 30.
                layoutParams.leftMargin = (int)((getHeight()-top)/(double)getHeight()*6*10);
                layoutParams.rightMargin = (int)((getHeight()-top)/(double)getHeight()*6*10);

                view.setLayoutParams(layoutParams);

            }
        }
    }

    // Re-sorts the holders by their top position
    public void paixu(){
        ArrayList<LXYViewHolder> vv = new ArrayList<>(views);
        int num = views.size();
        views.clear();
        for (int i = 0;i<num;i++){
            views.add(getHolder(vv));
        }
    }

    public LXYViewHolder getHolder(ArrayList<LXYViewHolder> vv){
        // Picks the holder with the smallest top; because of >=, a later holder wins a tie. It is
        // removed from vv, so repeated calls return holders in ascending order.
        LXYViewHolder holder = vv.get(0);
        for (int j = 0;j<vv.size();j++){
            if (holder.getTop() >= vv.get(j).getTop()){
                holder = vv.get(j);
            }
        }
        vv.remove(holder);
        return holder;
    }


    boolean isdirectionTop = true;

    // Lines the holders up one below another, starting from the scroll direction
    private void calibrator() {
        // When the finger moves up, the last holder stays put and each earlier one is placed
        // magring above the one after it. Only topMargin changes; side insets keep the values
        // getlist set.
        if (isdirectionTop){
            for (int i =views.size()-1;i>=0;i--){
                View view = views.get(i).getRoot();
                LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
                if (i!=views.size()-1){
                    View view2 = views.get(i+1).getRoot();
                    LayoutParams layoutParams2 = (LayoutParams)view2.getLayoutParams();
                    layoutParams.topMargin = layoutParams2.topMargin-magring;
                    view.setLayoutParams(layoutParams);
                }
            }
        }else {
            // When the finger moves down, the first holder is the anchor and each later one goes
            // magring below its predecessor.
            for (int i = 0;i<views.size();i++){
                View view = views.get(i).getRoot();
                LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
                if (i!=0){
                    View view2 = views.get(i-1).getRoot();
                    LayoutParams layoutParams2 = (LayoutParams)view2.getLayoutParams();
                    layoutParams.topMargin = layoutParams2.topMargin+magring;
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Works like getlist but on a copy of views, which it returns reordered. In the lower half of
     * the view a holder moves five times the distance: top 500 in height 800 with distance -4
     * becomes 480.
     */
    public ArrayList<LXYViewHolder> paixu (LXYViewHolder holder,int distance){
        ArrayList<LXYViewHolder> mlist = new ArrayList<>(views);
        View v = holder.getRoot();
        LayoutParams layoutParams = (LayoutParams)v.getLayoutParams();
        int top = layoutParams.topMargin;
        if (top>getHeight()/2){
            top+=distance*5;
        }else {
            top+=distance;
        }

        // Past the top edge, the holder restarts at the bottom, bound to the item after the last
        // holder; the position wraps to 0 at the end of the adapter.
        if (top<=-magring){
            top = getHeight();
            mlist.remove(holder);
            removeView(v);
            int pson = views.get(views.size()-1).getPosition()+1;
            pson = pson<adapter.size()?pson:0;
            LXYViewHolder holder1 = adapter.ViewBinding(holder,adapter.getData(pson),pson,this);
            v = holder1.getRoot();
            holder1.setPosition(pson);
            mlist.add(holder1);
            addView(v);

        }else if (top>=getHeight()){
            top = 0;
            mlist.remove(holder);
            removeView(v);
            int pson = views.get(0).getPosition()-1;
            pson = pson<0?adapter.size()-1:pson;
            LXYViewHolder holder1 = adapter.ViewBinding(holder,adapter.getData(pson),pson,this);
            v = holder1.getRoot();
            holder1.setPosition(pson);
            mlist.add(0,holder1);
            addView(v,0);
        }
        layoutParams.topMargin = top;
        layoutParams.leftMargin = (int)(((getHeight()-top)/(double)getHeight()*6)*10);
        layoutParams.rightMargin = (int)(((getHeight()-top)/(double)getHeight()*6)*10);
        v.setLayoutParams(layoutParams);
        return mlist;
    }

    // Moves a holder by distance; holders leaving one edge are rebound to the next item and re-enter at the other edge
    public void getlist(LXYViewHolder holder,int distance){

        int top = holder.getTop();
        View v = holder.getRoot();
        top += distance;
        // Records the drag direction for calibrator; a zero step counts as upward.
        isdirectionTop = distance<=0;
        // Each wrap is tested only for its own direction: an upward step can only wrap at the top,
        // and a downward step only at the bottom.
        if (distance<0&&top<=-magring){
            removeView(v);
            top = getMeasuredHeight();
            // With 5 items and the lowest holder on position 4, the rebound holder gets position
            // 5, which wraps to 0.
            int pson = views.get(views.size()-1).getPosition()+1;
            pson = pson<adapter.size()?pson:0;
            holder = adapter.ViewBinding(holder,adapter.getData(pson),pson,this);
            v = holder.getRoot();
            holder.setPosition(pson);
            addView(v);
        }else if (distance>0&&top>=getHeight()){
            removeView(v);
            // The holder re-enters one spacing above the top edge, bound to the position before
            // the first holder; position -1 wraps to adapter.size() - 1.
            top = -magring;
            int pson = views.get(0).getPosition()-1;
            pson = pson<0?adapter.size()-1:pson;
            holder = adapter.ViewBinding(holder,adapter.getData(pson),pson,this);
            v = holder.getRoot();
            holder.setPosition(pson);
            addView(v,0);
        }
        // Same inset rule as init, recomputed from the new top.
        int margin = (int)(((getHeight()-top)/(double)getHeight()*6)*10);
        holder.setTop(top,margin,margin);
    }
}
