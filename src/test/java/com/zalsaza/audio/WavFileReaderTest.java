package com.zalsaza.audio;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The WAV reader: a file that is not a 16-bit PCM WAV opens as empty and gives no samples. */
public class WavFileReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void seekAfterAFailedOpenReadsNothing() throws Exception {
        File file = tmp.newFile("song.wav");
        Files.write(file.toPath(), "not a wave file".getBytes(StandardCharsets.US_ASCII));
        WavFileReader reader = new WavFileReader();
        // A file without a WAV header opens with 0 and leaves the reader usable.
        assertEquals(0, reader.open(file.getPath()));

        reader.seek(1000);
        // Seek and read after the failed open must not throw. read gives -1.
        assertEquals(-1, reader.read(new byte[4], 4));
        reader.close();
    }
}
