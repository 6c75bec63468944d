/*
 * Shows the signed-in user's nickname as the title and avatar URL as the subtitle of an album
 * title view. loadUserInfo reads the current user from IUserService when the session is valid.
 * onUserInfoChanged repeats the same display for each UserInfoHolder posted on the bus, on the
 * Android main thread. Bus delivery follows onEventBind and onEventUnBind through
 * UserInfoPresenterBinder.
 */
package com.obmevel.camera.main.camera.album.presenter;

import com.obmevel.baseapi.service.user.IUserService;
import com.obmevel.baseapi.service.user.IUserInfo;
import com.obmevel.baseapi.service.user.UserInfoHolder;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.camera.main.camera.album.view.AlbumTitleView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class UserInfoPresenter extends BasePresenter<AlbumTitleView> {

    private EventBinder eventBinder;

    /**
     * Looked up from ServiceManager in the constructor and looked up again on every loadUserInfo.
     */
    public IUserService userService;

    public UserInfoPresenter() {
        userService = ServiceManager.getInstance().getService(IUserService.class);
    }

    /**
     * Nothing changes while the session is invalid. A valid session without a current user blanks
     * the title and leaves the subtitle as it was.
     */
    public void loadUserInfo() {
        if (LoginUtils.isSessionValid()) {
            userService = ServiceManager.getInstance().getService(IUserService.class);
            IUserInfo userInfo = userService.getCurrentUser();
            if (userInfo != null) {
                showUserInfo(userInfo.getNickName(), userInfo.getAvatarUrl());
            } else {
                view.showTitle("");
            }
        }
    }

    private void showUserInfo(String nickName, String avatarUrl) {
        // The avatar URL is shown as subtitle text.
        view.showTitle(nickName);
        view.showSubtitle(avatarUrl);
    }


    @BusEvent
    public void onUserInfoChanged(UserInfoHolder holder) {
        // Events without user info are ignored.
        if (holder.getUserInfo() == null) {
            return;
        }
        // subscribeOn moves the subscription, and with it the single emission and the consumer,
        // onto the main thread, so the view is updated there whichever thread delivered the event.
        Observable.just(holder.getUserInfo()).subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(userInfo -> {
                    if (userInfo != null) {
                        showUserInfo(userInfo.getNickName(), userInfo.getAvatarUrl());
                    }
                });
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused for every rebind.
        if (eventBinder == null) {
            eventBinder = new UserInfoPresenterBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
