/*
 * Shows a nickname-entry dialog, saves the name on the server, and on a response with state 0
 * stores it through SPUtils, shows a toast and calls back. The first flow sends method
 * new_nickname through OkUtil.upDateUserInfor and calls back with no argument. The second posts to
 * /Team/setNickname and passes the new name back, or returns "" at once when isNicheng is told the
 * name is already set. A single shared instance comes from a lazily loaded holder class.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;

import java.util.Map;

public class NiChengUtils {


    private NiChengUtils() {
    }

    /**
     * The holder class loads, and so builds the instance, on the first getInstants call.
     */
    public static class SingleTonHoulder {
        public static final NiChengUtils INSTANTS = new NiChengUtils();
    }

    public static NiChengUtils getInstants() {
        return SingleTonHoulder.INSTANTS;
    }

    /**
     * Calls click at once and always returns true.
     */
    public boolean isNicheng(BaseActivity activity , OnSureClick click) {

            click.onSureClick();
            return true;
    }

    public void diloglife(Context activity ,OnSureClick click) {
        View localView = LayoutInflater.from(activity).inflate(R.layout.dialog_nicheng, null);
        EditText userpwd = (EditText) localView.findViewById(R.id.userpwd);
        Button cancle = (Button) localView.findViewById(R.id.cancle);
        Button sure = (Button) localView.findViewById(R.id.sure);
        final Dialog dialog = new Dialog(activity, R.style.WinDialog);

        // Both limits of the length filter come from the same integer resource.
        userpwd.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(activity.getResources().getInteger(R.integer.set_nick_name), activity.getResources().getInteger(R.integer.set_nick_name))});


        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(userpwd.getText())) {
                    T.showToast("修改输入不能为空");

                    return;
                }
                // The dialog closes before the request is sent, so the server result arrives with
                // no dialog showing.
                dialog.dismiss();

                ModifypersonalData(activity ,userpwd.getText().toString() ,click);
            }
        });


        dialog.setContentView(localView);
        Window window0 = dialog.getWindow();
        window0.setGravity(Gravity.CENTER);
        window0.getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Outside taps are ignored, but the back key can still cancel, since the dialog stays
        // cancelable by default; cancelling never calls click.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Set after show, which works because clicks can only come once the dialog is visible.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    private void ModifypersonalData(final Context context, final String text, final OnSureClick click) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("method", "new_nickname");
        map.put("value", text);
        OkUtil.getInstance().upDateUserInfor(context, map, new OkUtil.onNetlistener() {
            @Override
            public void onSuccese(Response<ResponseBean> response) {

                ResponseBean body = response.body();
                // Only state 0 saves and calls back; any other state does nothing and shows no
                // message.
                if (body.state == 0) {

                    SPUtils.saveNicheng(text);
                    T.showToast("修改成功");

                    click.onSureClick();
                }
            }

            @Override
            public void onErrer(String msg) {
                // A network failure shows the generic error string and does not call click.
                T.showToast(context.getResources().getString(R.string.net_errr));
            }
        });
    }


    public interface OnSureClick {
        public void onSureClick();
    }






    /**
     * Only "1" counts as already set and gets click("") with true; anything else, null included,
     * shows the dialog and returns false before the user acts.
     */
    public boolean isNicheng(Activity activity, String isSet,final OnSureClick1 click) {
        if(!(TextUtils.equals("1",isSet))){

            diloglife1(activity  ,false,click );
            return false;
        }else{
            click.onSureClick("");
            return true;
        }

    }

    /**
     * Unlike diloglife, this dialog closes on back or on an outside tap when isCancelable is true.
     * Closing it never calls click.
     */
    public void diloglife1(final Context activity , boolean isCancelable, final OnSureClick1 click) {
        View localView = LayoutInflater.from(activity).inflate(R.layout.dialog_nicheng, null);
        final EditText userpwd = (EditText) localView.findViewById(R.id.userpwd);
        Button cancle = (Button) localView.findViewById(R.id.cancle);
        Button sure = (Button) localView.findViewById(R.id.sure);
        LinearLayout left = (LinearLayout) localView.findViewById(R.id.left);
        final Dialog dialog = new Dialog(activity, R.style.WinDialog);

        userpwd.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(activity.getResources().getInteger(R.integer.set_nick_name), activity.getResources().getInteger(R.integer.set_nick_name))});
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userpwd.getText())) {
                    T.showToast("修改输入不能为空");

                    return;
                }
                dialog.dismiss();

                ModifypersonalData1(activity ,userpwd.getText().toString() ,click);
            }
        });


        dialog.setContentView(localView);
        Window window0 = dialog.getWindow();
        window0.setGravity(Gravity.CENTER);
        window0.getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    private void ModifypersonalData1(final Context context, final String text, final OnSureClick1 click) {
        Map<String, String> map = OkUtil.getMapToken();
        // Sends only the token map plus nickname to /Team/setNickname under MainActivity.tag.
        map.put("nickname",text);
        OkUtil.post("/Team/setNickname", MainActivity.tag, map,
                new DialogCallback<ResponseBean>(context,"",true) {

                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        ResponseBean body = response.body();
                        // On state 0 the caller receives the name just saved; other states and
                        // failures never reach click.
                        if (body.state == 0) {

                            SPUtils.saveNicheng(text);
                            T.showToast("修改成功");

                            click.onSureClick(text);
                        }
                    }


                });
    }
    /**
     * Receives the saved nickname, or "" when isNicheng found it already set.
     */
    public interface OnSureClick1 {
        public void onSureClick(String nichengString);
    }



}
