/*
 * Answers Flutter calls on one method channel with Android-side data: environment setting, request
 * headers, local audio files, filter effects, album photo data, logging, statistics and plain HTTP
 * GETs. register builds the channel and a single handler that keeps the registrar for context and
 * activity access, and onMethodCall dispatches on the method name, replying through the Result
 * either at once or later from a callback. Lists go back to Dart as Gson JSON strings. The local
 * music list is cached in the instance after its first non-empty query.
 */
package com.yy.flutter.plugins;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.util.HiidoUtils;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.component.filter.FilterFragment;
import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.obmevel.camera.main.camera.filter.FilterModel;
import com.obmevel.utils.EnvUriSetting;
import com.obmevel.utils.PinyinUtils;
import com.obmevel.utils.TextLengthUtil;
import com.yy.mobile.http.OkhttpClientMgr;
import com.yy.mobile.util.log.MLog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import tv.athena.util.ChannelUtils;
import tv.athena.util.DeviceUtils;
import tv.athena.util.VersionUtil;

public class YoYiProviderPlugin implements MethodCallHandler {
  private final Registrar registrar;
  private final Gson gson;

  private YoYiProviderPlugin(Registrar registrar) {
    this.registrar = registrar;
    this.gson = new Gson();
  }

  /**
   * Plugin registration.
   */
  static void register(Registrar registrar) {
    // The Dart side must open this same channel name for its calls to reach this handler.
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "yoyi_provider_plugin");
    channel.setMethodCallHandler(new YoYiProviderPlugin(registrar));
  }

  @Override
  public void onMethodCall(MethodCall call, final Result result) {
    switch (call.method) {
      case "api_get_uri_setting":
        // Sends the enum constant's position rather than its name, so reordering EnvUriSetting
        // constants changes the integer Dart receives.
        result.success(EnvUriSetting.getUriSetting().ordinal());
        break;
      case "api_get_common_headers":
        result.success(getCommonHeaders());
        break;
      case "api_get_music_info":
        result.success(getMusicInfo((String) call.argument("musicPath")));
        break;
      case "api_get_local_music_list":
        // The two bounds are compared against MediaStore durations, which are in milliseconds.
        result.success(getLocalMusicList((int) call.argument("minDuration"), (int) call.argument("maxDuration")));
        break;
      case "api_get_filter_list":
        FilterModel.getInstance().getFilterList((effectList) -> replyEffectList(result, effectList));
        break;
      case "api_get_photo_data_list":
        if (call.hasArgument("albumId")) {
          // The argument arrives as an Integer and is widened to long for the AlbumModel lookup
          // and for each PhotoData.
          final long albumId = (int) call.argument("albumId");
          AlbumEntity albumEntity = AlbumModel.getInstance().getAlbum(albumId);
          if (albumEntity != null) {
            List<PhotoData> photoDataList = new ArrayList<>(albumEntity.photoList.size());
            for (PhotoEntity photo : albumEntity.photoList) {
              Location location = new Location(photo.getCountry(), photo.getProvince(), photo.getCity(),
                      photo.getDistrict(), photo.getStreet(),
                      String.valueOf(photo.getLongitude()), String.valueOf(photo.getLatitude()),
                      String.valueOf(photo.getAltitude()));
              Weather weather = new Weather(String.valueOf(photo.getTemperature()), String.valueOf(photo.getPressure()), String.valueOf(photo.getHumidity()),
                      String.valueOf(photo.getWind_direction()), String.valueOf(photo.getWind_speed()),
                      String.valueOf(photo.getWeather_code()));
              // The first six EXIF values stay empty; only width, height and the two timestamps
              // come from the photo.
              EXIF exif = new EXIF("", "", "", "", "", "",
                      String.valueOf(photo.getWidth()), String.valueOf(photo.getHeight()),
                      String.valueOf(photo.getShotTimestamp()), String.valueOf(photo.getModifyTimestamp()));
              photoDataList.add(new PhotoData(albumId, location, weather, exif));
            }
            result.success(gson.toJson(photoDataList));
          } else {
            // An unknown album id becomes a Flutter error with code "0" and message "nodata".
            result.error("0", "nodata", null);
          }
        }
        break;
      case "api_choose_more_filter":
        final String cover = (String) call.argument("cover");

        Bundle args = new Bundle();
        args.putInt("entry_key", 3);
        FilterFragment fragment = FilterFragment.newInstance(args);
        FilterModel.getInstance().setFilterJsonPath(cover);
        // The reply waits until the user picks a filter in the fragment; the cast below requires
        // the hosting activity to be a BaseActivity.
        fragment.onFilterSelected((filterInfo) -> replyEffect(result, filterInfo));
        BaseActivity baseActivity = (BaseActivity) registrar.activity();
        fragment.show(baseActivity.getSupportFragmentManager(), FilterFragment.class.getSimpleName());
        break;
      case "api_log":
        String msg = (String) call.argument("msg");
        String tag = (String) call.argument("tag");
        String logType = (String) call.argument("logType");
        // One-letter codes w, e, v, i and d choose the MLog level; any other value logs nothing
        // yet still replies success.
        if (logType.equals("w")) {
          MLog.warn(tag, msg);
        } else if (logType.equals("e")) {
          MLog.error(tag, msg);
        } else if (logType.equals("v")) {
          MLog.verbose(tag, msg);
        } else if (logType.equals("i")) {
          MLog.info(tag, msg);
        } else if (logType.equals("d")) {
          MLog.debug(tag, msg);
        }
        result.success("Logged Success!");
        break;
      case "api_send_event_statistic":
        String eventId = (String) call.argument("eventId");
        String label = (String) call.argument("label");
        Map<String, String> properties = (Map<String, String>) call.argument("properties");
        sendStatistic(eventId, label, properties);
        break;
      case "api_http_get":
        String url = (String) call.argument("url");
        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = OkhttpClientMgr.getIns().getOkHttpClient(4);
        // OkHttp runs the request and its callbacks off the calling thread, so each reply is
        // posted back to the main looper, where Flutter expects channel replies.
        okHttpClient.newCall(request).enqueue(new Callback() {
          @Override
          public void onFailure(Call e, IOException e1) {
            // Failure reaches Dart as an empty string, the same value as an empty body.
            new Handler(Looper.getMainLooper()).post(() -> result.success(""));
          }

          @Override
          public void onResponse(Call e, Response response) throws IOException {
            // The body is read fully on the callback thread before the switch, and is passed back
            // whatever the HTTP status.
            final String body = response.body().string();
            new Handler(Looper.getMainLooper()).post(() -> result.success(body));
          }
        });
        break;
      default:
        result.notImplemented();
    }
  }

  /**
   * Converts each LocalEffectItem to an EffectInfo and replies with the JSON array in list order;
   * a null list replies the "nodata" error, while an empty one replies "[]".
   */
  private void replyEffectList(Result result, List<LocalEffectItem> effectList) {
    if (effectList != null) {
      List<EffectInfo> infos = new ArrayList<>(effectList.size());
      for (int i = 0; i < effectList.size(); i++) {
        infos.add(EffectInfo.from(effectList.get(i)));
      }
      result.success(gson.toJson(infos));
    } else {
      result.error("0", "nodata", null);
    }
  }

  private void replyEffect(Result result, LocalEffectItem effectItem) {
    result.success(gson.toJson(EffectInfo.from(effectItem)));
  }

  private static String getMusicStoreDir() {
    // Folder under TextLengthUtil's storage dir; getLocalMusicList drops any track whose path
    // contains this string.
    return TextLengthUtil.getStorageDir() + File.separator + "musicstore";
  }

  /**
   * Cache filled by the first getLocalMusicList call that finds tracks; it lives as long as this
   * handler.
   */
  private List<MusicStoreInfoData> musicList = new ArrayList<>();

  private String getLocalMusicList(int minDuration, int maxDuration) {
    // Only an empty cache triggers a query, so once filled, later calls return the same list and
    // ignore their duration bounds.
    if (musicList.isEmpty()) {
      Cursor mCursor = registrar.context().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
              MediaStore.Audio.Media.TITLE + " asc");
      if (mCursor != null) {
        final String model = android.os.Build.MODEL;
        // TreeMap orders groups by char value: '&' (38) comes before digits, and digits before
        // lowercase letters, so symbols, then numbers, then letters.
        Map<Character, Set<MusicStoreInfoData>> map = new TreeMap<>();
        while (mCursor.moveToNext()) {
          MusicStoreInfoData info = new MusicStoreInfoData();
          long id = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Audio.Media._ID));
          String title = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
          String artist = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
          String musicPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
          long musicDuration = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
          String artUrl = getAlbumArt(mCursor.getInt(mCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
          // 200 ms is added to each bound before the sign is dropped: minDuration 3000 keeps
          // tracks from 3200 ms, so a 3100 ms track is skipped, and minDuration -500 gives 300.
          if (musicPath.contains(getMusicStoreDir())
                  || musicDuration < Math.abs(minDuration + 200) || musicDuration > Math.abs(maxDuration + 200)) {
            MLog.info("YoYiProviderPlugin", "filter musicPath[" + musicPath + "] musicDuration [" + musicDuration + "]");
            continue;
          }

          int is_music = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));

          info.id = id;
          info.name = title;
          info.singer = artist;
          info.musicPath = musicPath;
          info.imgUrl = "file://" + artUrl;
          info.isLocalMusic = 1;
          info.musicDuration = (int) musicDuration;

          // A row counts as music when IS_MUSIC is non-zero, or always on one named device model;
          // the path must also pass isValidPath and end in .mp3.
          if ((is_music != 0 || "M5 Note".equals(model)) && TextLengthUtil.isValidPath(musicPath)) {
            // 过滤非MP3
            if (isMp3(musicPath)) {
              Character key = getSortKey(info.name);
              if (map.get(key) != null) {
                map.get(key).add(info);
              } else {
                // LinkedHashSet keeps the cursor's title order; MusicStoreInfoData does not
                // override equals, so every row is kept even when titles repeat.
                Set<MusicStoreInfoData> set = new LinkedHashSet<>();
                set.add(info);
                map.put(key, set);
              }
            }
          }
        }
        mCursor.close();
        // Groups are flattened in key order into the cache, so the reply is sorted by grouping
        // character and then by title.
        for (Set<MusicStoreInfoData> list : map.values()) {
          musicList.addAll(list);
        }
      }
    }
    return gson.toJson(musicList);
  }

  private static boolean isMp3(String path) {
    // Null or empty paths are not MP3; the check ignores case, so "SONG.MP3" passes.
    if (path != null && path.length() > 0) {
      return path.toLowerCase().endsWith(".mp3");
    }

    return false;
  }

  /**
   * Reads the album_art column of the album row with this id; returns null when no row or column
   * comes back, and closes the cursor in both cases.
   */
  private String getAlbumArt(int album_id) {
    String mUriAlbums = "content://media/external/audio/albums";
    String[] projection = new String[]{"album_art"};
    Cursor cur = registrar.context().getContentResolver().query(
            Uri.parse(mUriAlbums + "/" + Integer.toString(album_id)),
            projection, null, null, null);
    String album_art = null;
    if (cur != null && cur.getCount() > 0 && cur.getColumnCount() > 0) {
      cur.moveToNext();
      album_art = cur.getString(0);
    }
    if (cur != null) {
      cur.close();
    }
    return album_art;
  }

  /**
   * Picks the grouping character from a title's first char: an ideograph in the common CJK block
   * maps to the first char of its pinyin, other letters are lowercased, digits kept, and empty
   * titles or anything else become '&'. For example "Hello" gives 'h', "7 Days" gives '7',
   * "(Live)" gives '&'.
   */
  private char getSortKey(String sortKeyString) {
    if (TextUtils.isEmpty(sortKeyString)) {
      return '&';
    }

    String key = sortKeyString.substring(0, 1);
    if (key.matches("[\\u4e00-\\u9fa5]+")) {
      key = toPinyin(key);
      return key.charAt(0);
    } else if (Character.isLetter(key.charAt(0))) {
      return Character.toLowerCase(key.charAt(0));
    } else if (Character.isDigit(key.charAt(0))) {
      return key.charAt(0);
    }
    return '&';
  }

  /**
   * 汉字转拼音
   */

  private String toPinyin(String str) {
    return PinyinUtils.toPinyin(str);
  }


  @SuppressLint("DefaultLocale")
  private HashMap<String, String> getCommonHeaders() {
    // Every value is put as a string, so Dart receives a map of strings; netType is formatted with
    // %d, which is why the default-locale lint is suppressed.
    HashMap<String, String> headers = new HashMap<>();
    VersionUtil.Version version = VersionUtil.getVersion(registrar.context());

    headers.put("compAppid", "YOUR_APP_ID");
    headers.put("stype", String.valueOf(1));
    headers.put("version", version.getVersionName());
    headers.put("hdid", HiidoUtils.getHiidoValue());
    headers.put("machine", DeviceUtils.getPhoneModel());
    headers.put("osVersion", DeviceUtils.getOsVersion());
    headers.put("country", DeviceUtils.getCountry());
    headers.put("language", DeviceUtils.getLanguage());
    headers.put("netType", String.format("%d", NetStateHolder.getNetType(registrar.context())));
    headers.put("channel", ChannelUtils.getChannel(registrar.context()));
    headers.put("User-Agent", "Platform/Android" + Build.VERSION.RELEASE + " APP/" + "YOUR_APP_ID"
            + version.getVersionName() + " Model/" + Build.MODEL + " Browser/None");

    return headers;
  }

  /**
   * Returns JSON with only name and musicDuration taken from file metadata; other fields keep
   * MusicStoreInfoData defaults, and parseInt needs the duration metadata to be a decimal string.
   */
  private String getMusicInfo(String musicPath) {
    MusicStoreInfoData musicInfo = new MusicStoreInfoData();
    MediaMetadataRetriever retr = null;
    try {
      retr = new MediaMetadataRetriever();
      retr.setDataSource(musicPath);
      String musicName = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
      String musicDuration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      musicInfo.name = musicName;
      musicInfo.musicDuration = Integer.parseInt(musicDuration);
      return gson.toJson(musicInfo);
    } finally {
      if (retr != null) {
        try {
          retr.release();
        } catch (IOException e) {
          // Releasing declares IOException from API 29; nothing is left to free then.
        }
      }
    }
  }

  private void sendStatistic(String eventId, String label, Map<String, String> map) {
    // Forwards event id, label and property map unchanged to the HiidoStatisticApi core obtained
    // from CoreFactory.
    CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(), eventId, label, map);
  }

}
