/*
 * Splash screen that fetches a startup ad, shows it with a countdown, and routes to the guide, the
 * main screen or login. onCreate finishes at once if an existing task was brought forward;
 * otherwise it requests the ad unless the guide is due, schedules a 5-second fallback to start(),
 * and a 1.5-second check that opens the guide. netWerk either calls start() immediately or loads
 * the ad image, after which runnableSkip ticks once a second, revealing the ad and one skip label
 * and calling start() once the count drops below zero. start() is guarded by isStart, so timers,
 * skip labels and the ad click produce one navigation from it. onDestroy removes all pending
 * handler posts.
 */
package com.welvonia.affine.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.qinhe.WebViewActivity;
import com.welvonia.affine.bean.WelcomeBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.BitmapUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.CloseActivityClass;

import java.util.Map;

public class WelcomeActivity extends BaseActivity {
    /**
     * Main-thread handler shared by the fallback, the guide check and the countdown; onDestroy
     * removes everything posted to it.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by the first start() call so later calls from timers or buttons do nothing.
     */
    private boolean isStart = false;
    /**
     * Seconds left on the countdown; reset to the ad's time plus 2 once the ad image loads.
     */
    private long skipTim = 3;
    /**
     * True while the 5-second fallback may still call start(); cleared when the countdown begins
     * or the guide opens.
     */
    boolean isSkick = true;

    private Context context;

    /**
     * Static copy of the registration id from QinHeApp, taken when this screen is created.
     */
    public static String registrationId;
    ImageView imageView;
    ImageView ivqidong;
    WelcomeBean welcomeBean;

