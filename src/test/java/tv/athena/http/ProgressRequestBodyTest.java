/*
 * Checks that a ProgressRequestBody wrapping a five-byte body, with null for its second argument,
 * writes the full content to each sink when written twice.
 */
package tv.athena.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressRequestBodyTest {

    @Test
    public void aSecondWriteGoesToTheNewSink() throws Exception {
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(null, "hello"), null);
        Buffer first = new Buffer();
        Buffer second = new Buffer();
        // If the second write reused a wrapper built around the first sink, the second buffer
        // would stay empty.
        body.writeTo(first);
        body.writeTo(second);
        assertEquals("hello", first.readUtf8());
        assertEquals("hello", second.readUtf8());
    }
}
