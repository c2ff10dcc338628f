package com.midevan.common.utils;

import android.os.CountDownTimer;

/**
 * Counts down millisInFuture in steps of countDownInterval, telling the listener the time left.
 */
public class CountDownTimerUtils {
    public interface OnTimeChangeListener {
        void onTick(long time);

        void onFinish();
    }

    private final CountDownTimer timer;
    private OnTimeChangeListener listener;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (listener != null) listener.onFinish();
            }
        };
    }

    public CountDownTimerUtils setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public void execute() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
