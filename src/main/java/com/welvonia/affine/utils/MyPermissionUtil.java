/*
 * Requests Android runtime permissions through Permissions4M and reports each result to a
 * premissionAction callback as granted, denied or rationale. The Fragment overload goes straight
 * to Permissions4M. The Activity overload first asks a BaseActivity through applyPermissions, and
 * it falls back to the Permissions4M path only when that call reports the permissions as not
 * granted. When the library supplies a settings-page intent, a dialog the user must answer lists
 * the display names of the requested permissions from the shared map. Confirming starts the
 * intent.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class MyPermissionUtil {

    /**
     * Callback for permission results; every caller shown passes an int request code, which
     * arrives boxed because the interface is used raw.
     */
    public interface premissionAction<T>{
        public void onActionOk(T code);
        public void onActionErr(T code);
        public void onActionOther(T code);

    }


    /**
     * Public, mutable, app-wide lookup from permission string to display label; READ and WRITE
     * storage share one label, so a request for both shows it twice, e.g. "(存储 存储)".
     */
    public static Map<String ,String> map=new HashMap<>();

    static {
        map.put("android.permission.READ_CONTACTS", "通讯录");
        map.put("android.permission.CAMERA", "相机");
        map.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
        map.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        map.put("android.permission.ACCESS_COARSE_LOCATION", "位置");
        map.put("android.permission.RECORD_AUDIO", "麦克风");
    }


    public static void requestPermissions(Fragment fragment, @NonNull final String[] permissions,premissionAction action) {
        // One request code per permission, 10 plus its index, so three permissions get 10, 11 and
        // 12 and a callback's requestCode identifies the permission by position.
        int[] codes = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            codes[i] = 10 + i;
        }
        // The three request-listener outcomes map one to one onto onActionOk, onActionErr and
        // onActionOther, each given the per-permission code.
        Permissions4M.get(fragment).requestPermissions(permissions).requestCodes(codes).requestListener(new ListenerWrapper.PermissionRequestListener() {
            @Override
            public void permissionGranted(int requestCode) {

                action.onActionOk(requestCode);

            }

            @Override
            public void permissionDenied(int requestCode) {
                action.onActionErr(requestCode);
            }

            @Override
            public void permissionRationale(int requestCode) {

                action.onActionOther(requestCode);
            }
        }).requestPageType(0).requestPage(new ListenerWrapper.PermissionPageListener() {
            @Override
            public void pageIntent(int requestCode, final Intent intent) {
                // Only the positive button opens the settings intent; the negative button just
                // closes the dialog.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                fragment.getActivity().startActivity(intent);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };


                StringBuilder sb=new StringBuilder();


                // Message is the needed-permission string followed by the mapped names in
                // parentheses.
                sb.append(fragment.getResources().getString(R.string.rc_permission_grant_needed));
                sb.append("(");
                for(int i=0,len=permissions.length;i<len;i++){
                    String name = map.get(permissions[i]);
                    // Permissions missing from map are skipped, but the separator test uses the
                    // index and not the count of names added, so [CAMERA, unmapped] gives "(相机 )".
                    if(!TextUtils.isEmpty(name)){
                        sb.append(name);
                        if(i!=permissions.length-1){
                            sb.append(" ");
                        }
                    }
                }
                sb.append(")");


                // Not cancelable, so back or an outside tap cannot close it; the user must pick
                // confirm or cancel.
                new AlertDialog.Builder(fragment.getContext(), android.R.style.Theme_Material_Light_Dialog_Alert)
                        .setMessage(sb)
                        .setPositiveButton(R.string.rc_confirm, listener)
                        .setNegativeButton(R.string.rc_cancel, listener)
                        .setCancelable(false)
                        .create().show();
            }
        }).request();
    }

    /**
     * A non-BaseActivity caller is replaced by the current activity from ActivityManager, and that
     * cast throws ClassCastException if the current activity is not a BaseActivity.
     */
    public static void requestPermissions(Activity activity, @NonNull final String[] permissions,premissionAction action){

        BaseActivity baseActivity;
        if(activity instanceof BaseActivity){
            baseActivity= (BaseActivity) activity;
        }else{
            baseActivity = (BaseActivity) ActivityManager.getAppManager().currentActivity();
        }
        final BaseActivity mActivity=baseActivity;
        // Math.random() is in [0,1), so the code is an int from 1 to 100 and tags this request.
        final int code = (int) (1+Math.random()*100);
        mActivity.applyPermissions(code, new BaseActivity.CallBack() {
            @Override
            public void callBack(int tag, boolean isgranted) {
                // Results whose tag differs from this request's code are ignored.
                if(tag==code){
                    if(isgranted){
                        action.onActionOk(code);
                    }else{
                        // mActivity is typed BaseActivity, so this resolves to the private
                        // overload below rather than recursing here, and its results carry codes
                        // 10+i, not the random code.
                        requestPermissions(mActivity, permissions, new premissionAction() {
                            @Override
                            public void onActionOk(Object code) {
                                action.onActionOk(code);
                            }

                            @Override
                            public void onActionErr(Object code) {
                                action.onActionErr(code);
                            }

                            @Override
                            public void onActionOther(Object code) {
                                action.onActionOther(code);
                            }
                        });
                    }
                }
            }
        },permissions);
    }

    /**
     * Same flow as the Fragment overload, except the activity itself starts the settings intent
     * and hosts the dialog.
     */
    private static void requestPermissions(final BaseActivity activity, @NonNull final String[] permissions,premissionAction action) {
        int[] codes = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            codes[i] = 10 + i;
        }
        Permissions4M.get(activity).requestPermissions(permissions).requestCodes(codes).requestListener(new ListenerWrapper.PermissionRequestListener() {
            @Override
            public void permissionGranted(int requestCode) {

                action.onActionOk(requestCode);

            }

            @Override
            public void permissionDenied(int requestCode) {
                action.onActionErr(requestCode);
            }

            @Override
            public void permissionRationale(int requestCode) {

                action.onActionOther(requestCode);
            }
        }).requestPageType(0).requestPage(new ListenerWrapper.PermissionPageListener() {
            @Override
            public void pageIntent(int requestCode, final Intent intent) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                activity.startActivity(intent);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };


               StringBuilder sb=new StringBuilder();
                sb.append(activity.getResources().getString(R.string.rc_permission_grant_needed));
                sb.append("(");
                for(int i=0,len=permissions.length;i<len;i++){
                    String name = map.get(permissions[i]);
                    if(!TextUtils.isEmpty(name)){
                        sb.append(name);
                        if(i!=permissions.length-1){
                            sb.append(" ");
                        }
                    }
                }
                sb.append(")");

                new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
                        .setMessage(sb)
                        .setPositiveButton(R.string.rc_confirm, listener)
                        .setNegativeButton(R.string.rc_cancel, listener)
                        .setCancelable(false)
                        .create().show();
            }
        }).request();
    }


}
