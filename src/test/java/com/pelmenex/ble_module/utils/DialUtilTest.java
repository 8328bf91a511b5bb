/*
 * Checks DialUtil.protoFileGlooxToByte, which joins dial files into one array: a 512-byte header
 * holding the running total of the file sizes, starting with 0, as 4-byte little-endian numbers,
 * then the files' bytes one after another in list order.
 */
package com.pelmenex.ble_module.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DialUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a file of size bytes, all set to fill, into the temporary folder and returns its
     * path.
     */
    private String bin(String name, int size, int fill) throws Exception {
        File file = folder.newFile(name);
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) fill);
        Files.write(file.toPath(), bytes);
        return file.getPath();
    }

    @Test
    public void dialFilesArePackedBehindA512ByteHeaderOfRunningSizes() throws Exception {
        byte[] packed = DialUtil.protoFileGlooxToByte(Arrays.asList(bin("bg.bin", 100, 1), bin("hand.bin", 250, 2)));

        assertEquals(512 + 350, packed.length);
        // Entries 0, 100 and 0x015E = 350: the start, the end of the 100-byte file, and the end
        // after adding the 250-byte file.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 100, 0, 0, 0, 0x5E, 0x01, 0, 0}, Arrays.copyOf(packed, 12));
        assertEquals(1, packed[512]);
        // The second file starts right after the 100 bytes of the first.
        assertEquals(2, packed[512 + 100]);
    }
}
