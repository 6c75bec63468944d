package com.duowan.c4.api.proxy;

/**
 * A history entry of the Chromium engine's web view.
 */
public abstract class ProxyWebHistoryItem extends HistoryItemBase {
}
