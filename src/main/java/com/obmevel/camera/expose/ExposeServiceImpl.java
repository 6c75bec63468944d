package com.obmevel.camera.expose;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obmevel.baseapi.service.expose.IExposeService;
import com.obmevel.camera.expose.upload.UploadTask;
import com.obmevel.camera.opt.LocalVideo;
import com.obmevel.camera.opt.LocalVideoAccessor;
import com.yy.mobile.util.log.MLog;

/**
 * The {@link IExposeService} that ServiceManager maps by name: runs publish uploads
 * ({@link UploadTask}) one after another on its own {@link ExposeHandlerThread}. The upload
 * service's results come back through a {@link CallbackBridge} on the main thread.
 */
public class ExposeServiceImpl extends IExposeService {

    private static final String TAG = "ExposeServiceImpl";

    private final ExposeHandlerThread<ExposeTask> thread = new ExposeHandlerThread<>();
    /**
     * Opened when the service object is built, unlike DraftModel, which waits for first use.
     */
    private final LocalVideoAccessor videoStore = new LocalVideoAccessor();

    @Override
    public void start(Context context) {
        super.start(context);
        // The name must be set before the thread starts. start() may run only once, since a second
        // Thread.start() throws.
        thread.setName("expose");
        thread.start();
    }

    /**
     * Queues the publish upload of a video; its progress and status go to callback (may be null).
     */
    public UploadTask expose(LocalVideo video, ExposeCallback callback) {
        // video must be non-null, because its id is read here.
        MLog.info(TAG, "expose " + video.id);
        UploadTask task = new UploadTask(video, videoStore);
        task.callback = callback;
        // Results are posted to the main looper, so callbacks run on the UI thread whatever thread
        // the upload uses.
        CallbackBridge bridge = new CallbackBridge(new Handler(Looper.getMainLooper()));
        bridge.setCallback(task);
        task.resultBridge = bridge;
        thread.enqueue(task);
        return task;
    }

    /** Stops a queued or running upload: it reports nothing more. */
    public void cancel(ExposeTask task) {
        if (task != null) {
            // Only the flag is set, and the task stays queued. Null is ignored.
            task.cancelled = true;
        }
    }
}
