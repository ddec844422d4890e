/*
 * Shows one member's blessing summary (received and sent counts, their extra figures, the avatar,
 * and a title that depends on whether the member is the current user) above a two-page pager whose
 * pages are QiFuBangFragment2 instances for tabs 1 and 2. The member id arrives as an intent extra
 * from start. From it, onCreate derives the SQLite cache key, binds the views, wires the pager and
 * then calls getData, which draws the cached summary first and the server's answer later. Every
 * summary passed to setData is also pushed into both page fragments. Header taps and swipes share
 * initFu and initXiao, so the highlighted header follows the current page.
 */
package com.welvonia.affine.activity.my.qifu;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.MyQifuUserInfu;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.BaseMyQiFuFragment;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.SQLUtils;

import java.util.ArrayList;
import java.util.Map;

public class MyQifuActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra name under which start passes the member id that onCreate reads back.
     */
    public static final String MEMBER_ID = "MyQifuActivity_MEMBER_ID";
    private RelativeLayout rlTitle;
    private ImageButton ivFinishi;
    private TextView tvBang;
    private RelativeLayout rlTItleGZ;
    private RelativeLayout rlMyReceive, rlMySend;
    private TextView tv_receive, tv_send;
    private View view_receive, view_send;
    private ViewPager mViewPager;
    private AuthManagerAdapter adapter;
    private String member_id;

    public static void start(Context context, String member_id) {
        Intent intent = new Intent(context, MyQifuActivity.class);
        intent.putExtra(MEMBER_ID, member_id);
        context.startActivity(intent);
    }

    /**
     * Initial page fragments: index 0 holds tab 1 and index 1 holds tab 2. The adapter's
     * instantiateItem may replace these entries with the fragments the FragmentManager really
     * attaches, so once pages are instantiated setData reaches the ones on screen.
     */
    private BaseMyQiFuFragment fragments[] = {QiFuBangFragment2.newInstance(1), QiFuBangFragment2.newInstance(2)};
    private ImageView ivUser;
    private TextView tvReceiveNum;
    private TextView tvFuxin;
    private TextView tvSendNum;
    private TextView tvXiaoXin;
    private TextView tvTitle;

    /**
     * 存入SQLite的鍵值key
     */
    String key = getClass().toString();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_my_qifu);
        member_id = getIntent().getStringExtra(MEMBER_ID);
        // Per-member cache key is the class string followed by the id, for example the class
        // string plus "42" for member 42. If the extra is missing, string concatenation makes the
        // id part the text null.
        key = getClass().toString() + member_id;
        // Views must be bound before initData and getData, because a cached summary is drawn
        // synchronously inside getData.
        initView();
        initData();
        setStatusBar(false);
        getData();
        initClick();
    }

    private void initClick() {
        ivFinishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QifuBangActivity.start(activity);
            }
        });
        rlTItleGZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QiFuRuleActivity.start(activity);
            }
        });
    }

    /**
     * Shows the cached summary at once, if there is one, and then asks the server. The response
     * redraws the screen and replaces the cache entry under the same per-member key.
     */
    public void getData() {
        MyQifuUserInfu data = (MyQifuUserInfu) SQLUtils.newInstance().get(key, new TypeToken<MyQifuUserInfu>() {
        }.getType());
        if (data != null) {
            setData(data.obj);
        } else {
            // Only when nothing is cached does the screen fall back to the base activity's isNet
            // handling, with isShowErr and a top margin of 30 set first.
            isShowErr = true;
            topMargin = 30;
            isNet();
        }

        Map<String, String> map = OkUtil.getMapToken();
        // bless_member_id selects whose summary the server returns; it is added to the token map
        // OkUtil supplies.
        map.put("bless_member_id", member_id);
        OkUtil.post("/Bless/blessInfo", this, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MyQifuUserInfu bean = new Gson().fromJson(response.body(), MyQifuUserInfu.class);
                setData(bean.obj);
                SQLUtils.newInstance().put(key, bean);
            }
        });
    }

    /**
     * Fills the header from one summary and forwards the same object to both page fragments. It
     * runs once for a cache hit and again for each successful response.
     */
    private void setData(final MyQifuUserInfu.ObjBean obj) {
        tvReceiveNum.setText(obj.received_num);
        tvFuxin.setText(obj.received_vip);
        tvSendNum.setText(obj.send_num);
        tvXiaoXin.setText(obj.send_vip);

        // An is_me of "1" marks the summary as the current user's own. Any other value, including
        // null, gives the other-member title.
        if (TextUtils.equals("1", obj.is_me)) {
            tvTitle.setText("我的祈福");
        } else {
            tvTitle.setText("ta的祈福");
        }

        // The avatar path is prefixed with ConnUrls.base both for display and for the full-screen
        // preview that a tap opens.
        GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + obj.face, ivUser, "");
        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                list.add(ConnUrls.base + obj.face);
                PhotoUtils.startIamgePreviewActivity(MyQifuActivity.this, list, 0);

            }
        });
        fragments[0].initData(obj);
        fragments[1].initData(obj);
    }

    private void initData() {

        // Attaches the pager adapter and header clicks, and starts with the receive header
        // highlighted to match page 0.
        adapter = new AuthManagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        rlMyReceive.setOnClickListener(this);
        rlMySend.setOnClickListener(this);
        initFu();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Page 0 highlights the receive header and any other page highlights the send
                // header, which keeps the headers in step with swipes.
                if (index == 0) {
                    initFu();
                } else {
                    initXiao();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Highlights the send header with red text and a visible underline, and sets the receive
     * header to grey with its underline hidden; initFu is the mirror image.
     */
    private void initXiao() {
        tv_send.setTextColor(getResources().getColor(R.color.red_E8493d));
        tv_receive.setTextColor(getResources().getColor(R.color.black333));
        view_send.setVisibility(View.VISIBLE);
        view_receive.setVisibility(View.INVISIBLE);
    }

    private void initFu() {
        tv_send.setTextColor(getResources().getColor(R.color.black333));
        tv_receive.setTextColor(getResources().getColor(R.color.red_E8493d));
        view_receive.setVisibility(View.VISIBLE);
        view_send.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // ViewPager does not report selecting the page that is already current, so the header is
        // also highlighted directly after setCurrentItem.
        if (v.getId() == R.id.rlMyReceive) {
            mViewPager.setCurrentItem(0);
            initFu();
        } else if (v.getId() == R.id.rlMySend) {
            mViewPager.setCurrentItem(1);
            initXiao();
        }
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlMyReceive = (RelativeLayout) findViewById(R.id.rlMyReceive);
        rlMySend = (RelativeLayout) findViewById(R.id.rlMySend);
        tv_receive = (TextView) findViewById(R.id.tv_receive);
        tv_send = (TextView) findViewById(R.id.tv_send);
        view_receive = findViewById(R.id.view_receive);
        view_send = findViewById(R.id.view_send);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        ivFinishi = (ImageButton) findViewById(R.id.ivFinishi);
        tvBang = (TextView) findViewById(R.id.tvBang);
        rlTItleGZ = (RelativeLayout) findViewById(R.id.rlTItleGZ);
        ivUser = (ImageView) findViewById(R.id.ivUser);
        tvReceiveNum = (TextView) findViewById(R.id.tvReceiveNum);
        tvFuxin = (TextView) findViewById(R.id.tvFuxin);
        tvSendNum = (TextView) findViewById(R.id.tvSendNum);
        tvXiaoXin = (TextView) findViewById(R.id.tvXiaoXin);
    }

    /**
     * Pager adapter over the fragments array, with a fixed count of two pages.
     */
    private class AuthManagerAdapter extends FragmentPagerAdapter {
        /**
         * Both destroyItem overloads do nothing, so a page scrolled away is never detached from
         * the FragmentManager and keeps its view and data.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        public AuthManagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment already held by the FragmentManager for this position
            // when there is one, for example after the activity is recreated. Storing it keeps
            // fragments pointing at the live instance rather than the one built at field
            // initialization.
            Object fragment = super.instantiateItem(container, position);
            fragments[position] = (BaseMyQiFuFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
