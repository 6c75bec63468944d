/*
 * Declares the Sensor interface. getDefaultConfiguration and addConfiguration answer through
 * one-argument callbacks carrying a SensorConfiguration or a Boolean, while removeConfiguration,
 * suspend, resume and configureReadingChangeNotifications expect no reply.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface Sensor extends Interface  {
    public interface GetDefaultConfigurationResponse extends Callbacks.Callback1<SensorConfiguration >  {
    }

    interface AddConfigurationResponse extends Callbacks.Callback1<Boolean>  {
    }

    interface Proxy extends Sensor, Interface.Proxy {
    }

    Manager<Sensor, Sensor.Proxy> a = Sensor_Internal.MANAGER;

    void getDefaultConfiguration(GetDefaultConfigurationResponse callback);

    void addConfiguration(SensorConfiguration config, AddConfigurationResponse callback);

    void removeConfiguration(SensorConfiguration config);

    void suspend();

    void resume();

    void configureReadingChangeNotifications(boolean enabled);

}
