/*
 * Three timing helpers sit behind overloads of startTimer: a per-second countdown shown in three
 * TextViews, a one-shot delay, and a repeating per-second counter. The countdown and the counter
 * tick on java.util.Timer threads. They switch to the UI thread through HttpUtils.runOnUiThread
 * before they touch views or callbacks. The delays post to a Handler instead, and the counter runs
 * on a Timer of its own rather than the shared one.
 */
package com.telrivo.zkyp.utils;

import android.os.Handler;
import android.widget.TextView;

import com.lzy.okgo.utils.HttpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {

    /**
     * Every countdown schedules on this one timer, and each countdown cancels only its own task,
     * so the timer thread stays alive for later countdowns.
     */
    public static Timer timer = new Timer();


    /**
     * 倒计时
     */
    public static void startTimer(TextView hh,TextView mm,TextView ss,final int time,final TimerCallBackListener2 timerCallBackListener2) {
        TimerTask task = new TimerTask() {
            // Remaining seconds, decremented before each display; the first tick runs at once, so
            // time 3 shows 2, then 1, then 0 with onEnd, one second apart.
            int times =time;
            @Override
            public void run() {
                //注意timer运行在子线程内，所以要用runOnUiThread运行在主线程
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            times--;
                            if(times<=0){
                                // This resolves to the enclosing TimerTask's cancel, which stops
                                // further ticks; the view update below still runs, so the final 0
                                // is shown.
                                cancel();
                                timerCallBackListener2.onEnd();
                            }
                            // secToTime must yield three colon-separated parts for hours, minutes
                            // and seconds; fewer parts throw, and the catch below prints the
                            // exception.
                            String[] s= CommonUtil.secToTime(times).split(":");
                            hh.setText(s[0]);
                            mm.setText(s[1]);
                            ss.setText(s[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer.schedule(task, 0, 1000);
    }

    /**
     * 延迟
     */
    public static void startTimer(int time, final TimerCallBackListener callBack) {
        if (callBack != null) {
            callBack.onStart();
        }
        // The Handler binds to the calling thread's Looper, so call this from a thread that has
        // one; time is in milliseconds.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, time);
    }

    public interface TimerCallBackListener {
        void onStart();

        void onEnd();
    }

    /**
     * 循环计时器
     */
    public static void startTimer(int time, final TimerCallBackListener3 timerCallBackListener3) {
        if (timerCallBackListener3 != null) {
            timerCallBackListener3.onStart();
        }
        // This Timer belongs to this counter alone; it is cancelled as a whole when the count runs
        // out and then handed to onEnd.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int index = time;

            @Override
            public void run() {
                //注意timer运行在子线程内，所以要用runOnUiThread运行在主线程
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            index--;
                            // With time 3 the first tick comes after one second: process(2),
                            // process(1), then onEnd followed by process(0) on the last tick.
                            if (index <= 0) {
                                timer.cancel();
                                timerCallBackListener3.onEnd(timer);
                            }
                            timerCallBackListener3.process(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 1000, 1000);//参数：1000,延时1秒；1000,每隔1秒执行1次
    }

    /**
     * 延迟
     */
    public static void startTimer(int time, final TimerCallBackListener2 callBack) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, time);
    }

    public interface TimerCallBackListener2 {

        void onEnd();
    }

    public interface TimerCallBackListener3 {
        void onStart();

        void process(int time);

        void onEnd(Timer timer);
    }
}
