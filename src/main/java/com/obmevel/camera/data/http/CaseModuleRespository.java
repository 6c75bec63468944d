/*
 * Wraps CaseModuleApi calls in a singleton repository that turns each server reply into one value
 * or an error. Every method calls the shared api and then maps the response. Code 0 passes data or
 * message downstream. Any other code throws inside map, so subscribers receive it through onError
 * rather than as a value. Dev and test share one host URL and production uses another.
 */
package com.obmevel.camera.data.http;

import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.camera.data.bean.CaseModuleInfoResp;
import com.obmevel.camera.main.camera.capture.component.slidealbum.AlbumSnapshot;
import com.obmevel.camera.uri.UriConfig;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CaseModuleRespository extends BaseDataRepository<CaseModuleApi> {

    private CaseModuleRespository() {

    }

    @Override
    protected EnvHostProvider getEnvHost() {
        return new EnvHostProvider() {
            @Override
            public String devHost() {
                return UriConfig.configApiTestUrl;
            }

            @Override
            public String testHost() {
                return UriConfig.configApiTestUrl;
            }

            @Override
            public String productHost() {
                return UriConfig.configApiUrl;
            }
        };
    }

    @Override
    protected Class<CaseModuleApi> getType() {
        return CaseModuleApi.class;
    }

    /**
     * Reading this loads SingletonHolder, which builds the one instance on first use; the api
     * returned is that instance's field.
     */
    public static CaseModuleApi getApi() {
        return SingletonHolder.INSTANCE.api;
    }

    public static CaseModuleRespository getIns() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Succeeds only when code is 0 and the list is present and non-empty. For example, code 0 with
     * zero entries still ends in IllegalStateException on the error path.
     */
    public Observable<CaseModuleInfoResp.Data> getCaseModuleInfoList() {
        return getApi().getCaseModuleListResp()
                .map(resp -> {
                    if (resp.code == 0 && resp.data != null && resp.data.list != null
                            && !resp.data.list.isEmpty()) {

                        return resp.data;
                    } else {
                        throw new IllegalStateException("Response is Not except! " + resp);
                    }
                });
    }

    /**
     * With code 0 but no data, this emits a fresh AlbumSnapshot whose name is the string "null".
     * RxJava map may not emit null, so a success always carries an object.
     */
    public Observable<AlbumSnapshot> getAlarm(long albumId) {
        return getApi().getAlarmResp(albumId)
                .map(resp -> {
                    if (resp.code == 0) {
                        if (resp.data == null) {
                            resp.data = new AlbumSnapshot();
                            resp.data.name = "null";
                        }
                        return resp.data;
                    } else {
                        throw new IllegalAccessException("Response is Not except! " + resp);
                    }
                });
    }

    /**
     * Code 0 with no data becomes an empty list for the same reason. The albumId string is passed
     * through unchanged as the albumIds query.
     */
    public Observable<List<AlbumSnapshot>> getAlarmList(String albumId) {
        return getApi().getAlarmsResp(albumId)
                .map(resp -> {
                    if (resp.code == 0) {
                        if (resp.data == null) {
                            resp.data = new ArrayList<>();
                        }
                        return resp.data;
                    } else {
                        throw new IllegalAccessException("Response is Not except! " + resp);
                    }
                });
    }

    /**
     * The AlbumSnapshot fields are passed to addAlarmResp by position, so reordering either
     * argument list changes which query name each value lands under. Code 0 emits the server
     * message.
     */
    public Observable<String> addAlarm(AlbumSnapshot album) {
        return getApi().addAlarmResp(album.albumId,album.coverPath,album.thumbnailPath,album.sortIndex,album.albumType,
                album.photoCount,album.visibility)
                .map(resp -> {
                    if (resp.code == 0) {
                        return resp.message;
                    } else {
                        throw new IllegalAccessException("Response is Not except! " + resp);
                    }
                });
    }

    public Observable<String> removeAlarm(long albumId) {
        return getApi().removeAlarmResp(albumId)
                .map(resp -> {
                    if (resp.code == 0) {
                        return resp.message;
                    } else {
                        throw new IllegalAccessException("Response is Not except! " + resp);
                    }
                });
    }

    /**
     * Uses the same positional argument order as addAlarm but calls alarm/editAlarm; success
     * yields the server message.
     */
    public Observable<String> editAlbum(AlbumSnapshot album) {
        return getApi().editAlarmResp(album.albumId,album.coverPath,album.thumbnailPath,album.sortIndex,album.albumType,
                album.photoCount,album.visibility)
                .map(resp -> {
                    if (resp.code == 0) {
                        return resp.message;
                    } else {
                        throw new IllegalAccessException("Response is Not except! " + resp);
                    }
                });
    }

    /**
     * Emits resp.message on code 0; no other field of the reply reaches the caller.
     */
    public Observable<String> getOfficialPushStatus() {
        return getApi().getOfficialPushStatusResp()
                .map(resp -> {
                    if (resp.code == 0) {
                        return resp.message;
                    } else {
                        throw new IllegalAccessException("Response is Not except! " + resp);
                    }
                });
    }

    public Observable<String> setOfficialPush(boolean status) {
        return getApi().setOfficialPushResp(status)
                .map(resp -> {
                    if (resp.code == 0) {
                        return resp.message;
                    } else {
                        throw new IllegalAccessException("Response is Not except! " + resp);
                    }
                });
    }
    /**
     * The JVM initializes INSTANCE once, when this holder class is first loaded, and class loading
     * keeps concurrent callers from creating a second instance.
     */
    private static class SingletonHolder {
        private static final CaseModuleRespository INSTANCE = new CaseModuleRespository();
    }
}
