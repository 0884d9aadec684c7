/*
 * Builds resource lookups, drawable and color loading, activity launches and system-service access
 * on the single abstract getContext(), so an implementer only has to supply a Context.
 */
package com.telrivo.zkyp.base.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 *    desc   : 获取 Context 的 IAction
 */
public interface ContextAction {

    /**
     * 获取上下文
     */
    Context getContext();

    /**
     * 获取资源对象
     */
    default Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取字符串
     */
    default String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * 获取字符串
     */
    default String getString(int id, Object... args) {
        // Goes through Resources so the varargs are substituted into the string resource as format
        // arguments.
        return getResources().getString(id, args);
    }

    /**
     * 获取图片
     */
    default Drawable getDrawable(int id) {
        // ContextCompat smooths over differences between Android API levels for drawables, colors
        // and system services.
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 获取颜色
     */
    default int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 跳转到一个 Activity
     */
    default void startActivity(Class<? extends Activity> clazz) {
        // Delegates to the Intent overload so that the new-task check below applies here too.
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 跳转到一个 Activity
     */
    default void startActivity(Intent intent) {
        // 如果不是在 Activity 中跳转，必须要加这个 flag
        if (!(getContext() instanceof Activity)) {
            // A non-Activity context such as an application or service context has no current task
            // for the new activity to join, so one must be started.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        getContext().startActivity(intent);
    }

    /**
     * 获取系统服务
     */
    default <S> S getSystemService(Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }

}
