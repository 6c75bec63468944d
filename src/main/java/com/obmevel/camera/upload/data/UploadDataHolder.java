/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.obmevel.camera.upload.data;

public class UploadDataHolder {
}
