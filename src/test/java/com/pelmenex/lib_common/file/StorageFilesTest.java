/*
 * Checks the measurement file path end to end. Two calls to L.bPFileMeasure with the same time
 * must leave one text file holding both lines. That file is zipped, unzipped to a copy, and read
 * back unchanged. Zipping a file that doesn't exist must return false and leave no archive behind.
 */
package com.pelmenex.lib_common.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageFilesTest {

    @Test
    public void measurementFileIsAppendedZippedAndUnpackedAgain() {
        // The expected name is today's yyyyMMdd date, then the prefix and the time passed to both
        // calls. The date is taken once, before the writes.
        String name = new DateUtil().getYyyyMMddDate() + "BPMeasure_10-00-00";
        L.bPFileMeasure("sbp,dbp,heart", "10-00-00");
        L.bPFileMeasure("120,80,70", "10-00-00");
        String txt = PathUtils.Companion.getExternalRootPath() + "Zeroner/vitality/bp/" + name + ".txt";
        String zip = PathUtils.Companion.getExternalRootPath() + "Zeroner/vitality/bp/" + name + ".zip";
        assertEquals("sbp,dbp,heart\n120,80,70\n", FileIOUtils.readFile2String(txt));

        assertTrue(ZipUtil.zip(txt, zip));
        File unpacked = new File(PathUtils.Companion.getExternalRootPath(), "copy.txt");
        assertTrue(ZipUtil.unZip(new File(zip), unpacked));
        assertEquals("sbp,dbp,heart\n120,80,70\n", FileIOUtils.readFile2String(unpacked));

        // The source path doesn't exist, so zip must fail and the target archive must not be
        // created.
        assertFalse(ZipUtil.zip(txt + ".missing", zip + "2"));
        assertFalse(new File(zip + "2").exists());
    }
}
