package com.pelmenex.ble_module.zg_ble.task;

import com.pelmenex.ble_module.task.ThreadExecutorManager;

/** The ZG band's commands, queued on the single write thread (ThreadExecutorManager). */
public class TaskHandler {

    private static TaskHandler instance;

    public static synchronized TaskHandler getInstance() {
        if (instance == null) {
            instance = new TaskHandler();
        }
        return instance;
    }

    /** Drops the commands not yet written. */
    public void clearTask() {
        ThreadExecutorManager.getInstance().clearQueue();
    }
}
