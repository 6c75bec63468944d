package com.obmevel.camera.profile.event;

/**
 * The profile page switches from the server: the sign and renpingzhi switch values and whether the
 * game entry shows.
 */
public final class ProfileSwitchEvent {
    public final String sign;
    public final String renpingzhi;
    public final int showGame;

    public ProfileSwitchEvent(String sign, String renpingzhi, int showGame) {
        this.sign = sign;
        this.renpingzhi = renpingzhi;
        this.showGame = showGame;
    }
}
