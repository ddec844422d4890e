/*
 * Shows a tabbed list of teams under a header. setData receives a TeamBean list, and the adapter
 * prepends an "全部" entry to it. Page 0 becomes a QTMainListFragment and each later page a
 * QTItemMainListFragment for that team's team_id, with the TabLayout bound to the pager. Tab text
 * turns bold when a tab is selected and normal when it is deselected, by reading private tab
 * fields through reflection. setIndicator resizes the tab views, also through reflection, and runs
 * both immediately and after a post on data arrival, visibility-hint changes and re-showing. The
 * header avatar is loaded from a stored path, prefixed with ConnUrls.base when needed.
 */
package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.activity.HydrophilicGroupIssue;
import com.welvonia.affine.bean.TeamBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.databinding.FragmentHydrophilcGroupBinding;
import com.welvonia.affine.qintuan.qintuan.QTMoreCirClesActivity;
import com.welvonia.affine.qintuan.qintuan.QTMyUserAcitivity;
import com.welvonia.affine.qintuan.qintuan.QTSearchActivity;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.viewmodle.HydrophilicGroupFragmentVM;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HydrophilicGroupFragment extends BaseBindingFragment<FragmentHydrophilcGroupBinding, HydrophilicGroupFragmentVM> {


    /**
     * Stays null until setData builds an adapter from the team list.
     */
    ViewPageAdapter viewPageAdapter;

    List<TeamBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        // Sets the base-class topMargin as a side effect before the layout id is returned.
        topMargin = 60;
        return R.layout.fragment_hydrophilc_group;
    }

    @Override
    protected HydrophilicGroupFragmentVM getVM() {
        return new HydrophilicGroupFragmentVM(getActivity(), this);
    }

    @Override
    protected void initView() {
        //设置状态栏字体颜色为深色(true),浅色(false)
        setStatusBar(true);
        viewPageAdapter = null;
        mBinding.rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QTSearchActivity.start(activity);
            }
        });
        mBinding.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QTMyUserAcitivity.start(activity, PrefUtils.getMumberId(activity));
            }
        });
        mBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QTMoreCirClesActivity.start(activity);
            }
        });

        setFragment();

        mBinding.ivIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HydrophilicGroupIssue.start();
            }
        });
    }

    public void setData(List<TeamBean> list) {
        // The adapter constructor inserts the "全部" entry into this same list object, so the field
        // also sees it; for example, 3 teams become 4 tabs.
        this.list = list;
        viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), list);
        mBinding.viewpager.setAdapter(viewPageAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so tab order matches
        // list order.
        mBinding.tablayout.setupWithViewPager(mBinding.viewpager);


        // The indicator is applied once now and again from a posted Runnable that runs after the
        // current UI work, so tab views present at either moment receive the margins.
        mBinding.tablayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mBinding.tablayout, 12, 12);
            }
        });
        setIndicator(mBinding.tablayout, 12, 12);

        // Each setData call adds one more listener; the listeners only restyle the tab text.
        mBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setFragment();

        // The issue button becomes visible only once team data has arrived through setData.
        mBinding.ivIssue.setVisibility(View.VISIBLE);
    }

    public void setFragment() {
    }

    /**
     * 点击（选中）时候的动作
     *
     * @param tab
     * @param isSelect
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        if (isSelect) {// 设置选中的tab样式
            try {
                // Reads the fields view and textView of the support TabLayout by
                // reflection. If either is missing, the exception is printed and the tab keeps its
                // current style.
                Field fieldView = tab.getClass().getDeclaredField("view");
                fieldView.setAccessible(true);
                View view = (View) fieldView.get(tab);
                Field fieldTxt = view.getClass().getDeclaredField("textView");
                fieldTxt.setAccessible(true);
                TextView tabSelect = (TextView) fieldTxt.get(view);
                // The text is set again with the tab's own text after the typeface change.
                tabSelect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabSelect.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {// 设置未选中的tab样式
            try {
                Field fieldView = tab.getClass().getDeclaredField("view");
                fieldView.setAccessible(true);
                View view = (View) fieldView.get(tab);
                Field fieldTxt = view.getClass().getDeclaredField("textView");
                fieldTxt.setAccessible(true);
                TextView tabSelect = (TextView) fieldTxt.get(view);
                tabSelect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabSelect.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        mVM.initData();
        // A stored path already containing ConnUrls.base is used as is. Otherwise it is prefixed;
        // for example, "a.png" becomes ConnUrls.base + "a.png".
        if (!TextUtils.isEmpty(PrefUtils.getAv(activity))) {
            String av = PrefUtils.getAv(activity);
            String imgurl;
            if (av.contains(ConnUrls.base)) {
                imgurl = av;
            } else {
                imgurl = ConnUrls.base + av;
            }
            // CircleCrop renders the avatar as a circle inside ivUser.
            GlideApp.with(activity).load(imgurl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mBinding.ivUser);
        }
    }

    @Override
    public void errRefresh() {
        super.errRefresh();
        // Re-checks the network on contentView, then reruns the same loading as first display.
        isNet(contentView);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // Re-applies the tab sizing whenever the visibility hint changes, both now and after the
        // posted Runnable.
        mBinding.tablayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mBinding.tablayout, 12, 12);
            }
        });
        setIndicator(mBinding.tablayout, 12, 12);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mBinding.tablayout.post(new Runnable() {
                @Override
                public void run() {
                    setIndicator(mBinding.tablayout, 12, 12);
                }
            });
            setIndicator(mBinding.tablayout, 12, 12);
            setFragment();

            //设置状态栏字体颜色为深色(true),浅色(false)
            setStatusBar(true);
            // Repeats the avatar loading from initData so a changed stored path shows up when the
            // fragment is shown again.
            if (mBinding.ivUser != null) {
                if (!TextUtils.isEmpty(PrefUtils.getAv(activity))) {
                    if (!TextUtils.isEmpty(PrefUtils.getAv(activity))) {
                        String av = PrefUtils.getAv(activity);
                        String imgurl;
                        if (av.contains(ConnUrls.base)) {
                            imgurl = av;
                        } else {
                            imgurl = ConnUrls.base + av;
                        }
                        GlideApp.with(activity).load(imgurl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mBinding.ivUser);
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        setFragment();
    }


    /**
     * Converts the dip margins to pixels using the system display metrics; for example, 12dp at
     * density 3.0 gives 36px. Each tab child then gets zero padding, a fixed width of dp2px(36),
     * full height, and those left and right margins.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Depends on the private TabLayout field slidingTabIndicator. Lookup and read errors
            // are only printed.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(36), LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // invalidate requests a redraw of each child after its padding and layout params
            // change.
            child.invalidate();
        }
    }




    public class ViewPageAdapter extends FragmentStatePagerAdapter {
        /**
         * Caches one page fragment per position, keyed by the position as a string such as "2".
         */
        private HashMap<String,BaseFragment> fragments = new HashMap<>();

        private List<TeamBean> list;

        public ViewPageAdapter(FragmentManager fm, List<TeamBean> list) {
            super(fm);
            TeamBean teamBean = new TeamBean();
            teamBean.name = "全部";
            // Inserts into the caller's list rather than a copy, so the caller's list grows by one
            // and every team index shifts up by one.
            list.add(0, teamBean);
            this.list = list;
            for (int i = 0; i < list.size(); i++) {
                LogUtils.e("listsss", list.get(i).team_id + "");
            }
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment is created only the first time a position is requested; later calls
            // return the cached instance.
            if (fragments.get(position+"")==null) {
                if (position==0) {
                    fragments.put(position+"", new QTMainListFragment());
                }else{
                    // Uses the team_id of the entry at this position; position 0 is skipped
                    // because it holds the prepended entry, which has no team data.
                    fragments.put(position+"", QTItemMainListFragment.newInstance(list.get(position).team_id, "all"));
                }
            }
            return fragments.get(position+"");
        }

        @Override
        public int getCount() {
            // The count includes the prepended "全部" entry.
            return list.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from each entry's name, so tab 0 reads "全部".
            return list.get(position).name;
        }
    }
}
