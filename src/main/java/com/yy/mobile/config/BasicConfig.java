/*
 * Holds app-wide settings in one eagerly created singleton: the app context, a debug flag, a
 * device tier, a set of working directories and some UI state. setAppContext must run first,
 * because the directory setters pass mContext to DiskCache and the static save-path getters check
 * a permission through getAppContext(). External storage state is read lazily on first query and
 * then kept current by a broadcast receiver. Media save paths and file names are built from fixed
 * folder constants plus a timestamp string.
 */
package com.yy.mobile.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.yy.mobile.cache.CacheClientFactory;
import com.yy.mobile.http.DiskCache;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统的一些基础配置管理
 * 
 * 
 */
public class BasicConfig {
	/**
	 * Created when the class loads, so getInstance never returns null and every caller shares this
	 * one object.
	 */
	private static BasicConfig mInstance = new BasicConfig();
	private static final String TAG = "BasicConfig";
	private boolean isHeatBallZipOK = false;

	public void setIsHeatBallZipOK(boolean b) {
		isHeatBallZipOK = b;
	}

	/**
	 * 获取直播间的热力图是否下载成功了
	 *
	 * @return true:下载成功了,false:下载失败了或则还没开始下载
	 */
	public boolean getIsHeatBallZipOK() {
		return isHeatBallZipOK;
	}

	private Context mContext;// 全局上下文
	private File mRoot; // 存放数据的跟路径
	private File mConfigDir; // 存在配置文件夹
	private File mLogDir; // Log是的文件夹
	private File mUpdateDir; // 更新下载文件夹
	private File mTurnTableDir; // 转盘文件下载文件夹
	private File mBigGiftEffectDir; // 大礼物动图下载地址
	private File mGiftAnimationDir; // 礼物特效下载地址
	private File mInternalDir; // 内存路劲
	private boolean isDebuggable; // 开发模式标志

	public static final String NOIZZ_FILE_NAME_PREFIX = "Noizz_";
	public static final String NOIZZ_VIDEO_FILE_NAME_PREFIX = NOIZZ_FILE_NAME_PREFIX + "Video_";
	public static final String NOIZZ_COVER_FILE_NAME_PREFIX = NOIZZ_FILE_NAME_PREFIX + "Cover_";
	public static final String NOIZZ_FILE_SAVE_DIR = Environment.getExternalStorageDirectory() + "/DCIM/Noizz/";
	public static final String NOIZZ_VIDEO_SAVE_DIR = NOIZZ_FILE_SAVE_DIR + "Video/";
	public static final String NOIZZ_COVER_SAVE_DIR = NOIZZ_FILE_SAVE_DIR + "Cover/";
	public static final String YOYI_VIDEO_SAVE_DIR = "yoyi/.video";
	public static final String YOYI_VIDEO_COVER_SAVE_DIR = "yoyi/video/cover";
	public static final String YOYI_AVATAR_SAVE_DIR = "yoyi/avatar";

	// 机型
	public static final int PHONE_LOW = 0;
	public static final int PHONE_MIDDLE = 1;
	public static final int PHONE_HIGH = 2;
	public int phoneType = PHONE_HIGH;
	/**
	 * -1 means no tier has been set yet; the first setPhoneType call fills it in.
	 */
	public int defaultPhoneType = -1;

	/**
	 * Only the first call records the default, so a later downgrade can be undone. For example,
	 * setPhoneType(2) then setPhoneType(0) leaves defaultPhoneType at 2, and resetPhoneType() goes
	 * back to 2.
	 */
	public void setPhoneType(int ptype) {
		phoneType = ptype;
		if (defaultPhoneType == -1) {
			defaultPhoneType = ptype;
		}
	}

	/**
	 * If setPhoneType was never called, this falls back to PHONE_LOW rather than to the PHONE_HIGH
	 * initial value.
	 */
	public void resetPhoneType() {
		if (defaultPhoneType == -1) {
			phoneType = PHONE_LOW;
		} else {
			phoneType = defaultPhoneType;
		}
	}

	public static BasicConfig getInstance() {
		return mInstance;
	}

	/**
	 * 程序启动时在应用设置APP上下文
	 * 
	 * @param context Context对象
	 * 
	 */
	public void setAppContext(Context context) {
		// Storing the context before setDebuggable() is required, because updateDebuggableFlag
		// reads the package manager and package name from mContext.
		mContext = context;
		setDebuggable();
	}

