/*
 * Hosts two pages in a ViewPager, a received tab at index 0 and a sent tab at index 1, under two
 * header rows. Tapping a header row moves the pager, and swiping calls onPageSelected. Both paths
 * restyle the headers through initFu for page 0 or initXiao for page 1. onCreate sets the layout,
 * finds the views, builds the pager, then sets topMargin and isShowErr just before calling isNet
 * last.
 */
package com.welvonia.affine.activity.my.qifu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.fragment.BaseFragment;

public class QifuBangActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlMyReceive, rlMySend;
    private TextView tv_receive, tv_send;
    private View view_receive, view_send;
    private ViewPager mViewPager;
    /**
     * Built once per activity instance: index 0 gets argument 1 (the received tab) and index 1
     * gets argument 2.
     */
    private BaseFragment[] fragments = new BaseFragment[]{QiFuBangFragment1.newInstance(1), QiFuBangFragment1.newInstance(2)};
    private AuthManagerAdapter adapter;
    public static void start(Context context){
        Intent intent = new Intent(context, QifuBangActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_manage);

        setStatusBar(true);

        initView();
        initData();
        // These inherited fields are assigned after the pager is set up and right before isNet
        // runs.
        topMargin = 30;
        isShowErr = true;
        isNet();
    }

    private void initData() {
        adapter = new AuthManagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        rlMyReceive.setOnClickListener(this);
        rlMySend.setOnClickListener(this);
        // The headers are styled by hand for page 0 because ViewPager does not call onPageSelected
        // for the page it shows first.
        initFu();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 gets the received styling; any other position gets the sent styling.
                if (position ==0){
                    initFu();
                }else {
                    initXiao();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initXiao() {
        // Marks the sent tab: its underline shows, the received underline hides, and the two text
        // colours swap relative to initFu.
        tv_send.setTextColor(getResources().getColor(R.color.login_text_color1));
        tv_receive.setTextColor(getResources().getColor(R.color.login_radiobutton_check));
        view_send.setVisibility(View.VISIBLE);
        view_receive.setVisibility(View.INVISIBLE);
    }

    private void initFu() {
        tv_send.setTextColor(getResources().getColor(R.color.login_radiobutton_check));
        tv_receive.setTextColor(getResources().getColor(R.color.login_text_color1));
        view_receive.setVisibility(View.VISIBLE);
        view_send.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlMyReceive){
            mViewPager.setCurrentItem(0);
            // Styling is applied directly as well, because tapping the tab already shown does not
            // change the page and so fires no onPageSelected.
            initFu();

        }else if (view.getId() == R.id.rlMySend){
            mViewPager.setCurrentItem(1);
            initXiao();
        }
    }

    private void initView() {
        rlMyReceive = findViewById(R.id.rlMyReceive);
        rlMySend = findViewById(R.id.rlMySend);
        tv_receive = findViewById(R.id.tv_receive);
        tv_send = findViewById(R.id.tv_send);
        view_receive = findViewById(R.id.view_receive);
        view_send = findViewById(R.id.view_send);

        mViewPager = findViewById(R.id.mViewPager);
    }


    private class AuthManagerAdapter extends FragmentPagerAdapter {

        public AuthManagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position must be 0 or 1, the bounds of the two-entry array that getCount
            // reports.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Neither destroyItem override calls super, so a fragment once added is never removed by
         * this adapter and both pages stay in place.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
        }
    }
}
