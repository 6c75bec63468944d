/*
 * Listener that receives an environment setting when it changes; extends CoreMarker.
 */
package com.obmevel.baseapi.uriprovider;

import com.obmevel.baseapi.core.CoreMarker;

public interface EnvUriListener extends CoreMarker {

    void onEnvChanged(EnvUriSetting uriSetting);

}
