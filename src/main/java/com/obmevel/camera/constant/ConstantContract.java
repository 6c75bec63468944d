package com.obmevel.camera.constant;

/**
 * 各发送方或接收方携带类型标示
 *
 */
public interface ConstantContract {
}
