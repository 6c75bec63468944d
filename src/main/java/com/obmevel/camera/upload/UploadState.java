/*
 * Tracks an upload run's status flag, starting at initialStatus, together with a list of
 * UploadEntity records.
 */
package com.obmevel.camera.upload;

import java.util.ArrayList;

/**
 * UploadState 暂时不用。
 */

@Deprecated
public class UploadState {

    public static int initialStatus = 0;
    public static int activeStatus = 1;

    public int status =initialStatus;
    public ArrayList<UploadEntity> entities = new ArrayList<>();

}
