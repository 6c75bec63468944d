/*
 * Plain holder for two int positions and a string value.
 */
package com.obmevel.camera.data.bean;

public class TitleInfo {

    public int mFstPos;
    public int mSecPos;
    public String mStrVal;

}
