/*
 * Sets up a class with a private constructor whose single instance is made on demand through a
 * LazySingleton, which delegates newInstance to createInstance.
 */
package com.obmevel.camera.main.camera.imageprocess;

import com.obmevel.basesdk.LazySingleton;

public class ImageProcessor {

    private static LazySingleton<ImageProcessor> instance = new LazySingleton<ImageProcessor>() {
        @Override
        protected ImageProcessor newInstance() {
            return createInstance();
        }

        protected ImageProcessor createInstance() {
            return new ImageProcessor();
        }
    };

    private ImageProcessor() {
    }
}
