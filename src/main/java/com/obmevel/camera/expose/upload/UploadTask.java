/*
 * Uploads a local video and its cover, then registers the video's details with a server and stores
 * the returned resource id. run checks the network and files, raises status 33 and fetches upload
 * credentials; startUpload hands paths and names to UploadService along with resultBridge and
 * starts a 60-second timer. onStatus drives the rest: 36 carries the uploaded URLs into
 * uploadVideoInfo, its reply comes back as 37, and a good reply saves the id and raises 40. Any
 * failure raises 35.
 */
package com.obmevel.camera.expose.upload;

import android.media.ExifInterface;
import android.os.Bundle;
import androidx.annotation.CallSuper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.camera.expose.ExposeTask;
import com.obmevel.camera.main.camera.edit.EditUtils;
import com.obmevel.camera.opt.ExposePrivate;
import com.obmevel.camera.opt.LocalVideo;
import com.obmevel.camera.opt.LocalVideoAccessor;
import com.obmevel.camera.upload.UploadService;
import com.obmevel.camera.upload.oss.UploadApiClient;
import com.obmevel.camera.upload.data.OssInfoBean;
import com.obmevel.camera.upload.data.OssUploadParams;
import com.obmevel.camera.upload.data.VideoInfoUploadRespBean;
import com.obmevel.camera.upload.reqresp.nano.SvUpload;
import com.obmevel.camera.core2.JsonUtils;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.CollectionsHelper;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.MD5Utils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class UploadTask extends ExposeTask {

	private static final String TAG = "a";

	/**
	 * exposeInfo is the expose target taken from localVideo at construction. Its fields are read
	 * for the request and written with upload results, then saved through videoStore along with
	 * localVideo.
	 */
	private ExposePrivate exposeInfo;
	private OssUploadParams uploadParams;
	private LocalVideoAccessor videoStore;
	/**
	 * Holds only the 60-second timer, kept apart from disposables so a progress report can cancel
	 * it alone.
	 */
	private Disposable timeoutDisposable;

	/**
	 * Collects the network subscriptions; onSuccess disposes it, and any subscription added after
	 * that is disposed at once.
	 */
	private CompositeDisposable disposables;

	public UploadTask(LocalVideo localVideo, LocalVideoAccessor videoStore) {
		this.localVideo = localVideo;
		this.exposeInfo = localVideo.expose.getTarget();
		this.videoStore = videoStore;
		this.disposables = new CompositeDisposable();
	}

	/**
	 * Each failed check raises status 35 and returns, which reaches onFailed and onError through
	 * onStatus; a cancelled task returns without any status.
	 */
	@Override
	public void run() {
		if (isCancelled()) {
			MLog.error(TAG, "cancel");
			return;
		}
		if (!NetStateHolder.isNetworkAvailable()) {
			//网络问题
			MLog.error(TAG, "network invailiable!");
			onStatus(35, new Bundle());
			return;
		}

		// The bound is 1.9 seconds, so a 1.95-second video passes and a 1.8-second one fails.
		if (exposeInfo.duration < 1.9f) {
			//视频最短时间小于两秒，也需要走error回调
			MLog.error(TAG, "expose.upDuration < 2 Dur:" + exposeInfo.upDuration);
			onStatus(35, new Bundle());
			return;
		}
		//检查视频截图文件
		if (FP.empty(exposeInfo.cover)) {
			MLog.error(TAG, "cover is empty!");
			onStatus(35, new Bundle());
			return;
		}
		//检查视频文件
		if (FP.empty(exposeInfo.dst)) {
			MLog.error(TAG, "src is empty!");
			onStatus(35, new Bundle());
			return;
		}
		// Cancel is checked again just before status 33, which would otherwise call onStart and
		// begin the upload.
		if (isCancelled()) {
			MLog.error(TAG, "cancel");
			return;
		}

		onStatus(33, new Bundle());

		// Params are usable only with a token and with non-empty file name and URL lists;
		// otherwise new ones are fetched over the network.
		boolean params_Unusable = uploadParams == null || FP.empty(uploadParams.securityToken)
				|| CollectionsHelper.isNullOrEmpty(uploadParams.fileNameList)
				|| CollectionsHelper.isNullOrEmpty(uploadParams.urlList);

		//当没有预加载的参数或者参数不可用时，要从新取上传参数
		if (params_Unusable) {
			MLog.info(TAG, "mPreLoadParams is Unusable , need queryUploadParams ");
			requestUploadParams();
		} else {
			startUpload(uploadParams);
		}
	}

	/**
	 * fileNameList entry 0 is taken as the cover's name and entry 1 as the video's, and
	 * filePathList is built cover first, video second, so names and paths line up by index. Both
	 * files use the one security token, and the timer starts only after the service is started.
	 */
	private void startUpload(OssUploadParams uploadParams) {
		exposeInfo.upCoverFileName = uploadParams.fileNameList.get(0);
		exposeInfo.upCoverToken = uploadParams.securityToken;
		exposeInfo.upSrcFileName = uploadParams.fileNameList.get(1);
		exposeInfo.upSrcToken = uploadParams.securityToken;
		uploadParams.filePathList = new ArrayList<>(2);
		uploadParams.filePathList.add(exposeInfo.cover);
		uploadParams.filePathList.add(exposeInfo.dst);
		UploadService.start(BasicConfig.getInstance().getAppContext(), resultBridge, uploadParams);
		startTimeout();
	}

	@CallSuper
	@Override
	public void onStatus(int status, Bundle extras) {
		super.onStatus(status, extras);
		if (isCancelled()) {
			return;
		}
		if (status == 33) {
			MLog.info(TAG, "onStatus STATUS_START id:" + localVideo.id);
			localVideo.modify = exposeInfo.modify = System.currentTimeMillis();
			onStart();
		} else if (status == 35) {
			MLog.info(TAG, "onStatus STATUS_ERROR id:" + localVideo.id);
			localVideo.modify = exposeInfo.modify = System.currentTimeMillis();
			onFailed();
		} else if (status == 36) {
			MLog.info(TAG, "onStatus STATUS_UPLOAD_FINISH id:" + localVideo.id);
			onUploadFinished(extras);
		} else if (status == 37) {
			MLog.info(TAG, "onStatus STATUS_VIDEOINFO_UPLOAD id:" + localVideo.id);
			onVideoInfoUploaded(extras);
		} else if (status == 40) {
			MLog.info(TAG, "onStatus STATUS_PUBLISH_FINISH id:" + localVideo.id);
			localVideo.modify = exposeInfo.modify = System.currentTimeMillis();
			onSuccess(extras);
		}
	}

	/**
	 * Stops the timer so that a later timeout cannot raise a second 35.
	 */
	private void onFailed() {
		cancelTimeout();
		onError();
	}

	/**
	 * Missing extras, an absent code (read as -100), a non-zero code or a resId of 0 each raise
	 * 35. On success the id is written to localVideo and its expose target and saved, and status
	 * 40 passes the same extras on.
	 */
	public void onVideoInfoUploaded(Bundle extras) {
		if (extras == null) {
			MLog.error(TAG, "onVideoInfoUpload extras = null!");
			onStatus(35, new Bundle());
			return;
		}

		int code = extras.getInt("code", -100);
		String msg = extras.getString("message", "");
		if (code == -100) {
			MLog.error(TAG, "onVideoInfoUpload no return code, error:" + msg);
			onStatus(35, new Bundle());
			return;
		}

		if (code != 0) {
			MLog.error(TAG, "onVideoInfoUpload error code:" + code + " msg:" + msg);
			onStatus(35, new Bundle());
			return;
		}

		long resId = extras.getLong("resId", 0);
		if (resId == 0) {
			MLog.error(TAG, "onVideoInfoUpload resId error code:" + code + " msg:" + msg + " resId:" + resId);
			onStatus(35, new Bundle());
			return;
		}

		localVideo.resId = resId;
		localVideo.expose.getTarget().resId = resId;
		videoStore.put(localVideo);//保存发布结果
		onStatus(40, extras);
	}

	/**
	 * Null extras fail with 35; otherwise the bundle's URLs go on to uploadVideoInfo.
	 */
	private void onUploadFinished(Bundle extras) {
		if (extras == null) {
			onStatus(35, new Bundle());
			return;
		}
		uploadVideoInfo(extras);
	}

	@CallSuper
	@Override
	public void onSuccess(Bundle extras) {
		super.onSuccess(extras);
		MLog.info(TAG, "onSuccess:" + extras);
		disposables.dispose();
	}

	private void uploadVideoInfo(Bundle extras) {
		// The URLs and bs2UploadTime must be stored in exposeInfo before buildRequestJson runs,
		// because buildVideoInfo and buildStatExtend read them from there. The request runs on the
		// io scheduler, and its result is handled on the main thread.
		String coverUrl = extras.getString("key_cover_url");
		String videoUrl = extras.getString("key_video_url");
		long bs2UploadTime = extras.getLong("key_bs2_upload");
		MLog.debug(TAG, "uploadVideoInfo start videoUrl :" + videoUrl);
		exposeInfo.bs2UploadTime = bs2UploadTime;
		exposeInfo.upSnapshotUrl = coverUrl;
		exposeInfo.upResUrl = videoUrl;
		videoStore.put(localVideo);//保存bs2上传返回结果
		Disposable disposable = UploadApiClient.getInstance().requestVideoUpload(buildRequestJson())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::onVideoInfoSuccess, this::onVideoInfoFail);
		disposables.add(disposable);
	}

	/**
	 * Repacks the reply under the keys onVideoInfoUploaded reads, so a reply with code 0 and resid
	 * 123 becomes status 37 and then 40.
	 */
	private void onVideoInfoSuccess(VideoInfoUploadRespBean bean) throws Exception {
		VideoInfoUploadRespBean.DataBean.ResultBean result = bean.data.result;
		MLog.debug(TAG, "uploadVideoInfo onSuc:" + result);
		Bundle bundle = new Bundle();
		bundle.putLong("resId", result.resid);
		bundle.putString("message", bean.data.message);
		bundle.putInt("code", bean.data.code);
		bundle.putLong("status", result.uploadedStatus);
		onStatus(37, bundle);
	}

	private void onVideoInfoFail(Throwable throwable) throws Exception {
		throwable.printStackTrace();
		MLog.debug(TAG, "uploadVideoInfo onFail:" + throwable.getMessage());
		onStatus(35, new Bundle());
	}

	/**
	 * Joins three separately serialised objects into one JSON text, with pUploadVideoReq wrapping
	 * video, mobileInfo and locationInfo.
	 */
	private String buildRequestJson() {
		SvUpload.LocationInfo locationInfo = buildLocationInfo();
		String locationJson = JsonUtils.toJson(locationInfo);
		return "{\"pUploadVideoReq\":{\"video\":" + JsonUtils.toJson(buildVideoInfo())
				+ ",\"mobileInfo\":" + JsonUtils.toJson(EditUtils.getMobileInfo())
				+ ",\"locationInfo\":" + locationJson
				+ "}}";
	}

	/**
	 * Every address field comes from the record target, and any field FP.empty reports empty is
	 * sent as an empty string.
	 */
	private SvUpload.LocationInfo buildLocationInfo() {
		SvUpload.LocationInfo info = new SvUpload.LocationInfo();
		info.location = orEmpty(localVideo.record.getTarget().location);
		info.province = orEmpty(localVideo.record.getTarget().province);
		info.city = orEmpty(localVideo.record.getTarget().city);
		info.district = orEmpty(localVideo.record.getTarget().district);
		info.street = orEmpty(localVideo.record.getTarget().street);
		return info;
	}

	private String orEmpty(String s) {
		return FP.empty(s) ? "" : s;
	}

	private SvUpload.Video buildVideoInfo() {
		SvUpload.Video videoInfo = new SvUpload.Video();
		videoInfo.videoid = orEmpty(EditUtils.getVideoBaseName(localVideo.record.getTarget()));
		videoInfo.resurl = orEmpty(exposeInfo.upResUrl);
		videoInfo.snapshoturl = orEmpty(exposeInfo.upSnapshotUrl);
		videoInfo.dpi = orEmpty(exposeInfo.upDpi);
		videoInfo.duration = exposeInfo.upDuration;
		// Size and MD5 are read from the exported file at dst when the request is built.
		File file = new File(exposeInfo.dst);
		videoInfo.size = (int) file.length();
		videoInfo.videoMd5Value = orEmpty(MD5Utils.fileMd5(file));
		videoInfo.videoType = localVideo.record.getTarget().videoType;
		videoInfo.resourceType = localVideo.record.getTarget().resourceType;
		videoInfo.uploadExtendInfo = orEmpty(buildUploadExtend());
		videoInfo.resdesc = orEmpty(localVideo.edit.getTarget().desc);
		videoInfo.hasWatermark = localVideo.edit.getTarget().watermark;
		videoInfo.statExtendInfo = buildStatExtend();
		videoInfo.gameDetail = orEmpty(exposeInfo.gameDetail);
		videoInfo.materialId = StringUtils.safeParseInt(exposeInfo.materialId);
		videoInfo.materialType = orEmpty(exposeInfo.materialType);
		videoInfo.createScripts = orEmpty(exposeInfo.inspirations);
		// Joins URL, video id and type with colons before hashing; for resurl u, videoid v and
		// type 2, the hashed text is u:v:2.
		String ss = videoInfo.resurl + ":" + videoInfo.videoid + ":" + videoInfo.videoType;

		videoInfo.validateMd5 = orEmpty(MD5Utils.getMD5String(ss));

		return videoInfo;
	}

	public static int getExifOrientation(String filepath) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filepath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exif != null) {
			// Reads the orientation tag and maps its "1"/"6"/"3"/"8" text
			// to an orientation constant; any other value or an unreadable file gives normal.
			String flash = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
			if (TextUtils.isEmpty(flash)) {
				flash = "1";
			}
			int rotate;
			switch (flash) {
				default:
				case "1":
					rotate = ExifInterface.ORIENTATION_NORMAL;
					break;
				case "6":
					rotate = ExifInterface.ORIENTATION_ROTATE_90;
					break;
				case "3":
					rotate = ExifInterface.ORIENTATION_ROTATE_180;
					break;
				case "8":
					rotate = ExifInterface.ORIENTATION_ROTATE_270;
					break;
			}

			return rotate;
		}

		return ExifInterface.ORIENTATION_NORMAL;
	}


	private String buildUploadExtend() {
		JsonObject jsonObject = new JsonObject();
		// songID is the music id except when mLocalMusic is 1, when it is "0". All values are
		// written as strings, and the orientation comes from the cover file's EXIF.
		jsonObject.addProperty("songID", localVideo.edit.getTarget().mLocalMusic != 1
				? String.valueOf(localVideo.edit.getTarget().musicId) : "0");
		jsonObject.addProperty("songName", orEmpty(localVideo.edit.getTarget().musicName));
		jsonObject.addProperty("artistName", orEmpty(localVideo.edit.getTarget().artistName));
		jsonObject.addProperty("snapshotOrientation", String.valueOf(getExifOrientation(localVideo.expose.getTarget().cover)));
		return jsonObject.toString();
	}

	private String buildStatExtend() {
		JsonObject jsonObject = new JsonObject();
		// Both times are sent as strings; bs2UploadTime is the value uploadVideoInfo stored just
		// before the request.
		jsonObject.addProperty("uploadBs2Ct", String.valueOf(exposeInfo.bs2UploadTime));
		jsonObject.addProperty("compoundCt", String.valueOf(exposeInfo.exportTime));
		return jsonObject.toString();
	}

	/**
	 * Fetches credentials on the io scheduler and converts them there with OssUploadParams.obtain,
	 * then checks them on the main thread. A null result, fewer than two file names or any error
	 * fails through onParamsFail.
	 */
	private void requestUploadParams() {
		Disposable disposable = UploadApiClient.getInstance().requestOssSts()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.map(new Function() {
					@Override
					public Object apply(Object o) throws Exception {
						return toUploadParams((OssInfoBean) o);
					}

					public OssUploadParams toUploadParams(OssInfoBean bean) throws Exception {
						return OssUploadParams.obtain(bean);
					}
				})
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						handleParams((OssUploadParams) o);
					}

					public void handleParams(OssUploadParams params) throws Exception {
						//接口请求成功后，校验参数，进行下一步操作
						if (params == null || params.fileNameList.size() < 2) {
							onParamsFail("params is error!");
							return;
						}
						startUpload(params);
					}
				}, new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						handleError((Throwable) o);
					}

					public void handleError(Throwable throwable) throws Exception {
						onParamsFail(throwable.getMessage());
						throwable.printStackTrace();
					}
				});
		disposables.add(disposable);
	}

	private void startTimeout() {
		// Single.timer emits on RxJava's computation scheduler, so onTimeout and the status 35 it
		// raises run off the main thread.
		timeoutDisposable = Single.timer(60L, TimeUnit.SECONDS)
				.subscribe(this::onTimeout);
	}

	private void onTimeout(Long aLong) throws Exception {
		MLog.info(TAG, "timeoutStart Service upload time out!");
		onStatus(35, new Bundle());
	}

	/**
	 * The failure text reaches the callback under the message key.
	 */
	private void onParamsFail(String msg) {
		MLog.error(TAG, "fetchUploadParamsFail   msg:" + msg);
		Bundle bundle = new Bundle();
		bundle.putString("message", msg);
		onStatus(35, bundle);
	}

	@Override
	public void onProgress(int progress) {
		// Any progress report cancels the timer, so a timeout happens only when 60 seconds pass
		// after the start with no progress report.
		super.onProgress(progress);
		cancelTimeout();
	}

	private void cancelTimeout() {
		// Does nothing when no timer was started or when it has already ended.
		if (timeoutDisposable != null && !(timeoutDisposable.isDisposed())) {
			MLog.info(TAG, "onProgress disposable timer!");
			timeoutDisposable.dispose();
		}
	}
}
