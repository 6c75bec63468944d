package com.duowan.c4.api.proxy;

import com.duowan.c4.ClientCertBase;

/**
 * A proxy of {@link android.webkit.ClientCertRequest}.
 */
public abstract class ClientCertCallback extends ClientCertBase {
}
