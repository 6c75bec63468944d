/*
 * Singleton repository for user profiles, fans and settings over UserInfoApi. Each method
 * serializes a request bean to JSON and sends it as data, with a fixed appId and the value from
 * LoginUtils.getUserId as sign. It then maps the ResultRoot reply: code 0 with the expected
 * payload is emitted, and anything else throws IllegalStateException on the error path. Profile
 * fetches, updates and login replies are written to UserInfoStore before they are emitted, so the
 * store is already current when subscribers see the result.
 */
package com.obmevel.camera.data.http;

import com.obmevel.basesdk.data.UserInfoStore;
import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.camera.artist.FansData;
import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.data.bean.UpdateUserInfoReq;
import com.obmevel.camera.data.bean.UserInfosReq;
import com.obmevel.camera.data.bean.UserSettings;
import com.obmevel.camera.uri.UriConfig;
import com.obmevel.camera.userinfo.UserInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * <p>
 * 网络请求类
 */
public class UserInfoRespository extends BaseDataRepository<UserInfoApi> {

    private UserInfoRespository() {

    }

    /**
     * Dev and test share userApiUrl, while production uses the secondary URL.
     */
    @Override
    protected EnvHostProvider getEnvHost() {
        return new EnvHostProvider() {
            @Override
            public String devHost() {
                return UriConfig.userApiUrl;
            }

            @Override
            public String testHost() {
                return UriConfig.userApiUrl;
            }

            @Override
            public String productHost() {
                return UriConfig.userApiSecondaryUrl;
            }
        };
    }

    @Override
    protected Class<UserInfoApi> getType() {
        return UserInfoApi.class;
    }


    /**
     * Unlike CaseModuleRespository.getApi this is private, so only this class calls through it; it
     * reads the api of the holder's instance.
     */
    private UserInfoApi getApi() {
        return Holder.INSTANCE.api;
    }


    public static UserInfoRespository getIns() {
        return Holder.INSTANCE;
    }


    /**
     * Returns user info from server
     */
    public Observable<UserInfo> getUserInfos(long uid) {
        String data = new UserInfosReq(uid).toJson();
        return getApi().getUserInfos("YOUR_APP_ID", LoginUtils.getUserId(), data)
                .map(rootResp -> {
                    // Needs a non-empty userInfos list and keeps only the first entry, so a reply
                    // with three users yields the first. If rootResp.data is null, the dereference
                    // throws NullPointerException, which also reaches onError.
                    if (rootResp.data.code == 0 && rootResp.data.userInfos != null && !rootResp.data.userInfos.isEmpty()) {
                        UserInfo info = rootResp.data.userInfos.get(0);
                        UserInfoStore.getInstance().saveUserInfo(info, true);
                        return info;
                    } else {
                        throw new IllegalStateException("Response is Not except! " + rootResp);
                    }
                });
    }

    /**
     * Each UserInfo is wrapped in a FansData in the order the server sent them, and nothing is
     * saved to UserInfoStore here.
     */
    public Observable<List<FansData>> getUserFansList(long uid) {
        String data = new UserInfosReq(uid).toJson();
        return getApi().getUserFansList("YOUR_APP_ID", LoginUtils.getUserId(), data)
                .map(rootResp -> {
                    // An empty fans list is a valid result, so a user with no fans gets an empty
                    // list.
                    if (rootResp.data.code == 0 && rootResp.data.userInfos != null) {

                        // Sized to the reply's count up front, so the list does not have to grow
                        // while filling.
                        List<FansData> fans = new ArrayList<>(rootResp.data.userInfos.size());
                        for (UserInfo info : rootResp.data.userInfos) {
                            fans.add(new FansData(info));
                        }
                        return fans;
                    } else {
                        throw new IllegalStateException("Response is Not except! " + rootResp);
                    }
                });
    }

