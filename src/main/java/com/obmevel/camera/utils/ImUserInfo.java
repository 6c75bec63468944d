/*
 * Mutable holder for a user's profile fields with a readable toString. String fields start empty
 * rather than null, gender starts null, province and city start at -1, and the other numbers start
 * at 0.
 */
package com.obmevel.camera.utils;

import com.obmevel.camera.userinfo.Gender;

public class ImUserInfo {

    public long                userId;
    public String              nickName       = "";
    public String              signature      = "";
    public Gender gender;
    public int                 birthday;
    public int area;
    public int province = -1;
    public int city = -1;
    public String              description    = "";


    @Override
    public String toString() {
        return "ImUserInfo{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", signature='" + signature + '\'' +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", area=" + area +
                ", province=" + province +
                ", city=" + city +
                ", description='" + description + '\'' +

                '}';
    }



}