    private RelativeLayout relatRootView;
    private TextView skip;
    private TextView skipbtn;
    private TextView skipleft;
    private TextView skipleftbtn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowErr = false;
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so this
        // instance closes instead of replaying the splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            registrationId = QinHeApp.getRegistrationId();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.welcome);
            // The ad request is skipped when the guide is due, because the 1.5-second runnable
            // below opens the guide instead.
            if (!QinHeApp.getInst().showGuide()) {
                netWerk();
            }
            CloseActivityClass.activityList.add(this);
            imageView = (ImageView) findViewById(R.id.banner);
            ivqidong = (ImageView) findViewById(R.id.iv_qidong);
            // Posted so the crop uses the image view's laid-out width and height rather than
            // values from before layout.
            ivqidong.post(new Runnable() {
                @Override
                public void run() {
                    ivqidong.setImageBitmap(BitmapUtils.newInstance(WelcomeActivity.this).getBitCrop(BitmapFactory.decodeResource(getResources(), R.mipmap.qidong, null), ivqidong.getWidth(), ivqidong.getHeight()));

                }
            });
            context = this;
            // Fallback exit after 5 seconds; it does nothing once isSkick has been cleared by the
            // ad countdown or the guide.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isSkick) {
                        start();
                    }
                }
            }, 5000);

            skip = (TextView) findViewById(R.id.skip);
            skipbtn = (TextView) findViewById(R.id.skip_btn);
            skipleft = (TextView) findViewById(R.id.skip_left);
            skipleftbtn = (TextView) findViewById(R.id.skip_left_btn);
            // All four skip labels end the splash the same way; the ad's position value decides
            // which one becomes visible.
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    start();
                }
            });

            skipbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    start();
                }
            });

            skipleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    start();
                }
            });

            skipleftbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    start();
                }
            });

            Runnable runnable = new Runnable() {
                public void run() {
                    // Opening the guide here clears isSkick so the 5-second fallback does not also
                    // call start().
                    if (QinHeApp.getInst().showGuide()) {
                        isSkick = false;
                        Intent intent = new Intent(WelcomeActivity.this, GuidepagesActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            };

            mHandler.postDelayed(runnable, 1500);

        }


    }


    /**
     * Reads welcomeBean on every tick; it is set before onResourceReady posts this runnable, which
     * is the only place it is started.
     */
    Runnable runnableSkip = new Runnable() {
        @Override
        public void run() {
            // With an ad time of 3, skipTim starts at 5, the labels show 5 down to 0, the ad
            // appears on the tick showing 3, and the tick after 0 sees -1 and calls start(), about
            // six seconds after the first tick.
            if (skipTim >= 0) {
                // When the count reaches the ad's time, two ticks after the countdown starts, the
                // hidden ad image and the skip label chosen by position 1 to 4 are revealed; any
                // other position reveals no label.
                if (skipTim == welcomeBean.getTime()) {
                    imageView.setVisibility(View.VISIBLE);

                    switch (welcomeBean.getPosition()) {
                        case "1":
                            skip.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            skipleft.setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            skipbtn.setVisibility(View.VISIBLE);
                            break;
                        case "4":
                            skipleftbtn.setVisibility(View.VISIBLE);
                            break;

                    }
                }//时间等于广告时间的时候。开始显示隐藏的imageview


                // All four labels get the same text, hidden ones included, so whichever is
                // revealed is already current.
                skip.setText("跳过" + skipTim + "s");
                skipbtn.setText("跳过" + skipTim + "s");
                skipleft.setText("跳过" + skipTim + "s");
                skipleftbtn.setText("跳过" + skipTim + "s");
                skipTim--;
                mHandler.postDelayed(this, 1000);
            } else {
                start();
            }
        }
    };


    public void start() {
        if (!isStart) {
            //第一次启动
            if (QinHeApp.getInst().showGuide()) {
                Intent intent = new Intent(WelcomeActivity.this, GuidepagesActivity.class);
                startActivity(intent);

            } else {
                String userType = "";
                LogUtils.e(PrefUtils.toString(context));

                // A stored member phone sets userType, an is_success of "0" clears it again, and
                // the main screen needs both a stored member id and a non-empty userType.
                if (!TextUtils.isEmpty(PrefUtils.getMumberPhone(QinHeApp.getContext()))) {
                    userType = "qinhe";
                }
                //如果用户是异常用户的时候
                if (TextUtils.equals("0", (String) SPUtils.get("is_success", "1"))) {
                    userType = "";
                }
                //判断用户是否为空
                if (!TextUtils.isEmpty(PrefUtils.getMumberId(QinHeApp.getContext()))
                        && !StringUtil.isEmpty(userType)) {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    // A push that relaunched the app hands its target on to the main screen.
                    intent.putExtras(getIntent());
                    startActivity(intent);

                } else {
                    // Every other case clears the stored preferences before showOne() picks one of
                    // two login screens.
                    PrefUtils.delet(QinHeApp.getContext());
                    Log.e("TAG", "QinHeApp.getInst().showOne() == " + QinHeApp.getInst().showOne());
                    if (QinHeApp.getInst().showOne()) {
                        StartActivityUtils.startLogin(this, "", true);
                    } else {
                        StartActivityUtils.startActivityLogin(this);
                    }
                }


            }
            // Set and finished whichever branch ran, so any repeat call of start() returns without
            // navigating.
            isStart = true;
            finish();
        }

    }


    public void netWerk() {
        Map<String, String> map = OkUtil.getMap();
        OkUtil.get("/Affinity/getStartup", this, map, new JsonCallback<ResponseBean<WelcomeBean>>(false) {
            @Override
            public void onSuccess(Response<ResponseBean<WelcomeBean>> response) {
                // Type 0 leaves the splash at once; any other type loads the ad image, and only
                // type 2 also makes the image open the ad link.
                welcomeBean = response.body().obj;
                //0 不需要跳转 2 跳转链接

                if ("0".equals(welcomeBean.getType())) {
                    start();
                } else {
                    if ("2".equals(welcomeBean.getType())) {
                        // The click calls start() first, so the next screen is launched before the
                        // web page is opened on top of it.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start();
                                WebViewActivity.startActivity(WelcomeActivity.this, welcomeBean.getUrl(), "产品推荐");

                            }
                        });
                    }


                    GlideApp.with(WelcomeActivity.this)
                            .asBitmap()
                            .load(response.body().obj.getImage())
                            .transition(GenericTransitionOptions.with(R.anim.fade_in))
                            .skipMemoryCache(false)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The two extra seconds delay the ad's reveal; see the
                                    // countdown in runnableSkip.
                                    skipTim = welcomeBean.getTime() + 2;

                                    imageView.setImageBitmap(BitmapUtils.newInstance(WelcomeActivity.this).getBitCrop(resource, imageView.getWidth(), imageView.getHeight()));

                                    // Starts the countdown only once, and clearing isSkick also
                                    // stops the 5-second fallback from calling start().
                                    if (isSkick) {
                                        isSkick = false;
                                        mHandler.post(runnableSkip);  //每秒钟回调一次
                                    }
                                }
                            });
                }
            }

            // A failed request shows no ad; the 5-second fallback still calls start() unless the
            // guide has opened.
            @Override
            public void onError(Response<ResponseBean<WelcomeBean>> response) {
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Drops the fallback, the guide check and the countdown so none of them calls start()
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
