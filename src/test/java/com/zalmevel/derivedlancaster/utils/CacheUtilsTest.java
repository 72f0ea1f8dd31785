/*
 * Grows one file in the app's cache directory from 1023 to 1024 bytes to check where
 * CacheUtils.getCacheSize switches from a byte count to kilobytes.
 */
package com.zalmevel.derivedlancaster.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cache size as text: bytes below 1024, then KB with one decimal. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void bytesBelow1024ThenKilobytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Mode rw creates the file; the exact strings hold only while the cache directory holds
        // nothing else.
        try (RandomAccessFile file = new RandomAccessFile(context.getCacheDir() + "/f", "rw")) {
            file.setLength(1023);
            assertEquals("1023B", CacheUtils.getCacheSize(context));
            file.setLength(1024);
            assertEquals("1.0KB", CacheUtils.getCacheSize(context));
        }
    }
}
