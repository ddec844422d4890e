/*
 * Exposes methods that a WebView page can call from JavaScript through @JavascriptInterface. It
 * uses the context from its constructor to open a user card or show a toast. postMessage only logs
 * the message and returns false.
 */
package com.welvonia.affine.activity.my;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.utils.T;

public class JSInterface {
    private final Context context;
    public JSInterface(Context context){
        this.context = context;
    }

    @JavascriptInterface
    public boolean postMessage(String message, String s) {

        Log.i("==========",message);
        return false;
    }

    @JavascriptInterface
    public void operateCallback(String success, String error) {

    }
    @JavascriptInterface
    public void qinHe_startUserInfo(String userID){
        // Opens the profile card for the given user id, passing the fixed arguments "3" and false.
        CardForMyselfActivity.startActivity(context,userID,"3",false);
    }
    @JavascriptInterface
    public void qinHe_alertError(String errorStr){
        T.showToast(errorStr);
    }
}
