/*
 * Builds and shows a two-button confirm dialog with no message text. It comes in two variants that
 * differ only in what the right button does when no listener is given. The left button always just
 * dismisses; the right button dismisses and then hands the already dismissed dialog to the
 * listener.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.welvonia.affine.view.dialog.CommonDialog;

public class CommonDialogUtils {


    private CommonDialogUtils() {

    }

    private static class MyInstanceHolder {

        private static CommonDialogUtils instance = new CommonDialogUtils();

    }

    /**
     * Returns the single lazily created instance from the holder class.
     */
    public static CommonDialogUtils getInstance() {

        return MyInstanceHolder.instance;

    }

    /**
     * With a null listener, the right button finishes the given activity.
     */
    public void showGiveUpEdit(final Activity activity, String title,String right,String left, @Nullable final rightlistener rightlistener) {

        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.titleText(title)
                .messageShow(false)
                .rightText(right)
                .leftText(left)
                .setOnclickListener(new CommonDialog.onOnclickListener() {
                    @Override
                    public void onLeftClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog) {
                        // The dialog is dismissed before the listener runs, so listeners need not
                        // dismiss it themselves.
                        dialog.dismiss();
                        if (rightlistener != null) {
                            rightlistener.onRightClick(dialog);
                        }else {
                            activity.finish();
                        }
                    }
                }).build()
                .show();
    }

    /**
     * Takes any Context; with a null listener, the right button only closes the dialog.
     */
    public void showdelet(final Context activity, String title,String right,String left, @Nullable final rightlistener rightlistener) {

        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.titleText(title)
                .messageShow(false)
                .rightText(right)
                .leftText(left)
                .setOnclickListener(new CommonDialog.onOnclickListener() {
                    @Override
                    public void onLeftClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog) {
                        dialog.dismiss();
                        if (rightlistener != null) {
                            rightlistener.onRightClick(dialog);
                        }
                    }
                }).build()
                .show();
    }


    /**
     * Callback for the right button; it receives the dialog after it has been dismissed.
     */
    public interface rightlistener {
        public void onRightClick(CommonDialog dialog);
    }
}
