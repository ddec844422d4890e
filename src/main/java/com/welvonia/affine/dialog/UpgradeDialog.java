/*
 * Checks the server for a newer app version and, when there is one, shows an upgrade dialog that
 * downloads the APK into the external cache and hands it to the system installer.
 * show(FragmentManager) posts the version request. Its callback stores the reply in bean, dowenUrl
 * and is_update, and opens the dialog only if the server value is above the installed version
 * code. Tapping update either installs a file already downloaded for that version, or asks for
 * storage permission and then downloads. A forced update hides the dismiss button, blocks back,
 * shows a progress dialog while downloading and reopens the upgrade dialog on failure; before
 * installing, the APK's package name and signatures must match the running app or the file is
 * deleted.
 */
package com.welvonia.affine.dialog;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lzy.imagepicker.util.ProviderUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.widget.DialogUtils;
import com.welvonia.affine.widget.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

public class UpgradeDialog {
    /**
     * Set by show(FragmentManager); the private show() does nothing while it is still null.
     */
    FragmentManager fragmentManager;
    /**
     * Static; refers to the dialog of the instance that last built or showed one. The listeners
     * below use ownDialog, so they read the fields of the instance that shows it.
     */
    public static DialogUtils dialogUtils;
    private DialogUtils ownDialog;
    /**
     * Full path of the APK, set in checkPermission_Upadapter and read by installApk, so it only
     * names the downloaded file once a permission check has run.
     */
    private String savePath = "";
    /**
     * Shared by savePath and the FileCallback in download, so both name the same file in the
     * external cache directory.
     */
    private String saveFileName = "qinhe.apk";
    private String dowenUrl = "";
    UpdaBean bean;
    /**
     * Created only for forced updates, in the download's onStart; it stays null otherwise, which
     * is why every use checks for null first.
     */
    ProgressDialog dialog;
    /**
     * True only when the server's is_update string is exactly "1".
     */
    boolean is_update;
    /**
     * When false, a check that finds no newer version shows a toast; when true it stays silent.
     */
    boolean isHome = true;

