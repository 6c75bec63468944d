/*
 * Checks that an https image request whose transport fails is not retried over plain http. An
 * anonymous ImSwitchUrlNetwork overrides executeOkHttpRequest to record each request address and
 * throw. performRequest therefore sees only failures and must end in a RequestError. Every
 * recorded address must then be the original https one.
 */
package com.yy.mobile.richtext.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.yy.mobile.http.BytesQueryRequest;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat image network, with the transport replaced by one that records each address and fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImSwitchUrlNetworkTest {

    @Test
    public void aFailedHttpsImageIsNotFetchedOverHttp() {
        final List<String> urls = new ArrayList<>();
        ImSwitchUrlNetwork network = new ImSwitchUrlNetwork() {
            @Override
            public Response executeOkHttpRequest(Request<?> request, Map<String, String> headers)
                    throws IOException {
                // The address is recorded before throwing, so each attempt lands in the list,
                // including any retry under another address.
                urls.add(request.getUrl());
                throw new IOException("handshake failed");
            }
        };
        BytesQueryRequest<Object> request =
                new BytesQueryRequest<>(null, "https://img.example.com/a.jpg", null, null);

        try {
            // Any retry would also hit the throwing transport, so the call has to end in
            // RequestError and must not return.
            network.performRequest(request);
            fail("the failed download was reported as a success");
        } catch (RequestError expected) {
        }

        // An empty list passes too; the loop only rules out a different address, such as an http
        // one, not the number of attempts.
        for (String url : urls) {
            assertEquals("https://img.example.com/a.jpg", url);
        }
    }
}
