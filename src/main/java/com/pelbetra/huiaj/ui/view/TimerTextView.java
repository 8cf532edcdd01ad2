/*
 * Countdown TextView: setTimes splits a millisecond duration into days, hours, minutes and
 * seconds. startTimer then runs a self-reposting loop that ticks one second, shows formatTime and
 * reschedules every 1000 ms. The loop ends when stopTimer clears running or the count reaches
 * zero, which also notifies the stop listener.
 */
package com.pelbetra.huiaj.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 时间状态值
 */
@SuppressLint("AppCompatCustomView")
public class TimerTextView extends TextView implements Runnable {
    private int days, hours, minutes, seconds;
    private boolean running = false;
    private OnTimeStopListener stopListener = null;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 计算相应的时间，单位毫秒
     */
    public void setTimes(long last_time) {
        // For 90061000 ms this gives 1 day, 1 h, 1 min and 1 s; days is not capped.
        seconds = (int) (last_time / 1000) % 60;
        minutes = (int) ((last_time / (1000 * 60)) % 60);
        hours = (int) ((last_time / (1000 * 60 * 60)) % 24);
        days = (int) (last_time / (1000 * 60 * 60 * 24));
    }

    /**
     * 拼成相应的日期格式
     */
    public String formatTime() {
        StringBuilder sb = new StringBuilder();
        // Days appear only when positive, e.g. 01天01:01:01 versus 00:05:09.
        if (days > 0) {
            sb.append(String.format("%02d", days));
            sb.append("天");
        }
        return sb.append(String.format("%02d", hours)).append(":")
                .append(String.format("%02d", minutes)).append(":")
                .append(String.format("%02d", seconds)).append("").toString();
    }

    /**
     * Borrows like subtraction: 1 day 00:00:00 becomes 0 days 23:59:59, because seconds is set to
     * 60 and then decremented. At all zeros it stops and notifies instead of decrementing.
     */
    private void tick() {
        if (seconds == 0) { // 如果1分钟也为0
            if (minutes == 0) {// 如果1小时也为0
                if (hours == 0) {// 如果1天也为0
                    if (days == 0) {
                        running = false;
                        if (stopListener != null) stopListener.onTimeStop();
                        return;
                    } else {
                        --days;
                        hours = 23;
                    }
                } else {//至少1小时
                    --hours;
                }
                minutes = 59;
            } else {
                --minutes;
            }
            seconds = 60;
        }
        --seconds;
    }

    public boolean isRunning() {
        return running;
    }

    public void startTimer() {
        running = true;
        // Clearing pending runs keeps repeated starts from stacking loops. The immediate run ticks
        // once, so after setTimes(10000) the text shows 00:00:09 at once.
        removeCallbacks(this);
        run();
    }

    public void stopTimer() {
        running = false;
    }

    /**
     * After the tick that stops at zero, the text is still set and one more run is posted; that
     * run finds running false and ends the loop.
     */
    @Override
    public void run() {
        if (running) {
            tick();
            setText(formatTime());
            postDelayed(this, 1000);
        } else {
            removeCallbacks(this);
        }
    }

    public void setTimeStopListener(OnTimeStopListener stopListener) {
        this.stopListener = stopListener;
    }

    public interface OnTimeStopListener {
        void onTimeStop();

    }
}
