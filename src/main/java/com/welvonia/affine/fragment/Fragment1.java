package com.welvonia.affine.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.ConnecStatic;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.rongcloud.MessageFragment;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.view.ImageViewCanvas;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class Fragment1 extends BaseMainFragment implements View.OnClickListener {
    private View view;
    private FragmentPagerAdapter mAdapter;
    private ViewPager mPaper;
    private List<Fragment> mFragments = new ArrayList<>();
    private Context context;
    private RelativeLayout category_layout;
     Button xiaoxi_btn;
    Button txl_btn;
    private Display display;
    private int itemWidth;
    ContactFragment mContactFragment;
    MessageFragment mConversationListFragment;
    private Conversation.ConversationType[] mConversationsTypes = null;
    private RelativeLayout rl_right_imageview;
    /**
     * Static and reassigned in initLayout, so it always points to the icon in the most recently
     * created view.
     */
    public static ImageViewCanvas top_tubiao;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Passes the shown state on only while the contact page holds the user-visible hint,
            // meaning it is the page the pager currently displays.
            if (mContactFragment != null&& mContactFragment.getUserVisibleHint()) {
                mContactFragment.onHiddenChanged(false);
            }
            if (MainActivity.getMainActivity() != null) {
                // When MainActivity's getmsg returns true, the fragment resets to the message
                // page, both button backgrounds and the pager position together.
                if (MainActivity.getMainActivity().getmsg()) {
                    xiaoxi_btn.setBackgroundResource(R.drawable.barbtn_on);
                    txl_btn.setBackgroundResource(R.drawable.barbtn_off);
                    mPaper.setCurrentItem(0);
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void addHearder(){
        // SPUtils.get returns an Object that is cast and unboxed to boolean, with false as the
        // default when no value is stored.
        boolean isShow = (boolean) SPUtils.get("MESSAGEFRAGMENT", false);
        // Null until initLayout has run, so calls made before the view exists skip the relay.
        if (mConversationListFragment!=null){
            mConversationListFragment.addHearder();
        }
        // Only ever makes the ConnecStatic icon visible here; hiding it is left to other code.
        if (isShow &&ConnecStatic.tubiao!=null) {
            ConnecStatic.tubiao.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setStatusBar(true);
        Log.e("TAG",this.getClass().getName());
        view = inflater.inflate(R.layout.fragment_lt, container, false);
        context = getActivity();
        initLayout();
        // Passes the parent of category_layout, not the layout itself, to the base-class sizing
        // helper.
        setViewWeitAndHeit((View) category_layout.getParent());
        // The adapter reads mFragments on every call, so getCount is 2 after initLayout and each
        // position maps to the fragment at that index.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {

                return mFragments.size();
            }

            @Override
            public Fragment getItem(int arg0) {

                return mFragments.get(arg0);
            }
        };

        mPaper.setAdapter(mAdapter);

        mPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentIndex;

            @Override
            public void onPageSelected(int position) {
                // Swiping updates only the text colours; the button backgrounds change only in
                // onClick and onHiddenChanged, so after a swipe they can disagree with the page
                // shown.
                switch (position) {
                    case 0:
                        xiaoxi_btn.setTextColor(getResources().getColor(R.color.white));
                        txl_btn.setTextColor(getResources().getColor(R.color.gray333));

                        break;
                    case 1:
                        txl_btn.setTextColor(getResources().getColor(R.color.white));
                        xiaoxi_btn.setTextColor(getResources().getColor(R.color.gray333));

                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


        rl_right_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewFaminlyActivity.start();
            }
        });
        return view;
    }



    public void initLayout() {
        rl_right_imageview = (RelativeLayout) view.findViewById(R.id.rl_right_imageview);
        mPaper = (ViewPager) view.findViewById(R.id.view_pager);
        category_layout= (RelativeLayout) view.findViewById(R.id.category_layout);
        xiaoxi_btn = (Button) view.findViewById(R.id.xiaoxi_btn);
        txl_btn = (Button) view.findViewById(R.id.txl_btn);
        top_tubiao = (ImageViewCanvas) view.findViewById(R.id.tongxulu_tubiao);
        xiaoxi_btn.setOnClickListener(this);
        txl_btn.setOnClickListener(this);
        xiaoxi_btn.setBackgroundResource(R.drawable.barbtn_on);
            mContactFragment=new ContactFragment();
            mConversationListFragment = new MessageFragment();

            // The URI is built from this app's package name, and each conversation type's getName
            // value is a query key set to "false".
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                    .build();
            mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};


            mConversationListFragment.setUri(uri);
            // Clearing first keeps the list at exactly two entries when the view is recreated; the
            // add order fixes index 0 as messages and index 1 as contacts.
            mFragments.clear();
            mFragments.add(mConversationListFragment);
            mFragments.add(mContactFragment);
        }


    @Override
    public void onClick(View v) {
        // The contacts button uses barbtn_right_on, while the messages button uses barbtn_on; the
        // other button is reset to barbtn_off in both cases.
        switch (v.getId()) {
            case R.id.txl_btn:
                txl_btn.setBackgroundResource(R.drawable.barbtn_right_on);
                xiaoxi_btn.setBackgroundResource(R.drawable.barbtn_off);

                mPaper.setCurrentItem(1);
                break;
            case R.id.xiaoxi_btn:

                xiaoxi_btn.setBackgroundResource(R.drawable.barbtn_on);
                txl_btn.setBackgroundResource(R.drawable.barbtn_off);

                mPaper.setCurrentItem(0);

                break;
        }
    }


    @Override
    public void setStatusBar() {
        // The no-argument base hook delegates to the overload with true, matching the call in
        // onCreateView.
        setStatusBar(true);
    }
}
