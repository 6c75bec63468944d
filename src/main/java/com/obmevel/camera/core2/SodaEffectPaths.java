/*
 * Holds fixed file paths for effect packages and personal logo images, built from the app root
 * directory and the external storage directory. The constructor is private, and the only place
 * that creates an instance is the LazySingleton holder's newInstance.
 */
package com.obmevel.camera.core2;

import android.os.Environment;

import com.obmevel.basesdk.LazySingleton;
import com.yy.mobile.config.BasicConfig;

import java.io.File;

public class SodaEffectPaths {
    private static LazySingleton<SodaEffectPaths> instanceHolder = new LazySingleton<SodaEffectPaths>() {
        @Override
        protected SodaEffectPaths newInstance() {
            return new SodaEffectPaths();
        }
    };

    /**
     * Evaluated when the instance is built, so BasicConfig must already have its root directory by
     * then, and later changes to it are not seen. The fields below depend on declaration order,
     * because each one reads fields declared above it.
     */
    private final String effectRootDir = BasicConfig.getInstance().getRootDir() + File.separator + "sodaEffect";
    private final String myEffectZipName = "myeffect.zip";
    private final String logoShakeZipName = "logo_shake.zip";
    private final String personLogoEffectDir = effectRootDir + File.separator + "personLogoEffect";
    private final String defaultEffectPath = effectRootDir + File.separator + "effect0.ofeffect";
    /**
     * Same file name as defaultEffectPath but one level deeper, e.g.
     * root/sodaEffect/personLogoEffect/effect0.ofeffect.
     */
    private final String personLogoEffectPath = personLogoEffectDir + File.separator + "effect0.ofeffect";
    private final String personTagLogoPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "yoyi/personalogo"
            + File.separator
            + "personaltaglogo.png";

    private final String personTagLogoRightPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "yoyi/personalogo"
            + File.separator
            + "personaltaglogoright.png";

    /**
     * The parent directory of both logo image paths above.
     */
    private final String personalLogoDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "yoyi/personalogo";

    private SodaEffectPaths() {

    }
}
