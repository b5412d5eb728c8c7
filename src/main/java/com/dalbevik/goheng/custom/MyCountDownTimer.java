/*
 * Turns a TextView into a countdown label. START disables the view, applies the counting colour if
 * set and starts the timer; each tick shows the whole seconds left followed by s. On timeout or
 * STOP the view is re-enabled, the original colour restored if set and the original text put back,
 * while PAUSE only cancels.
 */
package com.dalbevik.goheng.custom;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private TextView textView;
    private String originalStr;
    private String colorOriginal = null;
    private String colorCounting = null;

    /**
     * millisInFuture The number of millis in the future from the call
     * to {@link #start()} until the countdown is done and {@link #onFinish()}
     * is called.
     * countDownInterval The interval along the way to receive
     * {@link #onTick(long)} callbacks.
     */
    public MyCountDownTimer(TextView textView, String originalStr,
                            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.originalStr = originalStr;
    }

    public MyCountDownTimer(TextView textView, String originalStr,
                            long millisInFuture) {
        this(textView, originalStr, millisInFuture, COUNT_DOWN_INTERVAL);
    }

    /**
     * Colours are strings for Color.parseColor; the original colour is applied at once, the
     * counting colour only by START.
     */
    public MyCountDownTimer(TextView textView, String originalStr, String colorOriginal, String colorCounting,
                            long millisInFuture) {
        this(textView, originalStr, millisInFuture, COUNT_DOWN_INTERVAL);
        textView.setTextColor(Color.parseColor(colorOriginal));
        this.colorOriginal = colorOriginal;
        this.colorCounting = colorCounting;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4999 ms left shows 4s.
        textView.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        if (colorOriginal != null) {
            textView.setTextColor(Color.parseColor(colorOriginal));
        }
        textView.setText(originalStr);
    }

    public void STOP() {
        // A cancelled CountDownTimer does not call onFinish, so it is called here to restore the
        // view.
        cancel();
        onFinish();
    }

    public void START() {
        textView.setEnabled(false);
        if (colorCounting != null) {
            textView.setTextColor(Color.parseColor(colorCounting));
        }
        this.start();
    }

    public void PAUSE() {
        cancel();
    }

    public void RESTART() {
        // CountDownTimer.start counts from the full duration again, so this starts over rather
        // than resuming after PAUSE.
        START();
    }
}
