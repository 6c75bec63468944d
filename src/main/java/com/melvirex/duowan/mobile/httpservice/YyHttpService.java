/*
 * Schedules HTTP tasks across per-priority lists and runs them through a single-thread
 * TaskExecutor. dispatch sends request messages to scheduling and URL messages to cancellation.
 * Scheduling builds or reuses a task, moves it to the front of its priority list and tries to
 * start work, while takeTask picks a list at random, weighted by priority. Finished tasks come
 * back through ResultHandler, which clears them from the executing list, requeues failures that
 * still have retries, and starts the next task.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.melvirex.duowan.mobile.utils.NetworkMonitor;
import com.melvirex.duowan.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.BlockingQueue;

public class YyHttpService implements NetworkMonitor.NetworkListener {

    /**
     * Lists are created lazily, one for each priority value seen.
     */
    private HashMap<YyHttpRequestWrapper.YyHttpRequestPriority, PriorityTaskList> queuesByPriority = new HashMap<>();
    private BlockingQueue<Runnable> workQueue;
    private TaskExecutor executor;
    private Class<?> requestClass = YyHttpRequestWrapper.RequestParams.class;
    private Class<?> cancelClass = YyHttpRequestWrapper.UrlParams.class;
    private ArrayList<HttpTask> executingTasks = new ArrayList<>();
    private ArrayList<PriorityTaskList> candidateQueues = new ArrayList<>();
    private Random random = new Random();

    public YyHttpService() {
        // Finished tasks come back on the looper of the thread that creates the service.
        executor = new TaskExecutor(new ResultHandler());
        // The executor's own queue, used to tell whether a submitted task is still waiting for the
        // worker.
        workQueue = executor.getQueue();
    }

    public void dispatch(Object message) {
        // Uses an exact class match, so subclasses of either parameter type are ignored.
        if (message.getClass().equals(requestClass)) {
            scheduleDownload((YyHttpRequestWrapper.RequestParams) message);
        }
        if (message.getClass().equals(cancelClass)) {
            cancelTask((YyHttpRequestWrapper.UrlParams)message);
        }

    }

    private void scheduleDownload(YyHttpRequestWrapper.RequestParams requestParams) {
        Log.i("YyHttpServiceImpl", "%s.schedule" + this);
        Log.i("YyHttpServiceImpl","mUrl: %s" + requestParams.method);
        Log.d("YyHttpServiceImpl", "mPriority: %s" + requestParams.priority);
        Log.d("YyHttpServiceImpl", "mRetryCount: %d" + requestParams.retryCount);
        Log.d("YyHttpServiceImpl", "mContextObject: %s" + requestParams.tag);
        PriorityTaskList queue = queuesByPriority.get(requestParams.priority);
        if (queue == null) {
            queue = new PriorityTaskList(requestParams.priority);
            queuesByPriority.put(requestParams.priority, queue);
        }

        HttpTask task;
        //if the task is in processing, ignore this task.
        if (findRunningTask(requestParams.method, requestParams.tag) != null) {
            Log.v("YyHttpServiceImpl", "task is executing, ignore this request. %s" + requestParams.method);
        }
        else {
            // A task already queued for the same URL is reused and moved, so a repeated request
            // can change its priority instead of adding a second task.
            task = findTaskByUrl(requestParams.method);
            if (task == null) {
                task = HttpTask.create(requestParams);
            }
            else {
                task.removeFromQueue();
            }
            // setQueue has to come before enqueueFront, because enqueueFront does nothing while
            // the task has no list.
            task.setQueue(queue);
            task.enqueueFront();
            task.setRetryCount(requestParams.retryCount);
            task.setUrl(requestParams.method);
            // Runs after setUrl; bindRequest then overwrites the result's URL and tag from the new
            // parameters.
            task.bindRequest(requestParams);
        }

        // Called even when the request was ignored, so pending work still gets a chance to start.
        tryExecuteNextTask();
        Log.v("YyHttpServiceImpl", "download Exit:");
    }

    private void cancelTask(YyHttpRequestWrapper.UrlParams requestUrlParams) {
        // Only queued tasks are found here; a task already taken for execution is left running.
        HttpTask task = findTaskByUrl(requestUrlParams.url);
        if (task != null) {
            task.removeFromQueue();
            task.detachQueue();
        }
    }


    private HttpTask findTaskByUrl(String url) {
        for (PriorityTaskList list : queuesByPriority.values()) {
            for (int i=0; i< list.getTasks().size(); i++) {
                HttpTask task = list.getTasks().get(i);
                if (task.getUrl().equals(url)) {
                    return task;
                }
            }
        }
        return null;
    }

    private HttpTask findRunningTask(String url, Object tag) {
        for (int i=0; i<executingTasks.size(); i++) {
            HttpTask task = executingTasks.get(i);
            String taksUrl = task.getUrl();
            if (StringUtils.isEmpty(taksUrl)) {
                Log.e("YyHttpServiceImpl", "Null url in http request.");
               continue;
            }
            // With a tag, both the tag and the URL must match for a duplicate; with a null tag,
            // the URL alone decides.
            if (tag != null) {
                if (tag.equals(task.getResult().tag)
                        && StringUtils.equals(taksUrl, url)) {
                    return task;
                }
            } else {
                if (StringUtils.equals(taksUrl, url)) {
                    return task;
                }
            }
        }
        return null;
    }

    private void tryExecuteNextTask() {
        Log.v("YyHttpServiceImpl", "tryExecuteNextTask Enter:");
        Log.d("YyHttpServiceImpl", "mWorkQueue size: %d" + workQueue.size());
        // Keeps submitting while the executor has nothing waiting. It stops once a submitted task
        // is left in the executor's queue or the priority lists run out of tasks.
        while (workQueue.size() == 0) {
            HttpTask task = takeTask();
            if (task == null) {
                Log.d("YyHttpServiceImpl", "no task valid, break!");
                break;
            }

            Log.d("YyHttpServiceImpl", "sumit task: %s" + task);
            if (!executor.isShutdown()) {
                // Passing the task as the result lets TaskExecutor.afterExecute get it back from
                // the future.
                executor.submit(task, task);
                Log.v("YyHttpServiceImpl", "mExecutingTaskList add:");
                // Tracked here so findRunningTask can reject duplicates until the handler removes
                // the task.
                executingTasks.add(task);
            } else {
                Log.e("YyHttpServiceImpl", "add task to mTaskExecutor" + task.toString());
            }
        }

        Log.v("YyHttpServiceImpl", "tryExecuteNextTask Exit:");
    }

    private HttpTask takeTask() {
        HttpTask task = null;

        Log.v("YyHttpServiceImpl", "takeTask Enter:");

        int totalWeight = 0;
        candidateQueues.clear();
        // Each non-empty list appears in candidateQueues as many times as its priority value.
        // Weights 3 and 1 give [A, A, A, B], so nextInt(4) picks A three times in four.
        for (PriorityTaskList list : queuesByPriority.values()) {
            if (list.getTasks().size() > 0) {
                totalWeight += list.getPriority().getIntValue();
                for (int i=0; i<list.getPriority().getIntValue(); i++) {
                    candidateQueues.add(list);
                }

            }
        }

        if (totalWeight > 0) {
            PriorityTaskList queue = candidateQueues.get(random.nextInt(totalWeight));
            // Takes the head of the list, which is its most recently scheduled task.
            task = queue.getTasks().get(0);
            task.removeFromQueue();
            Log.d("YyHttpServiceImpl", "take away task: %s  from queue %s" + task + queue.getPriority());
            Log.v("YyHttpServiceImpl", "takeTask Exit0:");
        } else {
            Log.v("YyHttpServiceImpl", "takeTask Exit1:");
        }

        candidateQueues.clear();
        return task;
    }

    @Override
    public void onNetworkAvailable(int networkType) {
        tryExecuteNextTask();
    }

    @Override
    public void onNetworkUnavailable(int networkType) {

    }

    @Override
    public void onNetworkChanged(int networkType) {

    }

    public class ResultHandler extends Handler {
        YyHttpService service = YyHttpService.this;

        @Override
        public void handleMessage(Message msg) {

            Log.v("YyHttpServiceHandler", "handleMessage Enter:");

            HttpTask task = (HttpTask) msg.obj;
            Log.v("YyHttpServiceHandler", "mExecutingTaskList remove:");
            // Removed first, so from here on a new request for the same URL and tag is accepted
            // again.
            service.executingTasks.remove(task);
            if (task.getResult().result == HttpResultBase.Result.Success) {
                handleSuccess(task);
            }
            else {
                handleFailure(task);
            }

            Log.v("YyHttpServiceHandler", "handleMessage Exit:");
        }

        private void handleSuccess(HttpTask task) {
            ResultHelper.checkResult(task.getResult());
            service.tryExecuteNextTask();

        }

        private void handleFailure(HttpTask task) {
            // A retried task goes to the back of its original list and later competes again
            // through takeTask.
            if (task.getRetryCount() > 0) {
                Log.d("YyHttpServiceHandler", "retry task %s" + task);
                task.requeue();
            }
            else {
                Log.d("YyHttpServiceHandler", "discard task %s" + task);
                ResultHelper.checkResult(task.getResult());
            }

            service.tryExecuteNextTask();
        }
    }
}
