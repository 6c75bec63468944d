/*
 * Singleton Retrofit repository for effect data over EffectApi. It picks the base host from the
 * current environment, supplies the app key, device id and device model that requests and the
 * loaders use, and downloads effect archives to files. A download streams the response body into
 * the target path and emits the written File. Any failure in that chain reaches subscribers
 * wrapped in a new Throwable.
 */
package com.obmevel.camera.main.camera.edit.effect;

import android.os.Build;

import com.obmevel.baseapi.uriprovider.EnvUriSetting;
import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.basesdk.util.DeviceInfoHelper;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.obmevel.camera.main.camera.record.game.data.GameData;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

public class EffectDataRepository extends BaseDataRepository<EffectApi> {
  /**
   * Built lazily on the first getInstance call; the private constructor blocks other instances.
   */
  private static LazySingleton<EffectDataRepository> instanceHolder =
      new LazySingleton<EffectDataRepository>() {
        @Override
        protected EffectDataRepository newInstance() {
          return new EffectDataRepository();
        }
      };

  public static EffectDataRepository getInstance() {
    return instanceHolder.get();
  }

  private EffectDataRepository() {
  }

  @Override
  protected EnvHostProvider getEnvHost() {
    // Gives the base host for each environment; the dev and test environments share one host.
    return new EnvHostProvider() {
      @Override
      public String devHost() {
        return "http://test-server.example/";
      }

      @Override
      public String productHost() {
        return "http://server.example/";
      }

      @Override
      public String testHost() {
        return "http://test-server.example/";
      }
    };
  }

  @Override
  protected Class<EffectApi> getType() {
    return EffectApi.class;
  }

  final String getAppKey() {
    // The product environment gets its own key, and every other environment gets the test key.
    if (env == EnvUriSetting.Product) {
      return "YOUR_PRODUCT_APP_KEY";
    }
    return "YOUR_TEST_APP_KEY";
  }

  final String getDeviceId() {
    DeviceInfoHelper helper = DeviceInfoHelper.get(BasicConfig.getInstance().getAppContext());
    return helper.getDeviceId();
  }

  public Observable<EffectDataResult> getEffectData() {
    return api.getFilterEffects(getDeviceId(), 2, getDeviceModel());
  }

  public Observable<GameData> getExpressionData() {
    return api.getExpressions(getDeviceId(), 2, getDeviceModel());
  }

  public Observable<EffectDataResult> getDecalData() {
    return api.getDecalEffects(getDeviceId(), 2, getDeviceModel());
  }

  final String getDeviceModel() {
    return Build.MODEL;
  }

  /**
   * Defers the write until subscription, so nothing touches disk until the download chain is
   * subscribed.
   */
  private Observable<File> createFileObservable(final Response<ResponseBody> body, final String filename) {
    return Observable.create(e -> writeResponseToFile(filename, body, e));
  }

  private static void writeResponseToFile(String filename, Response<ResponseBody> body, ObservableEmitter<File> e)
      throws Exception {
    try {
      File file = new File(filename);
      // Creates missing parent directories before the sink opens the file.
      file.getParentFile().mkdirs();

      BufferedSink source = Okio.buffer(Okio.sink(file));
      source.writeAll(body.body().source());// 下载到本地
      source.close();

      e.onNext(file);
      e.onComplete();
    } catch (IOException ex) {
      MLog.error(TAG, "saveFile fail", ex);
      e.onError(ex);
    }
  }

  public Observable<File> downloadEffectZip(final String url, final String targetFile) {
    MLog.info(TAG, "downloadEffectZip [url:%s]", url);
    // The response is flattened into the file write, and errors from either stage pass through
    // wrapError.
    return api.downloadZip(url)
        .flatMap(response -> downloadAndSave(targetFile, response))
        .onErrorResumeNext(
            (io.reactivex.functions.Function<Throwable, ObservableSource<? extends File>>) e-> wrapError(e)
        );
  }

  private ObservableSource downloadAndSave(String targetFile, Response<ResponseBody> body) throws Exception {
    return EffectDataRepository.this.createFileObservable(body, targetFile);
  }

  private static ObservableSource wrapError(Throwable e) throws Exception {
    // The original throwable becomes the cause of a new Throwable, so subscribers must unwrap it
    // to see the underlying failure.
    return Observable.error(new Throwable(e));
  }

  private static final String TAG = "EffectDataRepository";
}
