/*
 * Ends a timed overlay shown by AppUtil.showLayoutTimed. When the timer animation finishes, it
 * detaches the overlay from the decor view and then runs the caller's callback on the UI thread.
 * The start and repeat hooks do nothing.
 */
package com.lorvimex.tianyu.fuse.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class OverlayAnimationListener implements Animation.AnimationListener {
    final ViewGroup overlayView;
    final ViewGroup decorView;
    final Activity activity;
    final Runnable onFinished;
    OverlayAnimationListener(ViewGroup overlayView, ViewGroup decorView, Activity activity, Runnable onFinished) {
        this.overlayView = overlayView;
        this.decorView = decorView;
        this.activity = activity;
        this.onFinished = onFinished;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before the view is removed, so the overlay does not keep a
        // reference to the finished animation.
        overlayView.clearAnimation();
        decorView.removeView(overlayView);

        // runOnUiThread runs the callback at once if already on the UI thread, and posts it
        // otherwise. The overlay has already been removed by the time it runs.
        activity.runOnUiThread(onFinished);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
