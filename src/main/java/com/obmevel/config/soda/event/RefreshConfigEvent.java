package com.obmevel.config.soda.event;

/**
 * 用于触发配置刷新
 */
public class RefreshConfigEvent {
}
