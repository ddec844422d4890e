/*
 * This is the settings screen. It covers an online-status toggle, cache size and clearing,
 * password change, account binding, agent-account login, theme and logout. The toggle's value
 * lives in the application object: onCreate snapshots it into isTol, and on back or the title's
 * left button ModifypersonalData compares the current value with that snapshot. It posts an update
 * only when the two differ, and in that case it finishes the screen only after a successful reply.
 * A separate update chain runs from requestVersion to a permission request, an APK download with a
 * progress dialog, a package and signature check against the installed app, and then the system
 * installer.
 */
package com.welvonia.affine.activity.my;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joker.api.Permissions4M;
import com.lzy.imagepicker.util.ProviderUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.SetThemActivity;
import com.welvonia.affine.activity.my.bind.UserBinderActivity;
import com.welvonia.affine.activity.my.daiguan.SencondLoginActivity;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.UserFragment;
import com.welvonia.affine.im.QQIMUtils;
import com.welvonia.affine.lxy.activity.LXYSettingForgetPwdActivity;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DataCleanManager;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CloseActivityClass;
import com.welvonia.affine.view.CustomTitleBar1;
import com.welvonia.affine.view.ToggleButton;
import com.welvonia.affine.view.dialog.CommonDialog;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener {
    TextView tvAgentLogin;
    RelativeLayout rlAgentLogin;
    private double longitude;
    private ToggleButton btnview;

    CheckBox checkBox;
    TextView tvLogin;
    Intent intent;
    private CustomTitleBar1 titlebar;
    RelativeLayout modify_password;
    RelativeLayout clear_cache;
    RelativeLayout them;
    TextView num_text;
    int flag = 1;
    DataCleanManager dataClean;
    private double Dimensions;
    QinHeApp MyApp;
    /**
     * Holds the online toggle's value from when the screen opened; ModifypersonalData compares
     * against it to tell whether the user changed anything.
     */
    private boolean isTol;
    /**
     * This is static and set only in requestVersion, and installApk reads it, so installing
     * depends on requestVersion having run earlier in this process.
     */
    private static String savePath = null;
    RelativeLayout rl_phone;
    /**
     * Used both as the download file name and as the last part of savePath; both paths must
     * resolve to the same file, or installApk finds nothing.
     */
    private static String saveFileName = "qinhe.apk";
    /**
     * Created in showDialog when a download starts. The progress and success callbacks check it
     * for null and for being shown, because the user can hide it while the download continues.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        startusBar();
        // Registers this screen in the static activityList held by CloseActivityClass, which the
        // logout path later calls into.
        CloseActivityClass.activityList.add(this);
        dataClean = new DataCleanManager();
        MyApp = (QinHeApp) getApplication();
        initView();
        // The snapshot is taken before any click can change the stored value, so isTol is the
        // starting state.
        isTol = MyApp.getCheck();
        btnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the view first, then writes the new state to the application as "1" or
                // "0". The stored value therefore changes at once, before anything is sent to the
                // server.
                boolean open = btnview.ToggleIsOpen();
                btnview.setOpen(!open);
                if (btnview.ToggleIsOpen()) {
                    MyApp.setCheck("1");
                } else {
                    MyApp.setCheck("0");
                }

            }
        });
        // Applies the stored value to the toggle after a 100 ms sleep on a background thread. The
        // update is posted back with runOnUiThread because views may only be touched on the UI
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(100);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnview.setOpen(MyApp.getCheck());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        titlebar.setOnTitleClickListener(new CustomTitleBar1.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // The title's left button goes through the same upload-then-finish path as the
                // back key.
                ModifypersonalData();
            }

            @Override
            public void onRightClick() {

            }
        });
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHaveNet()) {

                    // An empty stored member phone is treated as an agent-managed account with no
                    // binding, so a toast is shown instead of opening the binding screen.
                    if (TextUtils.isEmpty(PrefUtils.getMumberPhone(activity))) {
                        T.showToast("当前账号为代管账号，无绑定账号");
                    } else {
                        UserBinderActivity.startActivity(activity);
                    }
                }
            }
        });
    }

    private void requestVersion() {
        // Sets the static path that installApk reads; it must match the directory and name that
        // download's FileCallback writes to.
        savePath = getExternalCacheDir().getAbsolutePath() + File.separator + saveFileName;
        Map<String, String> map = OkUtil.getMap();
        // Sends the installed version code. A reply with state 0 is what starts the permission
        // request and download, and any other state does nothing.
        map.put("version", QinHeApp.getAppVersionCode(activity));
        OkUtil.get("/Version/getCheckVersion", this, map, new JsonCallback<ResponseBean>(false) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                Log.e("TAG", "版本更新 == " + response.body().toString());
                if (response.body().state == 0) {
                    checkPermission_Upadapter();
                }
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                // Any failure of the check request is shown to the user as the app already being
                // on the latest version.
                Log.e("TAG", "版本更新 onError== " + response.getException());
                T.showToast("已是最新版本");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to the Permissions4M library before the superclass, so that library
        // can dispatch it to its pending request.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkPermission_Upadapter() {
        // Storage write access is requested before downloading. Only the granted callback starts
        // the download, and the denied and other callbacks do nothing.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MyPermissionUtil.requestPermissions(this, permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                download();
            }

            @Override
            public void onActionErr(Integer data) {

            }

            @Override
            public void onActionOther(Integer data) {

            }
        });
    }

    public void download() {
        // The request is tagged with this activity so OkGo can cancel it by tag.
        OkGo.<File>get(ConnUrls.base + "/apk/qinhe.apk")
                .tag(this)
                .headers("header1","headerValue1")

                .execute(new FileCallback(getExternalCacheDir().getAbsolutePath(), saveFileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        // The dialog is created only when the request starts, so the null check in
                        // downloadProgress covers any update that comes earlier.
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("TAG", "下载地址 File == " + response.body().getAbsolutePath());
                        // The dialog may already be hidden by its background button; installation
                        // goes ahead either way.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        installApk();
                    }

                    @Override
                    public void onError(Response<File> response) {

                        T.showToast("下载出错");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        if (dialog != null && dialog.isShowing()) {
                            // fraction runs from 0 to 1, and scaling by 100 matches setMax(100);
                            // for example, 0.374 becomes 37 after the int cast.
                            dialog.setProgress((int) (progress.fraction * 100));
                        }
                    }
                });
    }

    private void showDialog() {
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("版本更新");
        dialog.setMax(100);
        // The positive button dismisses only the dialog. The download keeps running, and progress
        // updates are skipped while the dialog is not showing.
        dialog.setButton(ProgressDialog.BUTTON_POSITIVE, "后台下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // This later call is the one in effect, so the back key does not close the dialog and the
        // earlier setCancelable(true) has no lasting effect.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void installApk() {
        File apkfile = new File(savePath);
        // Returns silently when nothing is at savePath.
        if (!apkfile.exists()) {
            return;
        }
        // A file that fails the package or signature check is deleted and reported as a download
        // error instead of being offered for installation.
        if (!hasSameSignature(this, apkfile)) {
            apkfile.delete();
            T.showToast("下载出错");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(activity), apkfile);

            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {

            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }

        startActivity(intent);
    }

    /**
     * Returns true only if the archive parses, has at least one signature, carries this app's
     * package name, and its signature array equals the installed one element by element and in
     * order. Every other case returns false, including a NameNotFoundException for the installed
     * package.
     */
    public static boolean hasSameSignature(Context context, File apkfile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "system_setup");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatisticsUtils.getInstants().onPageStart(activity, "system_setup");
    }

    private void initView() {
        titlebar = findViewById(R.id.titlebar);
        them = (RelativeLayout) findViewById(R.id.them);
        btnview = (ToggleButton) findViewById(R.id.btnview);
        tvAgentLogin = (TextView) findViewById(R.id.tvAgentLogin);
        rlAgentLogin = (RelativeLayout) findViewById(R.id.rlAgentLogin);
        rlAgentLogin.setOnClickListener(this);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
        tvLogin.setText(getString(R.string.exit_account));
        setButtonSelect(tvLogin, true);

        tvLogin.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        modify_password = (RelativeLayout) findViewById(R.id.modify_password);
        modify_password.setOnClickListener(this);
        /*缓存*/
        clear_cache = (RelativeLayout) findViewById(R.id.clear_cache);
        clear_cache.setOnClickListener(this);
        num_text = (TextView) findViewById(R.id.num);


        try {
            // A null or empty size string leaves the label as laid out. Any exception is only
            // printed, so the screen still opens.
            String num = DataCleanManager.getTotalCacheSize(this);
            if (num == null || num.equals("")) {

            } else {
                num_text.setText(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A static state of "1" from UserFragment switches this row's label to returning to the
        // main account; any other value, null included, shows the agent login label.
        if (!TextUtils.isEmpty(UserFragment.member_register_state) && UserFragment.member_register_state.equals("1")) {
            tvAgentLogin.setText("返回主账号");
        } else {
            tvAgentLogin.setText(getString(R.string.AgentAccountLogin));

        }

        them.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.them:
                SetThemActivity.startActivity();
                break;
            case R.id.clear_cache:
                // Decides there is no cache from the label text alone. This works only while the
                // size formatter renders an empty cache as exactly "0K".
                if (TextUtils.equals(num_text.getText().toString().trim(), "0K")) {
                    T.showToast("还没有缓存");
                } else {
                    CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否清除缓存?", "清除", "取消", new CommonDialogUtils.rightlistener() {
                        @Override
                        public void onRightClick(CommonDialog commonDialog) {
                            dataClean.clearAllCache(UserSettingActivity.this);
                            try {
                                // After clearing, the size is read again. The success toast and
                                // the new label appear only when a non-empty size string comes
                                // back.
                                String num = dataClean.getTotalCacheSize(UserSettingActivity.this);
                                if (num == null || num.equals("")) {

                                } else {
                                    T.showToast("清除成功");
                                    num_text.setText(num);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                break;
            case R.id.common_problem:
                intent = new Intent(this, SysNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.rlAgentLogin: {
                    Intent intent = new Intent(this, SencondLoginActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes "num" = "2" to the second-login screen, which reads that value
                    // itself.
                    bundle.putString("num", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);

                break;
            }
            case R.id.rl_mobile:
                CommonDialogUtils.getInstance().showGiveUpEdit(this, "是否拨打客服电话", "拨打", "取消", new CommonDialogUtils.rightlistener() {
                    @Override
                    public void onRightClick(CommonDialog commonDialog) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "000-00000000");
                        intent.setData(data);
                        startActivity(intent);
                    }
                });

                break;
            case R.id.modify_password:
                // The password screen opens only when isHaveNet reports a connection.
                if (isHaveNet()) {
                    LXYSettingForgetPwdActivity.startActivity();
                }
                break;
            case R.id.feedback:
                intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.tvLogin:
                dioagForBack();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ModifypersonalData();
    }

    /**
     * 返回键上传修改信息
     */
    private void ModifypersonalData() {
        // The toggle listener has already written the new state to MyApp, so this compares the
        // opening value with the current one. If they are equal there is nothing to upload and the
        // screen just closes. Example: opened with the toggle off (isTol false), toggled on,
        // getCheck is now true, so the values differ and value "1" is posted.
        if (isTol == MyApp.getCheck()) {
            finish();
        } else {
            // The request uses a token map with method is_online and a value of "1" or "0" taken
            // from the toggle's current position.
            Map<String, String> map = OkUtil.getMapToken();
            map.put("method", "is_online");
            if (btnview.ToggleIsOpen()) {
                map.put("value", "1");
            } else {
                map.put("value", "0");
            }
            OkUtil.getInstance().upDateUserInfor(UserSettingActivity.this, map, new OkUtil.onNetlistener() {
                @Override
                public void onSuccese(Response<ResponseBean> s) {
                    ResponseBean body = s.body();
                    // Only state 0 stores the value and finishes the screen. Any other state
                    // leaves the screen open, and a network error shows a toast while the user
                    // stays on the screen.
                    if (body.state == 0) {
                        if (btnview.ToggleIsOpen()) {
                            MyApp.setCheck("1");
                        } else {
                            MyApp.setCheck("0");
                        }
                        finish();
                    }
                }

                @Override
                public void onErrer(String s) {
                    T.showToast(getString(R.string.net_errr));
                }
            });
        }
    }

    /**
     * 对话框
     */
    private void dioagForBack() {

        new CommonDialog.Builder(this).titleText("是否退出登录?").messagText("是否退出登录？").rightText("确定").leftText("取消").setOnclickListener(new CommonDialog.onOnclickListener() {
            @Override
            public void onLeftClick(CommonDialog commonDialog) {
                commonDialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog commonDialog) {
                // The dialog is closed first. The IM session is logged out and the stored
                // preferences are cleared before the activities in the shared list are closed, and
                // this screen is finished before the second IM logout runs.
                commonDialog.dismiss();
                RongIM.getInstance().logout();
                PrefUtils.delet(activity);
                CloseActivityClass.exitClient(UserSettingActivity.this);
                finish();
                QQIMUtils.outlogin();
            }
        }).build().show();
    }


}
