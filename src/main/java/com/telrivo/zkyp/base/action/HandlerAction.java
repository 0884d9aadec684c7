/*
 * Schedules runnables on one shared main-thread Handler and tags each with the implementing object
 * as token, so removeCallbacks() clears only that object's pending work.
 */
package com.telrivo.zkyp.base.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public interface HandlerAction {
    /**
     * 获取 Handler 对象
     */
    default Handler getHandler() {
        return HANDLER;
    }

    /**
     * 投递到主线程执行
     */
    default boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    /**
     * 延迟一段时间执行
     */
    default boolean postDelayed(Runnable r, long delayMillis) {
        // A negative delay is clamped to zero, so the target time is never earlier than now.
        if (delayMillis < 0) {
            delayMillis = 0;
        }

        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 在指定的时间执行
     */
    default boolean postAtTime(Runnable r, long uptimeMillis) {
        // 发送和这个 Action 相关的消息回调
        return HANDLER.postAtTime(r, this, uptimeMillis);
    }

    /**
     * 移除消息回调
     */
    default void removeCallbacks() {
        // Runnables posted straight through getHandler() carry no token, so this call does not
        // remove them.
        HANDLER.removeCallbacksAndMessages(this);
    }

    // 主线程 Handler，消息以当前对象为 token 发送
    Handler HANDLER = new Handler(Looper.getMainLooper());
}
