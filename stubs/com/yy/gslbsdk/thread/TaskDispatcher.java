// Stand-in for the HTTP DNS SDK's task dispatcher: hands tasks to the app's executor (TaskCallback)
// and runs them on a thread of its own when the app takes none.
package com.yy.gslbsdk.thread;

public class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    private volatile TaskCallback callback = null;

    public interface TaskCallback {
        boolean addTask(Runnable task);
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public void addTask(Runnable task) {
        TaskCallback cb = callback;
        if (cb != null && cb.addTask(task)) {
            return;
        }
        Thread t = new Thread(task, "gslb-task");
        t.setDaemon(true);
        t.start();
    }
}
