package com.duowan.c4.api.proxy;

import com.duowan.c4.MessageHandler;

/**
 * A proxy of {@link android.webkit.HttpAuthHandler}.
 */
public class GeolocationPrompt extends MessageHandler {
}
