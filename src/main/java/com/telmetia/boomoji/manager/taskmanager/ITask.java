/*
 * A unit of work whose doTask returns a Disposable for BoomojiTaskManager to track.
 */
package com.telmetia.boomoji.manager.taskmanager;

import io.reactivex.disposables.Disposable;

public interface ITask {
    Disposable doTask();
}
