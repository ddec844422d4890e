/*
 * Shows the accounts linked to the current user and lets the user sign in as one of them. Each
 * load in initData first fills the list from a local cache keyed by the class name, then posts to
 * the account-list endpoint. Both paths go through updata, which replaces mData, sorts it by
 * numeric status, refreshes the adapter, the empty view and load-more, and writes the list back to
 * the cache. Tapping an item stores its member id in memberid_ada and stops push; then dateforMain
 * or dateceshi runs, chosen by the static UserFragment.member_register_state. Both sign-in paths
 * clear stored preferences, connect RongIM with the returned token, save the new user's fields and
 * restart MainActivity.
 */
package com.welvonia.affine.activity.my.daiguan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.DiguanHelpActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.add.NewCreateSecondCardActivity;
import com.welvonia.affine.adapter.SencondLoginAdapter;
import com.welvonia.affine.bean.DaiguaiListBean;
import com.welvonia.affine.bean.SencondLoginBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.exception.MyException;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.fragment.UserFragment;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SencondLoginActivity extends BaseActivity {


    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    private WrapContentLinearLayoutManager layoutmanager;
    private SencondLoginAdapter adapter;
    /**
     * Backing list shared by reference with SencondLoginAdapter; updata clears and refills it in
     * place, so the adapter sees the same object.
     */
    private List<DaiguaiListBean> mData = new ArrayList<>();
    private RecyclerAdapterWithHF HFAdapter;

    private CustomTitleBar titlebar;
    private TextView daiguan;
    private Bundle extras;
    private FrameLayout uiNoData;
    /**
     * Value of the "num" intent extra; "1" shows the add-account text and the title's right image,
     * unless the member_register_state check below hides them.
     */
    private String num;
    /**
     * Member id of the tapped row, set in onLogin and read by dateforMain and dateceshi when they
     * build their request maps.
     */
    private String memberid_ada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_login);
        startusBar();
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        daiguan = (TextView) findViewById(R.id.tv_add);
        uiNoData = (FrameLayout) findViewById(R.id.ui);
        extras = getIntent().getExtras();
        // Reads from getExtras() directly, so callers must start this activity with an extras
        // bundle.
        num = extras.getString("num");
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        layoutmanager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutmanager);
        if (!TextUtils.isEmpty(num) && num.equals("1")) {
            daiguan.setVisibility(View.VISIBLE);
            titlebar.setShow_right_imag(true);
        }else {
            daiguan.setVisibility(View.GONE);
            titlebar.setShow_right_imag(false);
        }
        // Runs after the num check and overrides it: when member_register_state is "1", the add
        // controls are hidden whatever num says, and the title changes.
        if (!TextUtils.isEmpty(UserFragment.member_register_state) && UserFragment.member_register_state.equals("1")) {
            daiguan.setVisibility(View.GONE);
            titlebar.setShow_right_imag(false);
            titlebar.setTitle_text("管理员账号");
        } else {
            titlebar.setTitle_text("代管账号");
        }
        // Must run before initClick, which registers the row click listener on the adapter created
        // here.
        initAdatper();
        initClick();
    }

    private void initClick() {
        findViewById(R.id.ll_tost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiguanHelpActivity.start();
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is scrolled to its top and no
                // load-more is in progress.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads the whole list through initData; there is no paging.
                initData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

            }
        });
        adapter.setSenconClick(new SencondLoginAdapter.SenconClick() {
            @Override
            public void onLogin(String memberid) {
                memberid_ada = memberid;
                // When member_register_state is not "1", sign-in goes through
                // /Login/getAccountSignIn (dateforMain); otherwise through
                // /Login/getAccountSignInAgain (dateceshi).
                if (!UserFragment.member_register_state.equals("1")) {
                    QinHeApp.getInst().stopPush();
                    dateforMain();
                } else {
                    QinHeApp.getInst().stopPush();
                    dateceshi();
                }
            }
        });
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title button opens the add-account screen only when isHaveNet reports
                // a connection; the daiguan text below opens it without that check.
                if (isHaveNet()) {
                    NewCreateSecondCardActivity.startAdd(SencondLoginActivity.this);
                }
            }
        });
        daiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCreateSecondCardActivity.startAdd(SencondLoginActivity.this);
            }
        });
    }

    /**
     * Enables load-more only when the list is longer than StringStatic.MoreEnable1. It always
     * calls refreshComplete, so the pull header collapses after both success and error.
     */
    public void setLodeMore(int size) {
        if (size > StringStatic.MoreEnable1) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        mPtrClassicFrameLayout.refreshComplete();
    }

    /**
     * Wraps the adapter in a header/footer adapter and appends a 50dp spacer footer with the
     * background color, leaving blank space below the last row.
     */
    private void initAdatper() {
        adapter = new SencondLoginAdapter(this, mData);
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
        RelativeLayout footerLayout = new RelativeLayout(activity);
        footerLayout.setBackgroundColor(getResources().getColor(R.color.back_def_color));
        RelativeLayout.LayoutParams imgSource_rounded = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int i = DisplayUtils.dp2px(activity, 50);
        imgSource_rounded.height=i;
        footerLayout.setLayoutParams(imgSource_rounded);
        HFAdapter.addFooter(footerLayout);
    }
    /**
     * Cache key is the class's toString, e.g. "class
     * com.welvonia.affine.activity.my.daiguan.SencondLoginActivity", so every instance of this
     * screen reads and writes the same cached list.
     */
    String key=getClass().toString();
    public void initData() {

        // Shows the list saved by the last successful updata immediately, before the network
        // answer arrives.
        List<DaiguaiListBean> net = (List<DaiguaiListBean>) SQLUtils.newInstance().get(key, new TypeToken<List<DaiguaiListBean>>() {
        }.getType());
        if (net!=null){
            updata(net);
        }
        // Only when neither the cache nor mData has anything does the screen set up the base
        // activity's error display before requesting.
        if (((net==null||net.size()==0)&&mData.size()==0)){
            isShowErr=true;
            topMargin=30;
            isNet();
        }

        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Affinity/getAffinityAccountList", SencondLoginActivity.this, map, new JsonCallback<ResponseBean<List<DaiguaiListBean>>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<List<DaiguaiListBean>>> response) {
                ResponseBean<List<DaiguaiListBean>> responseBean = response.body();
                List<DaiguaiListBean> obj = responseBean.obj;
                // The server list replaces whatever the cache showed, and updata writes it back to
                // the cache.
                updata(obj);
            }

            @Override
            public void onError(Response<ResponseBean<List<DaiguaiListBean>>> response) {
                super.onError(response);
                // Only a MyException failure shows the empty view and the add text; other errors
                // leave the current list as it is.
                if (response.getException() instanceof MyException){
                    uiNoData.setVisibility(View.VISIBLE);
                    daiguan.setVisibility(View.VISIBLE);
                }
                // Ends the refresh state on failure too, so the pull header does not stay open.
                setLodeMore(mData.size());
            }
        });
    }

    @Override
    public void errRefresh() {
        super.errRefresh();
        isNet();
        initData();
    }

    /**
     * Called with either the cached list or the server list. Items are sorted ascending by status
     * parsed as an int, e.g. statuses "2", "0", "1" come out in the order 0, 1, 2.
     * Integer.parseInt throws if a status is not numeric.
     */
    public void updata(List<DaiguaiListBean> daiguaiListBean) {
        mData.clear();
        mData.addAll(daiguaiListBean);
        if (mData.size() > 0) {
            uiNoData.setVisibility(View.GONE);
            daiguan.setVisibility(View.GONE);
        } else {
            uiNoData.setVisibility(View.VISIBLE);
            daiguan.setVisibility(View.VISIBLE);
        }

        Collections.sort(mData, new Comparator<DaiguaiListBean>() {
            @Override
            public int compare(DaiguaiListBean o1, DaiguaiListBean o2) {
                int i = Integer.parseInt(o1.status) - Integer.parseInt(o2.status);
                return i;
            }
        });
        adapter.addList(mData);
        setLodeMore(mData.size());
        // Caching after the sort means the next initData starts from the already sorted list.
        SQLUtils.newInstance().put(key,mData);
    }

    /**
     * Same check as the one in onCreate: true only when member_register_state is exactly "1".
     */
    public boolean isDaiGuan() {
        return !TextUtils.isEmpty(UserFragment.member_register_state) && UserFragment.member_register_state.equals("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatisticsUtils.getInstants().onPageStart(activity, "account_list");
        // Clearing mData before reloading makes the empty-state check in initData depend only on
        // the cache. Because onResume also runs on returning from another screen, a newly added
        // account shows up here.
        mData.clear();
        initData();

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "account_list");
    }


    /**
     * On success it clears preferences, connects RongIM, finishes the running MainActivity, saves
     * the new user and starts a fresh MainActivity. Unlike dateforMain, this activity is not
     * finished.
     */
    private void dateceshi() {

        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_registration_id", QinHeApp.getRegistrationId());
        map.put("member_id", memberid_ada);
        OkUtil.post("/Login/getAccountSignInAgain", SencondLoginActivity.this, map, new DialogCallback<ResponseBean<SencondLoginBean>>(activity, "", true) {

            @Override
            public void onSuccess(Response<ResponseBean<SencondLoginBean>> response) {
                SencondLoginBean objBean = response.body().obj;
                PrefUtils.delet(SencondLoginActivity.this);
                connect(objBean.getMember_token());
                ActivityManager.getAppManager().finishActivity(MainActivity.class);
                saveUserMsg(objBean);
                Intent intent = new Intent(SencondLoginActivity.this, MainActivity.class);
                startActivity(intent);
                // These writes come after saveUserMsg, so member_register_state ends up holding
                // the server's value instead of the "1" saveUserMsg wrote.
                PrefUtils.putString(SencondLoginActivity.this, "member_isaccount", objBean.member_register_state);//是否代管账号
                PrefUtils.putString(SencondLoginActivity.this, "member_register_state", objBean.member_register_state);//是否代管账号
            }
        });
    }

    /**
     * Same steps as dateforMain's counterpart, but against /Login/getAccountSignIn. It starts
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen, and
     * member_register_state keeps the "1" written by saveUserMsg.
     */
    private void dateforMain() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_registration_id", QinHeApp.getRegistrationId());
        map.put("member_id", memberid_ada);
        OkUtil.post("/Login/getAccountSignIn", SencondLoginActivity.this, map, new DialogCallback<ResponseBean<SencondLoginBean>>(activity, "", true) {

            @Override
            public void onSuccess(Response<ResponseBean<SencondLoginBean>> response) {
                SencondLoginBean objBean = response.body().obj;
                PrefUtils.delet(activity);
                connect(objBean.getMember_token());
                saveUserMsg(objBean);
                ActivityManager.getAppManager().finishActivity(MainActivity.class);
                Intent intent = new Intent(SencondLoginActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Stores the switched-to user's fields in preferences; "phone" and "member_account" both
     * receive member_account. It always sets member_register_state to "1" and also updates the
     * static PrefUtils.mumberId.
     */
    private void saveUserMsg(SencondLoginBean objBean) {

        PrefUtils.putString(activity, "phone", objBean.member_account);
        PrefUtils.putString(activity, "member_avatar", objBean.getMember_avatar());
        PrefUtils.putString(activity, "member_id", objBean.member_id);
        PrefUtils.putString(activity, "member_truename", objBean.member_truename);
        PrefUtils.putString(activity, "member_account", objBean.member_account);
        PrefUtils.putString(activity, "member_token", objBean.member_token);
        PrefUtils.putString(activity, "member_is_pwd", objBean.member_is_pwd);
        PrefUtils.putString(activity, "member_pwd_life", objBean.member_pwd_life);
        PrefUtils.putString(activity, "sexchoice", "1");
        PrefUtils.putString(activity, "is_success", "1");
        PrefUtils.putString(activity, "member_register_state", "1");
        PrefUtils.mumberId=objBean.getMember_id();
    }

    /**
     * Connection results are only logged. The callers go on to MainActivity without waiting, so a
     * failed connect does not stop the account switch.
     */
    private void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {//token是从服务器获取的
            @Override
            public void onTokenIncorrect() {
                Log.e("LOGINACTIVITY", "CUOWU");
            }

            @Override
            public void onSuccess(String s) {
                Log.e("LOGINACTIVITY", s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("LOGINACTIVITY", "ERROR");
            }
        });
    }
}
