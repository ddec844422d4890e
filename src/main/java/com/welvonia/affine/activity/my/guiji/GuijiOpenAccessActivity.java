/*
 * Shows a two-tab screen whose pages are two GuiJiOpenFragment1 instances (created with 1 and 2)
 * in a ViewPager, and keeps each tab header's text colour and underline in step with the current
 * page. On creation it fetches settings from "/Life/readLifeset". setData then shows up to three
 * face images and hands the same bean to both fragments. All views must be found before initData
 * runs and before the response arrives, so onCreate calls initView, the image lookups, initData,
 * initClick and getData in that order. A result with request code 102 and result code 101 triggers
 * a fresh fetch.
 */
package com.welvonia.affine.activity.my.guiji;

import com.welvonia.affine.ConnUrls;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.GuijiOpenAccessBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.BaseMyQiFuFragment;
import com.welvonia.affine.utils.GlideUtils;

import java.util.Map;

public class GuijiOpenAccessActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlMyReceive;
    private RelativeLayout rlMySend;
    private RelativeLayout rlOpen;
    private TextView tv_receive;
    private TextView tv_send;
    private View view_receive;
    private View view_send;
    private ViewPager mViewPager;
    private ImageView imageOne,imageTwo,imageThere;
    private AuthManagerAdapter adapter;
    /**
     * The index matches the page position. instantiateItem overwrites each slot with the fragment
     * the FragmentManager actually attached, which may be an existing one re-attached rather than
     * these new instances, so setData reaches the live pages.
     */
    private BaseMyQiFuFragment[] fragments = new BaseMyQiFuFragment[]{
            GuiJiOpenFragment1.newInstance(1),
            GuiJiOpenFragment1.newInstance(2),
            };

    public static void start(Context context) {
        Intent intent = new Intent(context, GuijiOpenAccessActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_access);
        startusBar();
        // Must come before initData, which calls methods on mViewPager and on the two tab rows
        // found here.
        initView();
        imageOne = findViewById(R.id.imageOne);
        imageTwo = findViewById(R.id.imageTwo);
        imageThere = findViewById(R.id.imageThere);
        rlOpen = findViewById(R.id.rlOpen);
        initData();
        initClick();
        // Runs last so that setData, when the response arrives, finds the image views already
        // assigned.
        getData();
    }

    private void initClick() {
        rlOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuijiFriendActivity.start(GuijiOpenAccessActivity.this,2);
            }
        });
    }

    public void getData(){
        Map<String, String> map = OkUtil.getMapToken();
        // Only the token map is sent. On success the bean in obj goes straight to setData, and
        // errors are left to the JsonCallback base handling.
        OkUtil.post("/Life/readLifeset", this, map, new JsonCallback<ResponseBean<GuijiOpenAccessBean>>(true){
            @Override
            public void onSuccess(Response<ResponseBean<GuijiOpenAccessBean>> response) {
                setData(response.body().obj);
            }

            @Override
            public void onError(Response<ResponseBean<GuijiOpenAccessBean>> response) {
                super.onError(response);
            }
        });
    }

    private void initData() {
        adapter = new AuthManagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        rlMyReceive.setOnClickListener(this);
        rlMySend.setOnClickListener(this);
        // Styles the first tab as selected up front, because the pager starts on page 0 and no
        // page-selected event fires for that first page.
        initOne();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // With two pages, any position other than 0 is page 1.
                if (position == 0) {
                    initOne();

                } else {
                    initTwo();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void initTwo() {
        tv_send.setTextColor(getResources().getColor(R.color.login_text_color3));
        tv_receive.setTextColor(getResources().getColor(R.color.login_text_color1));
        view_send.setVisibility(View.VISIBLE);
        view_receive.setVisibility(View.INVISIBLE);
    }

    /**
     * initOne and initTwo mirror each other. The selected tab's text gets login_text_color3 and
     * its underline becomes visible; the other tab gets login_text_color1 and an INVISIBLE
     * underline, which still keeps its space.
     */
    private void initOne() {
        tv_send.setTextColor(getResources().getColor(R.color.login_text_color1));
        tv_receive.setTextColor(getResources().getColor(R.color.login_text_color3));
        view_receive.setVisibility(View.VISIBLE);
        view_send.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlMyReceive) {
            mViewPager.setCurrentItem(0);
            // The styling is applied here too, because ViewPager does not report onPageSelected
            // when the requested page is already current.
            initOne();
        } else if (view.getId() == R.id.rlMySend) {
            mViewPager.setCurrentItem(1);
            initTwo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the settings only for request code 102 with result code 101; any other result is
        // ignored.
        if (requestCode == 102 && resultCode == 101) {
            getData();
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
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            fragments[position] = (BaseMyQiFuFragment) fragment;
            return fragment;
        }

        /**
         * Neither destroyItem overload calls the superclass, so a page scrolled away is never
         * detached and its array entry stays the attached fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
        }
    }
    public void setData(GuijiOpenAccessBean data){
        // All three images are hidden first, so a shorter list than the last response leaves no
        // stale image showing. Then the first min(size, 3) are shown: size 2 shows imageOne and
        // imageTwo and leaves imageThere GONE, and size 0 shows none.
        imageOne.setVisibility(View.GONE);
        imageTwo.setVisibility(View.GONE);
        imageThere.setVisibility(View.GONE);
        if(data.face.size() ==1){
            imageOne.setVisibility(View.VISIBLE);
        }
        if(data.face.size() ==2){
            imageOne.setVisibility(View.VISIBLE);
            imageTwo.setVisibility(View.VISIBLE);
        }
        if(data.face.size() >=3){
            imageOne.setVisibility(View.VISIBLE);
            imageTwo.setVisibility(View.VISIBLE);
            imageThere.setVisibility(View.VISIBLE);
        }
        // Each of the first three entries is loaded as ConnUrls.base plus the entry into its
        // matching view; entries from index 3 on are skipped.
        for(int i=0;i<data.face.size();i++){
            if(i==0){
                GlideUtils.getInstance().lodeCriImage(activity,ConnUrls.base+data.face.get(0),imageOne);
            }
            if(i==1){
                GlideUtils.getInstance().lodeCriImage(activity,ConnUrls.base+data.face.get(1),imageTwo);
            }
            if(i==2){
                GlideUtils.getInstance().lodeCriImage(activity,ConnUrls.base+data.face.get(2),imageThere);
            }
        }
        // Both pages get the same bean, whichever one is visible.
        fragments[0].initData(data);
        fragments[1].initData(data);
    }
}
