/*
 * Empty interface declaring no methods, usable only as a type tag.
 */
package com.obmevel.camera.upload.log;

public interface UploadEventMarker {
}
