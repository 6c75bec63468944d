/*
 * Shared sign-in result codes, declared as interface constants. Implementing classes such as
 * SignDetailResp can refer to them unqualified.
 */
package com.obmevel.camera.artist;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 签到有关协议通用codes
 */
public interface SignCodes {

    Uint32 codeOk = new Uint32(1);//成功
    Uint32 codeFail = new Uint32(2);//失败
    Uint32 codeRetry = new Uint32(5);//重试
    Uint32 codeTimeout = new Uint32(6);//超时
    Uint32 codeCancel = new Uint32(7);//取消

}