    public UpgradeDialog(boolean ishome) {
        this.isHome = ishome;
        {
            // Each instance builds its dialog once, and the listeners below close over this
            // instance's bean and flags.
            ownDialog = DialogUtils.newInstance(R.layout.dialog_upgrade);
            dialogUtils = ownDialog;
            ownDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_dismiss:
                            ownDialog.dismiss();
                            break;
                        case R.id.tv_update:
                            // installApk writes updata_code, as the string form of
                            // bean.getValue(), just before it launches the installer. For example,
                            // after value 12.0 it holds "12.0", so a later tap for that same
                            // version goes to installApk first instead of downloading again.
                            String version_code = (String) SPUtils.get("updata_code", "");
                            if (version_code.equals(bean.getValue() + ""))
                                installApk();
                            else checkPermission_Upadapter();
                            break;
                    }
                }
            });
            ownDialog.setOnCallBack(new DialogUtils.OnCallBack() {
                @Override
                public void callBack() {
                    // bean stays null until the version request succeeds.
                    if (bean != null) {
                        ownDialog.setText(R.id.tv_text, bean.getText());
                        ownDialog.setText(R.id.tv_text, bean.getText());
                    }
                    if (is_update) {
                        ownDialog.getTextView(R.id.tv_dismiss).setVisibility(View.GONE);
                        ownDialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Consumes the first back press (repeat count 0), so back cannot
                                // close a forced-update dialog; other keys fall through with
                                // false.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    return true;
                                }
                                return false;
                            }
                        });
                    } else
                        ownDialog.getTextView(R.id.tv_dismiss).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void show(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        Map<String, String> map = OkUtil.getMapToken();
        // The request is tagged with this instance; the reply body's obj becomes bean.
        OkUtil.post("/Version/getNewVersion?from=1", this, map, new JsonCallback<ResponseBean<UpdaBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<UpdaBean>> response) {
                bean = response.body().obj;
                dowenUrl = bean.down_url;
                is_update = bean.is_update.equals("1");
                // Compares the server value as a double with the installed version code: 12.0
                // against 11 opens the dialog, while 11.0 against 11 does not.
                if (bean.getValue() > QinHeApp.getInst().getAppVersionCode()){
                    show();
                } else if (!isHome){
                    ToastUtil.showToast(BaseActivity.getActivity(), "当前已是最新版本");
                }
            }

            @Override
            public void onError(Response<ResponseBean<UpdaBean>> response) {
                super.onError(response);
            }
        });
    }

    private void show() {
        if (fragmentManager != null) {
            // Re-points the static field at the dialog actually being shown.
            dialogUtils = ownDialog;
            ownDialog.show(fragmentManager, "dialogUtils");
        }
    }

    /**
     * Holds the version reply; value is compared with the installed version code, is_update "1"
     * marks a forced update and down_url is the APK address.
     */
    public class UpdaBean {
        private String text;
        private String addtime;
        private String version;
        private String is_update;
        private String down_url;
        private double value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getIs_update() {
            return is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
        }

        public String getDown_url() {
            return down_url;
        }

        public void setDown_url(String down_url) {
            this.down_url = down_url;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /*-----下载------*/
    private void checkPermission_Upadapter() {
        // Same directory and file name that download passes to FileCallback, so installApk later
        // finds the file at this path.
        savePath = BaseActivity.getActivity().getExternalCacheDir().getAbsolutePath() + File.separator + saveFileName;
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The download only starts once the permission is granted; a denial or other result does
        // nothing and leaves the dialog as it is.
        MyPermissionUtil.requestPermissions(BaseActivity.getActivity(), permissions, new MyPermissionUtil.premissionAction<Integer>() {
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
        ToastUtil.showToast(BaseActivity.getActivity(), "请稍等片刻，更新后台下载中");
        // The upgrade dialog closes before downloading; for a forced update the progress dialog
        // from onStart takes its place.
        ownDialog.dismiss();
        OkGo.<File>get(dowenUrl)
                .tag(this)
                .headers("header1", "headerValue1")
                .execute(new FileCallback(BaseActivity.getActivity().getExternalCacheDir().getAbsolutePath(), saveFileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        // Only forced updates show progress; optional ones download in the
                        // background after the toast.
                        if (is_update)showDialog();//强制更新
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("TAG", "下载地址 File == " + response.body().getAbsolutePath());
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        // installApk checks again that the file exists and is signed like the
                        // installed app.
                        installApk();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        T.showToast("下载出错");
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        // Reopens the forced dialog so the user can retry, since it has no dismiss
                        // button.
                        if (is_update) show();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        if (is_update && dialog != null && dialog.isShowing()){
                            // progress.fraction runs from 0 to 1 and the bar's max is 100, so
                            // 0.375 becomes 37.
                            dialog.setProgress((int) (progress.fraction * 100));
                        }
                    }
                });
    }

    private void installApk() {
        File apkfile = new File(savePath);
        // If no file is present, installing turns into the permission-and-download path.
        if (!apkfile.exists()) {
            checkPermission_Upadapter();
        } else if (!isSignedLikeInstalledApp(apkfile)) {
            // A file that fails the check is deleted so the next attempt downloads a fresh copy.
            apkfile.delete();
            T.showToast("下载出错");
        } else {
            // Records the version before the installer starts, so the update button can tell that
            // this file was already fetched.
            SPUtils.putString("updata_code", bean.getValue() + "");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                Uri contentUri = FileProvider.getUriForFile(BaseActivity.getActivity(), ProviderUtil.getFileProviderName(BaseActivity.getActivity()), apkfile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            }
            BaseActivity.getActivity().startActivity(intent);
        }
    }

    private boolean isSignedLikeInstalledApp(File apkfile) {
        try {
            PackageManager pm = BaseActivity.getActivity().getPackageManager();
            String packageName = BaseActivity.getActivity().getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // getPackageArchiveInfo gives null for a file that cannot be parsed as a package; an
            // unsigned archive or one for another package also fails.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Compared as sets so order does not matter; the two apps must carry exactly the same
            // signatures.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package cannot be found.
            return false;
        }
    }

    private void showDialog() {
        dialog = new ProgressDialog(BaseActivity.getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);// 设置是否可以通过点击Back键取消
        dialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        dialog.setMessage("请稍等片刻，我们在为您快速下载更新");
        dialog.setMax(100);
        // Overrides the earlier setCancelable(true), so back cannot cancel the progress dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
}
