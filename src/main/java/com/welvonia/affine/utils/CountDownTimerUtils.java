package com.welvonia.affine.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows a "retry in N seconds" label on a verification-code button and blocks clicks until the
 * countdown ends.
 */
public class CountDownTimerUtils  extends CountDownTimer {

    private TextView mTextView;
    private int colorGet;
    private int colorMill;

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future to count down
     *                          until onFinish
     * @param countDownInterval The interval along the way to receive onTick
     *                          callbacks
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval,int colorMill,int colorGet) {
        super(millisInFuture, countDownInterval );
        mTextView = textView;
        this.colorGet=colorGet;
        this.colorMill=colorMill;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(mTextView != null ){
            mTextView.setClickable(false);
            // Integer division truncates, so 59,500 ms remaining shows 59.
            mTextView.setText(millisUntilFinished / 1000 + "秒后重试");
            mTextView.setTextColor(colorMill);
        }
    }

    @Override
    public void onFinish() {
        if(mTextView != null) {
            mTextView.setText("获取验证码");
            mTextView.setTextColor(colorGet);
            mTextView.setClickable(true);
        }
    }
    /**
     * Stops ticking and resets the button at once. cancel() alone would leave it unclickable,
     * showing the last count.
     */
    public void finishi(){
        cancel();
        onFinish();
    }
}
