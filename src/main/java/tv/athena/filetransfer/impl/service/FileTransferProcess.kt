package tv.athena.filetransfer.impl.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.PowerManager
import tv.athena.filetransfer.impl.manager.ForegroundHelper
import tv.athena.filetransfer.impl.manager.TransferManager
import tv.athena.filetransfer.impl.network.Lifecycle
import tv.athena.http.api.IHttpService
import tv.athena.klog.api.KLog

/**
 * Des : 文件传输服务进程
 */
internal class FileTransferProcess : Service(), Lifecycle {

    /**
     * Counts active transfers: the wake lock and foreground state are taken when it rises from 0
     * to 1 and dropped when it falls back to 0.
     */
    private var refCount = 0
    /**
     * 文件传输管理器
     */
    private var transferManager: TransferManager? = null
    /**
     * 持有锁用
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * 前台服务帮助类
     */
    private var foregroundHelper: ForegroundHelper? = null
    /**
     * 第一次起来是否要启动前台服务
     */
    private var firstRun = true
    /**
     * 通过Messager跟服务进行通信
     */
    private val messenger = Messenger(IncomingHandler())

    /**
     * 客户端假如绑定该服务，则返回Messager的binder对象
     */
    override fun onBind(intent: Intent?): IBinder {
        KLog.info("FileTransmissionService", "service bind:$intent")
        return messenger.binder
    }

    /**
     * 当服务创建时
     */
    override fun onCreate() {
        KLog.info("FileTransmissionService", "FileTransmissionService onCreate")
        //初始化服务
        initServices()
        // Only the first onCreate runs the foreground start, and stopForeground below ends it at
        // once, so the service enters and leaves foreground mode during creation.
        if (firstRun) {
            updateForeground(true)
            firstRun = false
        }
        //配置网络配置
        tv.athena.core.service.ServiceManager.getService(IHttpService::class.java)?.config()?.apply()
        // Leaves foreground mode right after the config step; start() brings it back once work
        // begins.
        stopForeground(true)
    }

    /**
     * 初始化服务
     */
    private fun initServices() {
        transferManager = TransferManager(this)
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial lock keeps the CPU awake with the screen off; it is created here but held only
        // between start() and stop().
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.canonicalName)
    }

    /**
     * 设置前台服务
     */
    private fun updateForeground(foreground: Boolean) {
        if (foreground) {
            if (foregroundHelper == null) {
                foregroundHelper = ForegroundHelper(this)
            }
            foregroundHelper?.startForeground(ForegroundAssistService::class.java)
        } else {
            foregroundHelper?.stopForeground()
        }
    }

    companion object

    /**
     * 处理通编辑消息
     */
    @SuppressLint("HandlerLeak")
    private inner class IncomingHandler : Handler() {
        /**
         * Runs on the thread whose looper was current when the handler was made; with no transfer
         * manager the message is only logged.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            KLog.info("FileTransmissionService", "收到文件传输命令")
            transferManager?.handleMessage(msg)
        }
    }

    override fun stop() {
        // Decrements; when it reaches exactly 0 the lock and foreground mode are released. Extra
        // calls drive it negative, and the release is skipped until enough start() calls bring it
        // back to 0.
        refCount--
        try {
            if (refCount == 0) {
                wakeLock?.release()
                updateForeground(false)
            }
        } catch (e: Throwable) {
            KLog.error("FileTransmissionService", "error ignore " + e.message)
        }

    }

    override fun start() {
        // Increments; only the 0 to 1 step acquires, so nested start() calls never stack
        // acquisitions.
        refCount++
        try {
            if (refCount == 1) {
                // 30 * 60 * 1000 = 1,800,000 ms, so the lock lapses by itself after 30 minutes
                // even if stop() never arrives.
                wakeLock?.acquire(30 * 60 * 1000.toLong() /*30 minutes*/)
                updateForeground(true)
            }
        } catch (e: Throwable) {
            KLog.error("FileTransmissionService", "error ignore " + e.message)
        }
    }
}
