// Stand-in for RongCloud IMKit's OptionsPopupDialog: a list AlertDialog of options.
package io.rong.imkit.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class OptionsPopupDialog {
    private final Context mContext;
    private final String[] mOptions;
    private OnOptionsItemClickedListener mListener;

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }

    private OptionsPopupDialog(Context context, String[] options) {
        mContext = context;
        mOptions = options;
    }

    public static OptionsPopupDialog newInstance(Context context, String[] options) {
        return new OptionsPopupDialog(context, options);
    }

    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(mContext).setItems(mOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onOptionsItemClicked(which);
                }
            }
        }).show();
    }
}
