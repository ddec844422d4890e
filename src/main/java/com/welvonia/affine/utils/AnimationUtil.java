/*
 * Runs the page animations on views using four mechanisms: ViewPropertyAnimator for fades and
 * press scaling, view Animations for sliding, ObjectAnimator/AnimatorSet for scaling, shaking and
 * moving, and the YoYo library for preset effects. Several public methods share the private
 * helpers fadeIn, translate, repeat and play. EndListener sits under the property-animator and
 * AnimatorSet callbacks so that a cancelled run does not trigger hide or end logic. Instances hold
 * no state; with() just returns a new one. Every public method returns early on a null view except
 * qifuImageAnimotion1, which returns an unstarted set.
 */
package com.welvonia.affine.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * 页面里用到的动画
 */
public class AnimationUtil {

    public AnimationUtil() {
    }

    public static AnimationUtil with() {
        return new AnimationUtil();
    }

    /**
     * 淡入显示
     */
    public void ViewAlphaToShow(View view, long duration) {
        if (view == null) return;
        fadeIn(view, duration, 0);
    }

    /**
     * views[from] 到 views[to - 1] 依次淡入
     */
    public void ViewAlphaToShow(View[] views, int from, int to, long duration) {
        if (views == null) return;
        // The delay below uses from, not the clamped start. With from=2, to=5 and duration 300,
        // views 2, 3 and 4 start fading at 0, 300 and 600 ms.
        for (int i = Math.max(0, from); i < to && i < views.length; i++) {
            fadeIn(views[i], duration, (i - from) * duration);
        }
    }

    /**
     * 淡出后隐藏（GONE）
     */
    public void ViewAlphaTohind(final View view, long duration) {
        if (view == null) return;
        // Cancelling stops a fade or scale already running on this view, so the new fade starts
        // from the current alpha.
        view.animate().cancel();
        // ViewPropertyAnimator keeps its start delay and listener between uses, so both are set
        // here; otherwise a delay left by fadeIn or an old listener would carry over.
        view.animate().alpha(0f).setDuration(duration).setStartDelay(0).setListener(new EndListener() {
            @Override
            void onEnd(Animator animator) {
                view.setVisibility(View.GONE);
                // Alpha is restored after hiding, so a later plain setVisibility(VISIBLE) shows
                // the view fully opaque.
                view.setAlpha(1f);
            }
        });
    }

