/*
 * ServiceApp holding an app name, the current environment and an environment-to-app-id map; none
 * of these has a setter, and toString is its only method.
 */
package com.obmevel.baseapi.service.protocol;

import java.util.Map;

/**
 * Service app
 *
 */

public class DefaultServiceApp implements ServiceApp {

    private String appName;

    private int currentEnvironment;

    private Map<Integer, Integer> envAppidMap; //   environment - appid

    @Override
    public String toString() {
        return "DefaultServiceApp{" +
                "appName='" + appName + '\'' +
                ", currentEnvironment=" + currentEnvironment +
                ", envAppidMap=" + envAppidMap +
                '}';
    }
}
