/*
 * The test writes the request to bytes with Java serialization, reads it back, and checks that the
 * path, the derived file name, the host, the zone and the chunk IP are kept.
 */
package com.obmevel.baseapi.upload;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** An upload request passed on as a Serializable (an intent extra, a bundle) keeps what it was made with. */
public class UploadRequestInfoTest {

    @Test
    public void keepsItsPathAndServerThroughSerialization() throws Exception {
        // Only the first, third, fourth and fifth arguments are checked below; the other arguments
        // just fill the constructor.
        UploadRequestInfo info = new UploadRequestInfo("/sdcard/logs/app.zip", "id-1", "up.example.com", "zone-a",
                "10.0.0.5", "session", "2020-01-01", "2020-01-02", false, "", "", "app", 1L, 1L, 1L, 100L, "now");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        UploadRequestInfo copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (UploadRequestInfo) in.readObject();
        }

        assertEquals("/sdcard/logs/app.zip", copy.mUploadPath);
        // The name is not passed in. It is expected to be the last part of the path, so
        // "/sdcard/logs/app.zip" gives "app.zip".
        assertEquals("app.zip", copy.mUploadName);
        assertEquals("up.example.com", copy.mUploadHost);
        assertEquals("zone-a", copy.mUploadZone);
        assertEquals("10.0.0.5", copy.mUploadChunkIp);
    }
}