    /**
     * 从左边移入
     */
    public void LefeMoveToViewLocation(View view, long duration) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        // -1f relative to self starts the view one full width to its left and slides it to its
        // layout position.
        view.startAnimation(translate(-1f, 0f, duration));
    }

    /**
     * 从左边移入，同时淡入
     */
    public void LefeMoveToViewLocation1(View view, long duration) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        // true makes the translate and the alpha share one interpolator, so they move in step.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate(-1f, 0f, duration));
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(duration);
        set.addAnimation(alpha);
        view.startAnimation(set);
    }

    /**
     * 向右移出后隐藏
     */
    public void moveToViewright(final View view, long duration) {
        if (view == null) return;
        Animation animation = translate(0f, 1f, duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // View Animations draw the view shifted without moving its layout, so without GONE
                // it would jump back into place when the slide ends.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 淡出（前一半），onHalf 后从左边移入并淡入（后一半），结束时 onStop
     */
    public void ViewAlphaTohindAndLefeMoveToViewLocation(final View view, final long duration, final OnStop onStop) {
        // Takes 2 × duration in total: a fade-out of duration ms, then a slide-in with fade-in of
        // duration ms. onHalf runs between them and onStop runs at the end; neither runs if the
        // fade is cancelled.
        if (view == null) return;
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setStartDelay(0).setListener(new EndListener() {
            @Override
            void onEnd(Animator animator) {
                if (onStop != null) onStop.onHalf();
                view.setVisibility(View.VISIBLE);
                // The fade left the view's own alpha at 0, and the AlphaAnimation only scales the
                // alpha the view already has, so it must be reset to 1 or the slide-in stays
                // invisible.
                view.setAlpha(1f);
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(translate(-1f, 0f, duration));
                AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
                alpha.setDuration(duration);
                set.addAnimation(alpha);
                set.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (onStop != null) onStop.onStop();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(set);
            }
        });
    }

    /**
     * 从 (fromX, fromY) 平移到 (toX, toY)
     */
    public void pingyixy(View view, int fromX, int fromY, int toX, int toY) {
        if (view == null) return;
        AnimatorSet set = new AnimatorSet();
        // translationX/Y are pixel offsets from the layout position. For example, (0,0) to (100,0)
        // shifts the view 100 px right over a fixed 500 ms.
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", fromX, toX),
                ObjectAnimator.ofFloat(view, "translationY", fromY, toY));
        set.setDuration(500);
        set.start();
    }

    /**
     * 按下：缩小
     */
    public void fuImageAnimotion1(View view) {
        if (view == null) return;
        view.animate().cancel();
        // Scales to 90% in 100 ms. fuImageAnimotion2 scales back, so the pair is meant for press
        // and release.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).setStartDelay(0).setListener(null);
    }

    /**
     * 抬起：恢复
     */
    public void fuImageAnimotion2(View view) {
        if (view == null) return;
        view.animate().cancel();
        view.animate().scaleX(1f).scaleY(1f).setDuration(100).setStartDelay(0).setListener(null);
    }

    /**
     * 祈福图标待点击时一直缩放，返回的动画用 AnimatorSetStop 停止
     */
    public AnimatorSet qifuImageAnimotion1(Context context, View view) {
        AnimatorSet set = new AnimatorSet();
        if (view == null) return set;
        // INFINITE with REVERSE pulses between 1 and 1.1 without end, so the set never finishes by
        // itself. The caller must keep the returned set and pass it to AnimatorSetStop.
        set.playTogether(repeat(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f)),
                repeat(ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f)));
        // 800 ms is one direction, so a full grow-and-shrink cycle takes 1600 ms.
        set.setDuration(800);
        set.start();
        return set;
    }

    /**
     * cancel() leaves the view at whatever scale it reached; a null set is ignored.
     */
    public void AnimatorSetStop(AnimatorSet set) {
        if (set != null) {
            set.cancel();
        }
    }

    /**
     * 点击祈福：缩小再放大并淡出
     */
    public void qifuImageAnimotion2(Context context, final View view, AnimationEnd end) {
        if (view == null) return;
        AnimatorSet set = new AnimatorSet();
        // Keyframes are spaced evenly over 600 ms. The scale dips to 0.8 at 300 ms and ends at
        // 1.3, while alpha stays 1 until 300 ms and then fades to 0.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1.3f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1.3f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 0f));
        set.setDuration(600);
        // Passing the view as reset puts scale and alpha back to 1 after a natural end, so the
        // view shows again at normal size unless the end callback hides it.
        play(set, end, view);
    }

    /**
     * 大“福”出现：从无放大再回到原大小
     */
    public void qifuDaFuAnimotion(Context context, View view, AnimationEnd end) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The view grows from nothing to 1.2 by 600 ms, becoming fully opaque on the way, then
        // settles to 1 by 1200 ms.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f));
        set.setDuration(1200);
        // No reset here, because the final values are already scale 1 and alpha 1.
        play(set, end, null);
    }

    /**
     * 详情图标出现：放大并淡入
     */
    public void qifuImageAnimotion3(Context context, View view, AnimationEnd end) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The view grows from half size and fades in together over 600 ms; it ends at its normal
        // size and opacity, so no reset is needed.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        set.setDuration(600);
        play(set, end, null);
    }

    /**
     * 抖动名字
     */
    public void nameAnimotion(View view) {
        if (view == null) return;
        YoYo.with(Techniques.Shake).duration(700).playOn(view);
    }

    /**
     * 抖动图标，结束后回调
     */
    public void nameImageAnimotion(View view, final AnimationEnd end) {
        if (view == null) return;
        // The end callback is attached only when end is non-null; otherwise Tada simply plays for
        // 800 ms.
        YoYo.AnimationComposer composer = YoYo.with(Techniques.Tada).duration(800);
        if (end != null) {
            composer.onEnd(new YoYo.AnimatorCallback() {
                @Override
                public void call(Animator animator) {
                    end.onAnimationEnd(animator);
                }
            });
        }
        composer.playOn(view);
    }

    /**
     * 淡入显示，delay 毫秒后开始
     */
    public void viewFadeIn(View view, YoYo.AnimatorCallback callback, long delay) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        // The view is made visible before the fade so the effect can be seen; the fade itself
        // starts after delay ms.
        YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(300).delay(delay);
        if (callback != null) composer.onEnd(callback);
        composer.playOn(view);
    }

    /**
     * 淡出，delay 毫秒后开始，结束后回调
     */
    public void viewFadeOut(View view, YoYo.AnimatorCallback callback, long delay) {
        if (view == null) return;
        // Unlike viewFadeIn, visibility is not changed here, so anything after the fade is left to
        // the callback.
        YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeOut).duration(300).delay(delay);
        if (callback != null) composer.onEnd(callback);
        composer.playOn(view);
    }

    /**
     * 显示并左右晃动三下，delay 毫秒后开始
     */
    public void showTherr(View view, int delay) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        // Converts 6 dp to px. For example, density 3 gives an 18 px swing.
        float d = 6 * view.getResources().getDisplayMetrics().density;
        // Eight values make seven equal segments of about 129 ms within 900 ms: three left-right
        // swings that end back at 0.
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, "translationX", 0, -d, d, -d, d, -d, d, 0);
        shake.setDuration(900);
        shake.setStartDelay(delay);
        shake.start();
    }

    private static void fadeIn(View view, long duration, long delay) {
        // Shows the view at alpha 0 first and animates to 1, so the fade always starts from fully
        // transparent, whatever the alpha was before.
        if (view == null) return;
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // The listener is cleared because the shared ViewPropertyAnimator would otherwise still
        // run a hide listener set by ViewAlphaTohind.
        view.animate().alpha(1f).setDuration(duration).setStartDelay(delay).setListener(null);
    }

    /**
     * Moves only along X, in multiples of the view's own width; Y stays at 0.
     */
    private static Animation translate(float fromSelfX, float toSelfX, long duration) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromSelfX, Animation.RELATIVE_TO_SELF, toSelfX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        return animation;
    }

    private static ObjectAnimator repeat(ObjectAnimator animator) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }

    /**
     * 播放 set，结束后（不是取消）把 reset 恢复原样并回调 end
     */
    private static void play(AnimatorSet set, final AnimationEnd end, final View reset) {
        // The callback runs only on a natural end; a cancel skips both the reset and end.
        set.addListener(new EndListener() {
            @Override
            void onEnd(Animator animator) {
                if (reset != null) {
                    reset.setScaleX(1f);
                    reset.setScaleY(1f);
                    reset.setAlpha(1f);
                }
                if (end != null) end.onAnimationEnd(animator);
            }
        });
        set.start();
    }

    /**
     * 只在正常结束时回调，取消时不回调
     */
    private abstract static class EndListener extends AnimatorListenerAdapter {
        /**
         * Animator calls onAnimationEnd after onAnimationCancel, so this flag is what stops the
         * end work after a cancel. It stays set for the life of the listener.
         */
        private boolean canceled;

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!canceled) {
                onEnd(animation);
            }
        }

        abstract void onEnd(Animator animator);
    }

    public interface OnStop {
        void onStop();

        void onHalf();
    }

    public interface AnimationEnd {
        void onAnimationEnd(Animator animation);
    }
}
