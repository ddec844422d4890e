/*
 * Runs a full-screen onboarding that pages through five guide layouts in a ViewPager and then
 * leaves for a login screen. onCreate inflates every layout once into mViews, and the inner
 * adapter adds and removes those same views by position. Page changes update the dot indicators
 * and hide them on the last page. The exit buttons share one listener that chooses a login route
 * from QinHeApp.showOne(), calls finishGuide() and finishes. dispatchTouchEvent records the
 * touch-down x on page index 2 and passes events on to the default dispatch.
 */
package com.welvonia.affine.activity.login;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.StartActivityUtils;

import java.util.ArrayList;

public class GuidepagesActivity extends BaseActivity implements View.OnClickListener {


    private ViewPager mViewPager;
    private ViewPagerAdapter mAdapter;

    private ArrayList<View> mViews;
    private LinearLayout ll_dots;

    /**
     * Touch-down x recorded in dispatchTouchEvent while page index 2 is showing, used to tell a
     * left-to-right move.
     */
    private float dx;


    /**
     * Array order is page order; index 4, the last page, is addressed directly in onPageSelected
     * and inieView, so changing the number of layouts means updating those indexes too.
     */
    private static final int[] guide_ids = new int[]{R.layout.layout_guide_1,
            R.layout.layout_guide_2, R.layout.layout_guide_3,
            R.layout.layout_guide_4, R.layout.layout_guide_5};

    /**
     * 设置启动图全屏
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_guide);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViews = new ArrayList<>();
        for (int i = 0; i < guide_ids.length; i++) {
            // Inflating with a null parent gives detached views that the adapter can add to the
            // pager later.
            View view = LayoutInflater.from(this).inflate(guide_ids[i],
                    null);
            mViews.add(view);
        }
        // Must run after mViews is filled, since inieView reads mViews.get(4).
        inieView();
        mAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mAdapter);

        ll_dots = (LinearLayout) findViewById(R.id.ll_dots);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Treats the children of ll_dots as ImageViews in page order, so child j is
                // highlighted exactly when page j is selected.
                for (int j = 0; j < ll_dots.getChildCount(); j++) {
                    ImageView iv_dot = (ImageView) ll_dots.getChildAt(j);
                    if (j == i) {
                        iv_dot.setImageResource(R.drawable.zhong_guide_jihao_yes);
                    } else {
                        iv_dot.setImageResource(R.drawable.zhong_guide_jihao_no);
                    }
                }


                // Page 4 is the final guide page, which carries its own exit button; the dots are
                // hidden there and shown again when the user swipes back.
                if (i == 4) {
                    ll_dots.setVisibility(View.INVISIBLE);
                } else {
                    if (ll_dots.getVisibility() == View.INVISIBLE) {
                        ll_dots.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }


    private void inieView() {
        // textGoInfo is looked up in the activity's own layout, while the second button comes from
        // the inflated page 4 view.
        ImageView textGoInfo = (ImageView) findViewById(R.id.textGoInfo);
        ImageView textGoInfo4 = (ImageView) mViews.get(4).findViewById(R.id.ivOpenFour);

        // Both exit listeners are attached only when textGoInfo exists in the activity layout.
        if (textGoInfo != null) {
            textGoInfo.setOnClickListener(new onClick());
            textGoInfo4.setOnClickListener(new onClick());

        }

    }

    /**
     * Required by the implemented interface; the exit buttons use the inner onClick class instead.
     */
    @Override
    public void onClick(View v) {


    }


    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return mViews == null ? 0 : mViews.size();
        }

        /**
         * Removes the cached view without discarding it, so the same instance is added back if the
         * user pages back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));
        }

        /**
         * Adds the pre-inflated view to the pager and returns it as the key that isViewFromObject
         * compares against.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews.get(position), 0);

            return mViews.get(position);
        }


    }


    public class onClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // showOne() picks between the two login entry points; in either case finishGuide()
            // runs before this activity finishes.
            if (QinHeApp.getInst().showOne()) {
                StartActivityUtils.startLogin(GuidepagesActivity.this, "", true);
            } else {
                StartActivityUtils.startActivityLogin(GuidepagesActivity.this);
            }
            QinHeApp.getInst().finishGuide();
            finish();

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only page index 2 gets this tracking; a positive x on move means the finger went left to
        // right.
        if (mViewPager.getCurrentItem() == 2) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    dx = event.getX();

                    break;
                case MotionEvent.ACTION_MOVE:
                    float mx = event.getX();
                    float x = mx - dx;
                    if (x > 0) {  //从左往右
                        return super.dispatchTouchEvent(event);
                    }

                    break;
                case MotionEvent.ACTION_UP:

                    break;
            }


        }

        return super.dispatchTouchEvent(event);
    }


}
