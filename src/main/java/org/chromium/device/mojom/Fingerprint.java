/*
 * Declares a remote interface whose MANAGER comes from Fingerprint_Internal and whose eleven
 * methods share one overloaded name, told apart only by their parameter types. No method returns a
 * value. Each method that answers takes a one-value callback, which delivers a Boolean, a String,
 * an Integer or a String-to-String map.
 */
package org.chromium.device.mojom;

import java.util.Map;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface Fingerprint extends Interface {

    interface Proxy extends Fingerprint, Interface.Proxy {
    }

    Manager<Fingerprint, Fingerprint.Proxy> MANAGER = Fingerprint_Internal.MANAGER;

    /**
     * Several overloads take a String plus a callback, so the callback's declared type alone
     * decides which overload a call binds to.
     */
    void a(String userId, Fingerprint.GetRecordsForUserResponse callback);

    void a(String userId, String label);

    void a(Fingerprint.CancelCurrentEnrollSessionResponse callback);

    void a(String recordId, Fingerprint.RequestRecordLabelResponse callback);

    void a(String recordId, String label, Fingerprint.SetRecordLabelResponse callback);

    void a(String recordId, Fingerprint.RemoveRecordResponse callback);

    /**
     * This is the only overload with no parameters, so it takes no callback and its caller
     * receives no answer through this method.
     */
    void a();

    void a(Fingerprint.EndCurrentAuthSessionResponse callback);

    void a(Fingerprint.DestroyAllRecordsResponse callback);

    void a(FingerprintObserver observer);

    void a(Fingerprint.RequestTypeResponse callback);

    interface CancelCurrentEnrollSessionResponse extends Callbacks.Callback1<Boolean> {
    }

    interface EndCurrentAuthSessionResponse extends Callbacks.Callback1<Boolean> {
    }

    interface DestroyAllRecordsResponse extends Callbacks.Callback1<Boolean> {
    }

    interface GetRecordsForUserResponse extends Callbacks.Callback1<Map<String, String>> {
    }

    interface RemoveRecordResponse extends Callbacks.Callback1<Boolean> {
    }

    interface RequestRecordLabelResponse extends Callbacks.Callback1<String> {
    }

    interface RequestTypeResponse extends Callbacks.Callback1<Integer> {
    }

    interface SetRecordLabelResponse extends Callbacks.Callback1<Boolean> {
    }
}
