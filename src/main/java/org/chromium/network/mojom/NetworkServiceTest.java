/*
 * Mojo interface of five calls, four of which take a Callback0 response that carries no values and
 * only tells the caller the call has completed. simulateCrash is the only call without a response,
 * so a caller gets no acknowledgement for it.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface NetworkServiceTest extends Interface {

    interface Proxy extends NetworkServiceTest, Interface.Proxy {
    }

    Manager<NetworkServiceTest, NetworkServiceTest.Proxy> MANAGER = NetworkServiceTest_Internal.MANAGER;

    /**
     * Rules go over as an array of Rule structs, each of which encodes to only a data header.
     */
    void addRules(Rule[] rules, AddRulesResponse callback);

    void simulateNetworkChange(int connectionType, SimulateNetworkChangeResponse callback);

    void simulateCrash();

    void mockCertVerifierSetDefaultResult(int result, MockCertVerifierSetDefaultResultResponse callback);

    void mockCertVerifierAddResultForCertAndHost(X509Certificate certificate, String host, CertVerifyResult verifyResult, int netError, MockCertVerifierAddResultForCertAndHostResponse callback);

    interface AddRulesResponse extends Callbacks.Callback0 {
    }

    interface MockCertVerifierAddResultForCertAndHostResponse extends Callbacks.Callback0 {
    }

    interface MockCertVerifierSetDefaultResultResponse extends Callbacks.Callback0 {
    }

    interface SimulateNetworkChangeResponse extends Callbacks.Callback0 {
    }
}