	/**
	 * 获得APP上下文
	 * 
	 * @return Context对象
	 * 
	 */
	public Context getAppContext() {
		return mContext;
	}

	/**
	 * 判断是否是开发模式
	 * 
	 * @return true为是开发模式
	 * 
	 */
	public boolean isDebuggable() {
		return isDebuggable;
	}

	/**
	 * Reads FLAG_DEBUGGABLE from this package's ApplicationInfo. If the lookup throws
	 * NameNotFoundException, appInfo stays null and isDebuggable keeps its previous value.
	 */
	private void updateDebuggableFlag() {
		String packageName;
		int flags;

		PackageManager pm;
		ApplicationInfo appInfo;

		pm = mContext.getPackageManager();

		appInfo = null;
		packageName = mContext.getPackageName();
		try {
			appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			MLog.error(TAG, e);
		}
		if (null != appInfo) {
			flags = appInfo.flags;
			setDebuggable((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}
	}

	/**
	 * When the "misDebugMode" preference exists, its value applies at once. The manifest flag is
	 * then read 5000 ms later and overwrites it, so the stored value only holds during that delay.
	 * Without the preference, the manifest flag is read right away.
	 */
	private void setDebuggable() {
		if (CommonPref.instance().contain("misDebugMode")) {
			isDebuggable = CommonPref.instance().getBoolean("misDebugMode", false);
			ScheduledTask.getInstance().scheduledDelayed(new Runnable() {
				@Override
				public void run() {
					updateDebuggableFlag();
				}
			}, 5000);
		} else {
			updateDebuggableFlag();
		}
	}

	/**
	 * 设置是否为开发模式
	 * 
	 * @param debuggable true为是开发模式
	 * 
	 */
	public void setDebuggable(boolean debuggable) {
		isDebuggable = debuggable;
	}

	/**
	 * 注册客户自己的Cache
	 * 
	 * @param id 客户Cache的ID
	 * 
	 */
	public void registerPrivateCacheClient(long id) {
		// The numeric id is passed as its decimal string, e.g. 12345 becomes "12345".
		CacheClientFactory.registerPrivate(String.valueOf(id));
	}

	/**
	 * 移除客户自己的Cache
	 * 
	 */

	public void removePrivateCacheClient() {
		CacheClientFactory.removePrivate();
	}

	/**
	 * 设置APP的跟路径
	 * 
	 * @param rootDir 路径
	 * 
	 */
	public void setRootDir(String rootDir) {
		// Unlike the other directory setters, this checks for a null result, ignores whether
		// mkdirs succeeds and has no try block, so mRoot can be null or point to a missing folder.
		File root;

		root = DiskCache.getCacheDir(mContext, rootDir);
		if (null != root && !root.exists()) {
			root.mkdirs();
		}

		mRoot = root;
	}

	/**
	 * 获得APP的跟路径
	 * 
	 */
	public File getRootDir() {
		return mRoot;
	}

	/**
	 * 设置APP的配置文件路径
	 * 
	 * @param configDir 路径
	 * 
	 */
	public void setConfigDir(String configDir) {
		// If directory creation fails, mConfigDir still holds the File and only an error is
		// logged. If getCacheDir yields null, exists() throws, and the catch logs it with
		// mConfigDir left null.
		try {
			mConfigDir = DiskCache.getCacheDir(mContext, configDir);
			if (!mConfigDir.exists()) {
				if (!mConfigDir.mkdirs()) {
					MLog.error(TAG, "Can't create config dir " + mConfigDir);
					return;
				}
			}
			return;

		} catch (Exception e) {
			MLog.error(TAG, "Set config dir error", e);
		}
	}

	/**
	 * 获得APP的配置文件路径
	 * 
	 */
	public File getConfigDir() {
		return mConfigDir;
	}

	/**
	 * 设置APP Log存放路径
	 * 
	 * @param logDir Log存放路径
	 * 
	 */
	public void setLogDir(String logDir) {
		// Same steps as setConfigDir: resolve the path, create it if missing, and keep the field
		// set even when mkdirs fails.
		try {
			mLogDir = DiskCache.getCacheDir(mContext, logDir);
			if (!mLogDir.exists()) {
				if (!mLogDir.mkdirs()) {
					MLog.error(TAG, "Can't create log dir " + mLogDir);
					return;
				}
			}
			return;
		} catch (Exception e) {
			MLog.error(TAG, "Set log dir error", e);
		}
	}

	/**
	 * 获得APPLog存放路径
	 * 
	 */
	public File getLogDir() {
		return mLogDir;
	}

	/**
	 * 设置更新文件存放路径
	 * 
	 * @param updateDir 更新文件存放路径
	 * 
	 */
	public void setUpdateDir(String updateDir) {
		// Resolves and creates the update folder with the same failure handling as setConfigDir.
		try {
			mUpdateDir = DiskCache.getCacheDir(mContext, updateDir);
			if (!mUpdateDir.exists()) {
				if (!mUpdateDir.mkdirs()) {
					MLog.error(TAG, "Can't create update dir " + mUpdateDir);
					return;
				}
			}
			return;
		} catch (Exception e) {
			MLog.error(TAG, "Set log dir error", e);
		}
	}

	/**
	 * 获取更新文件存放路径
	 * 
	 */
	public File getUpdateDir() {
		return mUpdateDir;
	}

	/**
	 * 设置转盘文件存放路径
	 * 
	 * @param updateDir 转盘文件存放路径
	 * 
	 */
	public void setTurnTableDir(String updateDir) {
		// Resolves and creates the turntable folder; the parameter name is reused from
		// setUpdateDir but holds the turntable path.
		try {
			mTurnTableDir = DiskCache.getCacheDir(mContext, updateDir);
			if (!mTurnTableDir.exists()) {
				if (!mTurnTableDir.mkdirs()) {
					MLog.error(TAG, "Can't create turntable dir " + mTurnTableDir);
					return;
				}
			}
			return;
		} catch (Exception e) {
			MLog.error(TAG, "Set turntable dir error", e);
		}
	}

	/**
	 * 获取转盘文件存放路径
	 * 
	 */
	public File getTurnTableDir() {
		return mTurnTableDir;
	}

	/**
	 * 设置大礼物动图存放路径
	 * 
	 * @param updateDir 大礼物动图存放路径
	 * 
	 */
	public void setBigGiftEffectDir(String updateDir) {
		// Resolves and creates the big-gift-effect folder; failures are only logged and the field
		// keeps whatever was assigned.
		try {
			mBigGiftEffectDir = DiskCache.getCacheDir(mContext, updateDir);
			if (!mBigGiftEffectDir.exists()) {
				if (!mBigGiftEffectDir.mkdirs()) {
					MLog.error(TAG, "Can't create turntable dir " + mBigGiftEffectDir);
					return;
				}
			}
			return;
		} catch (Exception e) {
			MLog.error(TAG, "Set turntable dir error", e);
		}
	}

	/**
	 * 获取大礼物动图存放路径
	 * 
	 */
	public File getBigGiftEffectDir() {
		return mBigGiftEffectDir;
	}

	/**
	 * 设置礼物动画存放路径
	 * 
	 * @param updateDir 礼物动画存放路径
	 * 
	 */
	public void setGiftAnimationDir(String updateDir) {
		// Resolves and creates the gift animation folder with the same logging-only failure
		// handling.
		try {
			mGiftAnimationDir = DiskCache.getCacheDir(mContext, updateDir);
			if (!mGiftAnimationDir.exists()) {
				if (!mGiftAnimationDir.mkdirs()) {
					MLog.error(TAG, "Can't create turntable dir " + mGiftAnimationDir);
					return;
				}
			}
			return;
		} catch (Exception e) {
			MLog.error(TAG, "Set turntable dir error", e);
		}
	}

	/**
	 * 获取礼物动画存放路径
	 * 
	 */
	public File getGiftAnimationDir() {
		return mGiftAnimationDir;
	}

	/**
	 * 创建内存路径
	 * 
	 * @param updateDir 内部存储路径
	 * 
	 */
	public File getInternalDir(String updateDir) {
		// Only one internal directory is cached. It is reused when its absolute path ends with the
		// requested string, e.g. a cached ".../files/log" satisfies a request for "log". A request
		// for any other name replaces the cache.
		if (mInternalDir != null) {
			if (mInternalDir.getAbsolutePath().endsWith(updateDir)) {
				return mInternalDir;
			}
		}
		try {
			// The extra true argument is the only difference from the other setters' DiskCache
			// calls.
			mInternalDir = DiskCache.getCacheDir(mContext, true, updateDir);
			if (!mInternalDir.exists()) {
				if (!mInternalDir.mkdirs()) {
					MLog.error(TAG, "Can't create turntable dir " + mInternalDir);
					return mInternalDir;
				}
			}
			return mInternalDir;
		} catch (Exception e) {
			MLog.error(TAG, "Set Internal dir error", e);
		}
		// Reached only after an exception. It returns whatever mInternalDir holds at that point,
		// which may be the earlier cached value or the newly assigned one.
		return mInternalDir;
	}

	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;

	/**
	 * 判断SD卡是否可以操作
	 * 
	 * @return true为SD卡可用
	 * 
	 */
	public boolean isExternalStorageAvailable() {
		// The first call reads the state and registers the receiver; later calls return the fields
		// the receiver keeps updated.
		startExternalState();
		return mExternalStorageAvailable;
	}

	/**
	 * 判断SD卡是否可以操作
	 * 
	 * @return true为SD卡可写
	 * 
	 */
	public boolean isExternalStorageWritable() {
		startExternalState();
		return mExternalStorageWriteable;
	}

	/**
	 * Set after the first check even if the receiver could not be registered, so the check and
	 * registration are attempted only once.
	 */
	private volatile boolean mExternalStorageChecked = false;

	public synchronized void startExternalState() {
		if (!mExternalStorageChecked) {
			updateExternalStorageState();
			startWatchingExternalStorage();
			mExternalStorageChecked = true;
		}
	}

	/**
	 * A read-only mount counts as available but not writable; any state other than the two mounted
	 * ones clears both flags.
	 */
	public synchronized void updateExternalStorageState() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
	}

	BroadcastReceiver mExternalStorageReceiver;

	public synchronized void startWatchingExternalStorage() {
		if (mContext == null) {
			MLog.error(TAG, "mContext null when startWatchingExternalStorage");
			return;
		}
		// On each mount or removal broadcast, the state is re-read into the two flags that the
		// public getters return.
		mExternalStorageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				MLog.info("ExternalStorageReceiver", "Storage: " + intent.getData());
				updateExternalStorageState();
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		// Media broadcasts carry a file URI, and without a data scheme the filter would not match
		// them.
		filter.addDataScheme("file");
		mContext.registerReceiver(mExternalStorageReceiver, filter);
	}

	public synchronized void stopWatchingExternalStorage() {
		if (mContext == null) {
			MLog.error(TAG, "mContext null when stopWatchingExternalStorage");
			return;
		}

		// The field is not cleared after unregistering, so a second call would pass the same
		// receiver again.
		if (mExternalStorageReceiver != null) {
			mContext.unregisterReceiver(mExternalStorageReceiver);
		}
	}

	public String getLocalVideoPath() {
		// An empty default, or an exception from the state query, fails the MEDIA_MOUNTED check,
		// so the method returns null instead of throwing.
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		}
		// Needs both a mounted volume and WRITE_EXTERNAL_STORAGE. The returned string keeps its
		// trailing slash, so callers can append a file name directly.
		if (Environment.MEDIA_MOUNTED.equals(state) && hasExternalStoragePermission()) {
			File mShoot360Directory = new File(NOIZZ_VIDEO_SAVE_DIR);
			if (!mShoot360Directory.exists() && !mShoot360Directory.mkdirs()) {
				return null;
			}
			return NOIZZ_VIDEO_SAVE_DIR;
		}
		return null;
	}

