/*
 * Shows a swipeable full-screen gallery of images addressed by server-relative paths, with one
 * fragment per image. A caller starts it through a static starter with the path list and a
 * zero-based start index. initView reads them back, converts the index to one-based and builds the
 * pager, whose adapter turns each path into an absolute URL for an LXYPhotoFragment. The pager
 * listener and the counter label share the pson field, which holds the one-based number of the
 * visible page once initView has run.
 */
package com.welvonia.affine.widget.lxyphoto;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityPhotoExamineBinding;
import com.welvonia.affine.viewmodle.BaseVM;

import java.util.ArrayList;
import java.util.List;

public class PhotoExamineActivity extends BaseBindingActivity<ActivityPhotoExamineBinding, BaseVM> {
    /**
     * Pson is the zero-based index of the image to show first; initView adds one to it.
     */
    public static void startActivity(Activity context, ArrayList<String> bean, int Pson) {
        Intent intent = new Intent(context, PhotoExamineActivity.class);
        intent.putExtra("PhopoBeanS", bean);
        intent.putExtra("pson", Pson);
        context.startActivity(intent);
    }

    public static void startActivity(Activity context, ArrayList<String> bean, ArrayList<String> list, int Pson) {
        Intent intent = new Intent(context, PhotoExamineActivity.class);
        intent.putExtra("PhopoBeanS", bean);
        intent.putExtra("list1", list);
        intent.putExtra("pson", Pson);
        context.startActivity(intent);
    }

    /**
     * Paths relative to the base server address, read from the intent in initView.
     */
    public List<String> list;
    public int pson = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_examine;
    }

    @Override
    protected void initView() {
        list = (ArrayList<String>) getIntent().getSerializableExtra("PhopoBeanS");
        // The extra arrives as a zero-based index; adding one makes it the one-based page number
        // the counter shows, so a start index of 0 over 5 paths shows "1/5".
        pson = (Integer) getIntent().getSerializableExtra("pson");
        pson += 1;
        initViewPage(mBinding.viewPage);
    }

    public void initViewPage(final ViewPager viewPage) {

        viewPage.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), list));
        // Converts the one-based number back to the zero-based pager index.
        viewPage.setCurrentItem(pson - 1);
        viewPage.addOnPageChangeListener(listener);
        // The counter is set here once; afterwards only the page listener updates it.
        mBinding.tvWanc.setText(pson + "/" + list.size());
    }

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps pson one-based and in step with the pager, so selecting position 2 of 5 shows
            // "3/5".
            pson = position;
            pson += 1;
            mBinding.tvWanc.setText(pson + "/" + list.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    public class ViewPageAdapter extends FragmentPagerAdapter {
        private List<String> url;

        public ViewPageAdapter(FragmentManager fm, List<String> fragments) {
            super(fm);
            // Copies the list, so later changes to the activity's list do not change the page
            // count.
            url = new ArrayList<>(fragments);
        }

        @Override
        public Fragment getItem(int postion) {
            // Prefixes the base server address, so each entry must be a path relative to it.
            return LXYPhotoFragment.newInstance(ConnUrls.base + "/" + url.get(postion));
        }

        @Override
        public int getCount() {
            return url.size();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseVM getMVm() {
        // No view model is created for this screen.
        return null;
    }
}
