/*
 * Hosts five tab fragments in R.id.fl_main, creating each only when it is first selected and
 * afterwards hiding and showing it, so its state survives tab switches. An intent picks the tab
 * through its "index" extra, and an intent opened from a push falls back to the message tab. Push
 * broadcasts and download results reach the view model's handler as messages 1, 2 and 3. Static
 * fields expose the live instance and the message badge; onDestroy clears them only if they still
 * point to this instance. The update path is download, then installApk, which checks the signature
 * before handing the file to the package installer.
 */
package com.welvonia.affine.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.util.ProviderUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ConnUrls;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.my.UserSettingActivity;
import com.welvonia.affine.fragment.Fragment1;
import com.welvonia.affine.fragment.HomeFragment;
import com.welvonia.affine.fragment.HydrophilicGroupFragment;
import com.welvonia.affine.fragment.UserFragment;
import com.welvonia.affine.lxy.fragment.LxyCloseLoopFragment;
import com.welvonia.affine.receiver.PushBean;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.viewmodle.MainActivityVM;

import java.io.File;

/**
 * 主界面: 底部五个标签(消息、亲团、亲合、亲圈、我的), 推送角标, 版本下载
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 与界面无关的请求使用的标签
     */
    public static Object tag = "MainActivity";
    /**
     * A newer instance overwrites this in onCreate; onDestroy clears it only when it still points
     * to itself, so destroying an older instance does not wipe out the newer one.
     */
    private static MainActivity mainActivity;
    private static View msg_num;
    private static int countChanged = 0;
    /**
     * 首页所在的标签
     */
    public static final int HOME = 2;

    public QinHeApp myApp;
    public Fragment mFragment1;
    public ProgressDialog dialog;
    private MainActivityVM mVM;
    /**
     * Indexed like tabs: 0 message, 1 team, 2 home, 3 close loop, 4 user. Each slot stays null
     * until that tab is first selected.
     */
    private final Fragment[] fragments = new Fragment[5];
    private TextView[] tabs;
    private View llTabs, closeLoopNum;
    /**
     * -1 means no tab is shown yet, so the first select has nothing to hide.
     */
    private int current = -1;
    /**
     * Set by readIntent and consumed once by getmsg.
     */
    private boolean openMessage;
    private File apkFile;

    /**
     * Runs on the main thread and passes the push type to the view model as the obj of a what=1
     * message; the reaction lives in MainActivityVM.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message message = mVM.mHandler.obtainMessage(1, intent.getStringExtra("push_type"));
            mVM.mHandler.sendMessage(message);
        }
    };

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static View getMsg_num() {
        return msg_num;
    }

    public static int getCountChanged() {
        return countChanged;
    }

    /**
     * 回到主界面的某个标签
     */
    public static void goHome(int index) {
        // Falls back to the application context when no MainActivity exists, which is why NEW_TASK
        // is added; CLEAR_TOP with SINGLE_TOP brings an existing instance forward and delivers the
        // intent to onNewIntent instead of creating another.
        Context context = mainActivity != null ? mainActivity : QinHeApp.getContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        myApp = (QinHeApp) getApplication();
        setContentView(R.layout.activity_main);
        msg_num = findViewById(R.id.msg_num);
        closeLoopNum = findViewById(R.id.close_loop_num);
        llTabs = findViewById(R.id.ll_tabs);
        // The order of this array defines the tab indices used by select, newTab and onClick.
        tabs = new TextView[]{findViewById(R.id.tab_message), findViewById(R.id.tab_team),
                findViewById(R.id.tab_home), findViewById(R.id.tab_close_loop), findViewById(R.id.tab_user)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Created before the receiver is registered, because onReceive dereferences mVM.
        mVM = new MainActivityVM(this, this);
        registerReceiver(pushReceiver, new IntentFilter("com.qinhe.cn"));
        // Must run before select, because the default tab depends on openMessage: a push launch
        // opens tab 0, any other launch opens HOME (2).
        readIntent(getIntent());
        select(getIntent().getIntExtra("index", openMessage ? 0 : HOME));
        mVM.getUserData();
        mVM.requestVersion();
        mVM.location();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        // Defaults to current, so an intent without "index" and not from a push keeps the tab, and
        // select returns early.
        select(intent.getIntExtra("index", openMessage ? 0 : current));
    }

    /**
     * 从推送打开时先看消息; 语音消息的通知打开语音列表
     */
    private void readIntent(Intent intent) {
        String push = intent.getStringExtra("cn.jpush.android.EXTRA");
        // The "canshu" extra also counts as a message launch.
        openMessage = push != null || intent.hasExtra("canshu");
        // A voice-message push also opens the voice list on top, while the message tab is still
        // selected underneath.
        if (push != null && "voice_news".equals(new Gson().fromJson(push, PushBean.class).extras.push_type)) {
            AVoiceListsActivity.startActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the tab bar that hindBtn hid before leaving.
        llTabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the five tab views; a view that is not a tab changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                select(i);
            }
        }
    }

    private void select(int index) {
        // Reselecting the shown tab does nothing, so a fragment is never added twice.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // hide instead of remove keeps the old fragment and its view state for the next show.
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_main, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        tabs[index].setSelected(true);
        current = index;
        // Allows a commit after the state is saved, e.g. from onNewIntent, without
        // IllegalStateException; such a change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                // Also keeps the message fragment in the public mFragment1 field so other code can
                // reach it.
                return mFragment1 = new Fragment1();
            case 1:
                return new HydrophilicGroupFragment();
            case 3:
                return new LxyCloseLoopFragment();
            case 4:
                return new UserFragment();
            // Also serves index 2, HOME.
            default:
                return new HomeFragment();
        }
    }

    /**
     * 消息页是否应直接显示会话(从推送打开)
     */
    public boolean getmsg() {
        // Read once: the next call returns false until another push intent sets it again.
        boolean msg = openMessage;
        openMessage = false;
        return msg;
    }

    /**
     * 去亲友圈时隐藏底部按钮, 回来时显示
     */
    public void hindBtn() {
        llTabs.setVisibility(View.GONE);
    }

    /**
     * 亲圈已看过, 隐藏亲圈角标
     */
    public void hindCloseLoop() {
        closeLoopNum.setVisibility(View.GONE);
    }

    /**
     * 家庭相册添加照片
     */
    public void startCamera() {
        ImagePicker.getInstance().setSelectLimit(9);
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // The picker was started by the activity, so its result reaches the fragments only
            // through this loop; each fragment must check the request code itself.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void obtain() {
        mVM.obtain();
    }

    /**
     * 用户信息更新后登录融云
     */
    public void checkRong() {
        mVM.logInRongIM();
    }

    public void download() {
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("版本更新");
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        // tag(this) lets this request be cancelled by tag; the file goes to the external cache as
        // qinhe.apk, replacing any earlier download.
        OkGo.<File>get(ConnUrls.base + "/apk/qinhe.apk").tag(this)
                .execute(new FileCallback(getExternalCacheDir().getAbsolutePath(), "qinhe.apk") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        apkFile = response.body();
                        // apkFile is set before message 2 is sent, so the handler finds the
                        // downloaded file.
                        mVM.mHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        dialog.dismiss();
                        T.showToast("下载出错");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Scales the 0..1 fraction to the dialog's 0..100 range and sends it as
                        // arg1, e.g. 0.457 becomes 45.
                        mVM.mHandler.obtainMessage(3, (int) (progress.fraction * 100), 0).sendToTarget();
                    }
                });
    }

    public void installApk() {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        // 只安装与本应用同包名、同签名的安装包
        if (!UserSettingActivity.hasSameSignature(this, apkFile)) {
            // Deleted so a rejected file is never installed from this path later.
            apkFile.delete();
            T.showToast("下载出错");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(apkFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, before super.onDestroy.
        unregisterReceiver(pushReceiver);
        if (mainActivity == this) {
            mainActivity = null;
            msg_num = null;
        }
        super.onDestroy();
    }
}
