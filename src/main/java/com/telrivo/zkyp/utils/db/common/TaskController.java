/*
 * Declares how work is run: AbsTask jobs started synchronously, asynchronously or as a group with
 * a cancelable result, plus running, posting, delayed posting and removing Runnables.
 */
package com.telrivo.zkyp.utils.db.common;

import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;

public interface TaskController {
    <T> T startSync(AbsTask<T> task) throws Throwable;

    <T> AbsTask<T> start(AbsTask<T> task);

    <T extends AbsTask<?>> Callback.Cancelable startTasks(Callback.GroupCallback<T> tGroupCallback, T... absTasks);

    void run(Runnable runnable);

    void autoPost(Runnable runnable);

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);

    void removeCallbacks(Runnable runnable);
}
