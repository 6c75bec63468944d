/*
 * Response type that adds a list of MusicInfo entries to BaseResult and appends that list to its
 * string form.
 */
package com.obmevel.camera.main.camera.record.game.http;

import com.obmevel.basesdk.http.BaseResult;

import java.util.List;

public class MusicDataResult extends BaseResult {
    public List<MusicInfo> data;

    @Override
    public String toString() {
        return super.toString()
               + " \n data = " + data;
    }
}
