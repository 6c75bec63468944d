/*
 * Third-party login kinds, each with a fixed name string that getName returns.
 */
package com.obmevel.baseapi.user;

public enum  ThirdType {

    SINA("weibo"),
    QQ("qq"),
    MI(""),
    None(""),
    WECHAT("wechat"),
    Twitter("twitter");

    private String name;

    ThirdType(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

}
