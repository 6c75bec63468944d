package com.obmevel.baseapi.alert;

/**
 * 容错处理
 */

public interface AlertListener {
}
