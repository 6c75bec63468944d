/*
 * Mutable box for one long timestamp, zero until assigned; only the default constructor.
 */
package com.obmevel.camera.main.camera.album.holder;

/**
 * Timestamp holder.
 */

public class TimestampHolder {

  public long timestamp;
}
