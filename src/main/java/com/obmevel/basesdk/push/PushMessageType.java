/*
 * Holds push message type codes, which SOURCE retention keeps in source only.
 */
package com.obmevel.basesdk.push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PushMessageType {
	/**
	 * 互动审核（发布&撤回）状态通知
	 */
	int TYPE_PUBLISH_STATUS = 100000;
}
