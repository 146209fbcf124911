/*
 * Keeps one process-wide CompositeDisposable behind a singleton, so tasks started anywhere can be
 * tracked together and disposed in a single call to clearAllTask.
 */
package com.telmetia.boomoji.manager.taskmanager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BoomojiTaskManager {

    /**
     * Static, so every caller shares this one container; clear() disposes what it holds but leaves
     * it usable for later adds.
     */
    private static final CompositeDisposable COMPOSITEDISPOSABLE = new CompositeDisposable();
    private static final BoomojiTaskManager INSTANCE = new BoomojiTaskManager();

    private BoomojiTaskManager() {
    }

    public static BoomojiTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * doTask runs on the caller's thread before its Disposable is tracked.
     */
    public void addTask(ITask task) {
        COMPOSITEDISPOSABLE.add(task.doTask());
    }

    public void addAsyncTask(Disposable disposable) {
        COMPOSITEDISPOSABLE.add(disposable);
    }
    public void clearAllTask(){
        COMPOSITEDISPOSABLE.clear();
    }


    public int getSize() {
        return COMPOSITEDISPOSABLE.size();
    }
}
