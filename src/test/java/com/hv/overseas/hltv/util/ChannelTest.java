/*
 * Builds a minimal APK in memory with an APK Signing Block placed between the ZIP entries and the
 * central directory, writes it to the app's cache directory and points the app's source path at
 * it. The tests then check the channel name and the Google Play flag that ChannelProvider reports.
 * One test stores a JSON value with a channel key under one ID. The other stores a pair under a
 * different ID and expects the default channel. The static channelName field is cleared before and
 * after each test so that no test sees a value left by another.
 */
package com.hv.overseas.hltv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel written into the APK's signing block, as ChannelProvider reads it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /** The app reads the channel at start; each test reads it again from its own APK. */
    @Before
    @After
    public void forgetChannel() throws Exception {
        // The field is static, so the null instance argument to set() reaches the class's own
        // value.
        Field f = ChannelProvider.class.getDeclaredField("channelName");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A small ZIP with an APK Signing Block holding one ID-value pair, as a channel tool writes it. */
    private static byte[] apkWithBlock(int id, String value) throws Exception {
        // Holds one entry with one byte of data and no archive comment, so the
        // end-of-central-directory record is exactly the last 22 bytes.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            out.write(1);
            out.closeEntry();
        }
        byte[] z = zip.toByteArray();
        int eocd = z.length - 22;
        // Offset 16 inside that record holds the start of the central directory, a little-endian
        // int.
        int cd = ByteBuffer.wrap(z).order(ByteOrder.LITTLE_ENDIAN).getInt(eocd + 16);
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        // The block's size field leaves out its own 8 bytes: pair length (8), ID (4), value,
        // trailing size (8) and the 16-byte magic. For "signature" (9 bytes) it is 45, so the
        // buffer is 53 bytes.
        long size = 8 + 4 + v.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        // Layout: leading size, pair length (ID plus value), ID, value bytes, then the same size
        // again.
        block.putLong(size).putLong(4 + v.length).putInt(id).put(v).putLong(size);
        block.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer apk = ByteBuffer.allocate(z.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // Places the block right before the central directory, which moves the directory and the
        // end record back by the block's length.
        apk.put(z, 0, cd).put(block.array()).put(z, cd, z.length - cd);
        // Rewrites the central directory offset in the moved end record, so it points past the
        // inserted block.
        apk.putInt(block.capacity() + eocd + 16, cd + block.capacity());
        return apk.array();
    }

    @Test
    public void channelBlockInTheApkNamesTheBuild() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "base.apk");
        // The pair's value is JSON whose channel key the test expects back as the channel name.
        Files.write(apk.toPath(), apkWithBlock(0x71777777, "{\"channel\":\"googlePlay\",\"store\":\"play\"}"));
        // Makes the written file the APK path that the app reports for itself.
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("googlePlay", ChannelProvider.getChannelName());
        assertTrue(ChannelProvider.isGooglePlay());
    }

    @Test
    public void apkWithoutAChannelBlockIsTheOfficialPhoneBuild() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "base.apk");
        // No pair carries a channel here, so the expected name is the fallback "phoneOfficial".
        Files.write(apk.toPath(), apkWithBlock(0x7109871a, "signature"));
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("phoneOfficial", ChannelProvider.getChannelName());
        assertFalse(ChannelProvider.isGooglePlay());
    }
}