	/**
	 * Builds "<external root>/yoyi/.video/" at call time rather than from a class-load constant.
	 */
	public static String getYOYIVideoSavePath() {
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		}
		if (Environment.MEDIA_MOUNTED.equals(state) && hasExternalStoragePermission()) {
			String internalFileDir = Environment.getExternalStorageDirectory() + "/" + YOYI_VIDEO_SAVE_DIR + "/";
			File mShoot360Directory = new File(internalFileDir);
			if (!mShoot360Directory.exists() && !mShoot360Directory.mkdirs()) {
				return null;
			}
			return internalFileDir;
		}
		return null;
	}

	/**
	 * Same checks as getYOYIVideoSavePath, for the "yoyi/video/cover" folder.
	 */
	public static String getYOYIVideoCoverSavePath() {
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		}
		if (Environment.MEDIA_MOUNTED.equals(state) && hasExternalStoragePermission()) {
			String internalFileDir = Environment.getExternalStorageDirectory() + "/" + YOYI_VIDEO_COVER_SAVE_DIR + "/";
			File mShoot360Directory = new File(internalFileDir);
			if (!mShoot360Directory.exists() && !mShoot360Directory.mkdirs()) {
				return null;
			}
			return internalFileDir;
		}
		return null;
	}

	/**
	 * Same checks as getYOYIVideoSavePath, for the "yoyi/avatar" folder.
	 */
	public static String getYOYIAvatarSavePath() {
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		}
		if (Environment.MEDIA_MOUNTED.equals(state) && hasExternalStoragePermission()) {
			String internalFileDir = Environment.getExternalStorageDirectory() + "/" + YOYI_AVATAR_SAVE_DIR + "/";
			File mShoot360Directory = new File(internalFileDir);
			if (!mShoot360Directory.exists() && !mShoot360Directory.mkdirs()) {
				return null;
			}
			return internalFileDir;
		}
		return null;
	}

	/**
	 * Same checks as getLocalVideoPath, using the Noizz cover folder.
	 */
	public String getLocalVideoCoverPath() {
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		}
		if (Environment.MEDIA_MOUNTED.equals(state) && hasExternalStoragePermission()) {
			File mShoot360Directory = new File(NOIZZ_COVER_SAVE_DIR);
			if (!mShoot360Directory.exists() && !mShoot360Directory.mkdirs()) {
				return null;
			}
			return NOIZZ_COVER_SAVE_DIR;
		}
		return null;
	}

	public String getWechatMiniAppShareCoverPath() {
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		}
		if (Environment.MEDIA_MOUNTED.equals(state) && hasExternalStoragePermission()) {
			// Unlike the video paths, this result has no trailing slash, so callers must add a
			// separator before a file name.
			String internalFileDir = NOIZZ_FILE_SAVE_DIR + "WechatMiniAppShareCover";
			File mShoot360Directory = new File(internalFileDir);
			if (!mShoot360Directory.exists() && !mShoot360Directory.mkdirs()) {
				return null;
			}
			return internalFileDir;
		}
		return null;
	}


	public String getH5SavedImagePath() {
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		}
		if (Environment.MEDIA_MOUNTED.equals(state) && hasExternalStoragePermission()) {
			// Also returned without a trailing slash.
			String internalFileDir = NOIZZ_FILE_SAVE_DIR + "H5Image";
			File mShoot360Directory = new File(internalFileDir);
			if (!mShoot360Directory.exists() && !mShoot360Directory.mkdirs()) {
				return null;
			}
			return internalFileDir;
		}
		return null;
	}
	private static boolean hasExternalStoragePermission() {
		// Needs setAppContext to have run first; otherwise getAppContext() returns null and this
		// call throws.
		return BasicConfig.getInstance().getAppContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
	}

	public static String getCurrentTimeFormat() {
		return getCurrentTimeFormat(true, true);
	}

	/**
	 * The date and the millisecond suffix come from two separate clock reads. The suffix is the
	 * last three digits of the epoch milliseconds, so a value ending in 456 adds "_456". With both
	 * flags set, the result looks like "YOYI_yyyyMMdd_HHmmss_456".
	 */
	public static String getCurrentTimeFormat(boolean include_millisecond, boolean prefix) {
		Date curDate = new Date();
		long time = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String s;
		s = format.format(curDate);
		if (include_millisecond) {
			String time_s = String.valueOf(time);
			s = s + "_" + time_s.substring(time_s.length() - 3);
		}
		if(prefix) {
			s = "YOYI_" + s;
		}
		return s;
	}

	public static String getVideoFilenName() {
		// Gives names like "Noizz_Video_YOYI_yyyyMMdd_HHmmss_456.mp4", so two calls in the same
		// millisecond produce the same name.
		return NOIZZ_VIDEO_FILE_NAME_PREFIX + getCurrentTimeFormat() + ".mp4";
	}

	public static String getVideoCoverFilenName() {
		return NOIZZ_COVER_FILE_NAME_PREFIX + getCurrentTimeFormat() + ".jpg";
	}

	private String uri;

	/**
	 * 获取uri
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * 保存uri
	 * 
	 */
	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * 顶层Activity名称
	 */
	public String topActivityName;

	public String getTopActivityName() {
		// Returns an empty string whenever FP.empty reports the stored name as empty.
		if (!FP.empty(topActivityName)) {
			return topActivityName;
		}
		return "";
	}

	public void setTopActivityName(String topActivityName) {
		this.topActivityName = topActivityName;
	}

}