    public Observable<UserInfo> updateUserInfo(UpdateUserInfoReq userInfoReq, File file) {
        String data = JsonUtils.toJson(userInfoReq);
        MultipartBody.Part partFilePart = null;
        // Without a file, partFilePart stays null and only the three text parts are sent. With a
        // file, the part is named files and its filename is the uid, an underscore and the local
        // name, so uid 42 and a.jpg give 42_a.jpg. userInfoReq.userInfo is only dereferenced on
        // this branch.
        if (file != null) {
            partFilePart =
                    MultipartBody.Part.createFormData("files", userInfoReq.userInfo.uid + "_" + file.getName(),
                            MultipartBody.create(MediaType.parse("image/*"), file));
        }

        return getApi().updateUserInfo(MultipartBody.Part.createFormData("appId", "YOUR_APP_ID"),
                MultipartBody.Part.createFormData("sign", LoginUtils.getUserId()),
                MultipartBody.Part.createFormData("data", data), partFilePart).map(rootResp -> {
            // Succeeds only on code 0 with a returned userInfo, which then overwrites the stored
            // copy.
            if (rootResp.data.code == 0 && rootResp.data.userInfo != null) {

                UserInfo userInfo = rootResp.data.userInfo;
                UserInfoStore.getInstance().saveUserInfo(userInfo, true);
                return userInfo;
            } else {
                throw new IllegalStateException("Response is Not except! " + rootResp);
            }
        });
    }

    public Observable<UserInfo> loginSuccess(UserInfo userInfo) {
        // The UserInfo is wrapped in the same UpdateUserInfoReq bean that updateUserInfo sends,
        // but here it goes as text parts only.
        UpdateUserInfoReq userInfoReq = new UpdateUserInfoReq(userInfo);

        String data = JsonUtils.toJson(userInfoReq);
        return getApi().loginSuccess(
                MultipartBody.Part.createFormData("appId", "YOUR_APP_ID"),
                MultipartBody.Part.createFormData("sign", LoginUtils.getUserId()),
                MultipartBody.Part.createFormData("data", data)).map(root -> {
            if (root.data.code == 0 && root.data.userInfo != null) {
                UserInfo updatedInfo = root.data.userInfo;
                UserInfoStore.getInstance().saveUserInfo(updatedInfo, true);
                return updatedInfo;
            } else {
                throw new IllegalStateException("Response is Not except! " + root);
            }
        });

    }

    /**
     * The uid goes into the data JSON through UserInfosReq, the same request bean used by the
     * profile and fans calls.
     */
    public Observable<UserSettings> getUserSettings(long uid) {
        String data = new UserInfosReq(uid).toJson();
        return getApi().getUserSettings("YOUR_APP_ID", LoginUtils.getUserId(), data)
                .map(rootResp -> {
                    if (rootResp.data.code == 0 && rootResp.data.userSetting != null) {
                        return rootResp.data.userSetting;
                    } else {
                        throw new IllegalStateException("Response is Not except! " + rootResp);
                    }
                });
    }

    /**
     * The request body is built from UserSettings.UpdateReq. The emitted settings come from the
     * reply, not from the argument, so callers get the server's version.
     */
    public Observable<UserSettings> updateUserSettings(long uid, UserSettings userSettings) {
        UserSettings.UpdateReq reqBean = new UserSettings.UpdateReq(userSettings);
        String data = JsonUtils.toJson(reqBean);

        return getApi().updateUserSettings("YOUR_APP_ID",
                LoginUtils.getUserId(), data).map(
                rootResp -> {
                    if (rootResp.data.code == 0 && rootResp.data.userSetting != null) {
                        return rootResp.data.userSetting;
                    } else {
                        throw new IllegalStateException("Response is Not except! " + rootResp);
                    }
                });
    }


    /**
     * INSTANCE is built once, when Holder is first loaded through getIns or getApi.
     */
    private static class Holder {
        private static final UserInfoRespository INSTANCE = new UserInfoRespository();
    }
}
