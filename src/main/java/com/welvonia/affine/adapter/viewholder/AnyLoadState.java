/*
 * Shows a hidden "state" view (such as an empty-record notice) over a content area and toggles it
 * with show() and hide(). Every constructor and setView() funnel into init(), which inflates the
 * state layout with visibility GONE and places it above the given root. If the root is already a
 * RelativeLayout, the state view is added as its last child. Otherwise the root is swapped out of
 * its parent for a new RelativeLayout that holds both the root and the state view.
 */
package com.welvonia.affine.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvonia.affine.R;

public class AnyLoadState {

    private Context context;

    private RelativeLayout layout;

    private View stateView;

    public AnyLoadState(Context context, int res_view_group_id, int res_layout) {

        this.context = context;

        // The context must be an Activity here, since it is cast without a check, and the id must
        // name a ViewGroup in its window.
        ViewGroup viewGroup = (ViewGroup) ((Activity)context).getWindow().findViewById(res_view_group_id);

        init(viewGroup, res_layout);
    }

    public AnyLoadState(Context context) {
        this.context = context;
        // For any other context nothing is inflated, so stateView stays null.
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);

        int res_layout = R.layout.common_no_record;
        init(viewGroup, res_layout);

    }

    public AnyLoadState(ViewGroup viewGroup, int res_state_layout, Object obj) {
        this.context = viewGroup.getContext();
        init(viewGroup, res_state_layout);
    }
    public AnyLoadState(ViewGroup viewGroup, int res_state_layout) {
        this.context = viewGroup.getContext();
        init(viewGroup, res_state_layout);
    }

    /**
     * This only repoints the fields to a fresh state view on the new root. Views attached by an
     * earlier init() stay where they are.
     */
    public void setView(ViewGroup rootViewGruop, int res_state_layout){
        stateView = null;
        layout = null;
        init(rootViewGruop, res_state_layout);
    }

    private void init(ViewGroup rootViewGruop, int res_state_layout){

        // Inflating with a null parent drops the layout root's own layout_ attributes, so the view
        // takes the default params of whichever parent adds it.
        stateView = LayoutInflater.from(context).inflate(res_state_layout, null);
        stateView.setVisibility(View.GONE);

        if (rootViewGruop instanceof RelativeLayout) {
            rootViewGruop.addView(stateView);
            layout = (RelativeLayout) rootViewGruop;
        } else {
            layout = new RelativeLayout(context);

            // A root that is not a RelativeLayout must already have a parent, or the cast and
            // indexOfChild fail.
            ViewGroup parentView = (ViewGroup) rootViewGruop.getParent();
            ViewGroup.LayoutParams viewGroupLayoutParams = rootViewGruop.getLayoutParams();
            // Index and params are read before removeView so the wrapper goes back into the same
            // slot and takes the same space the root had.
            int index = parentView.indexOfChild(rootViewGruop);
            parentView.removeView(rootViewGruop);
            layout = new RelativeLayout(context);
            layout.setTag("AnyLoadState");
            layout.addView(rootViewGruop);
            layout.addView(stateView);
            parentView.addView(layout, index);

            // Inside the wrapper the root fills it fully, and the state view, added after it,
            // draws on top.
            rootViewGruop.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (viewGroupLayoutParams != null) {
                layout.setLayoutParams(viewGroupLayoutParams);
            }
        }
    }

    public View getStateView() {
        return stateView;
    }
    public void show() {
        stateView.setVisibility(View.VISIBLE);
    }

    public void hide() {
         stateView.setVisibility(View.GONE);
    }

}
