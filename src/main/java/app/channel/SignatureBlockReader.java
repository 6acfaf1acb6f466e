/*
 * Opens an APK read-only, has ZipSignatureParser locate its signing block and split it into
 * ID-to-buffer entries, then copies out the entry for a requested ID and decodes it as UTF-8. I/O
 * errors, a missing signing block, an absent ID and an unsupported encoding all surface as null,
 * and the file is reopened and reparsed on every call.
 */
package app.channel;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * 从APK中读取签名块信息
 */
public final class SignatureBlockReader {

    /**
     * 通过ID获取指定数据
     */
    public static byte[] getPayloadById(File apkFile, int blockId) {
        Map<Integer, ByteBuffer> blocks =  readSignatureBlocks(apkFile);
        if(blocks == null) return null;
        ByteBuffer byteBuffer = blocks.get(blockId);
        if (byteBuffer == null) return null;
        return copyBufferBytes(byteBuffer);
    }

    private  static Map<Integer, ByteBuffer> readSignatureBlocks(File apkFile){
        Map<Integer, ByteBuffer> channelMap = null;
        RandomAccessFile apk = null;
        FileChannel channel = null;
        try {
            apk = new RandomAccessFile(apkFile, "r");
            channel = apk.getChannel();
            // Only the signing block buffer from the pair is used; its Long part is ignored.
            Pair2<ByteBuffer, Long> signingBlockPair = ZipSignatureParser.findSigningBlock(channel);
            ByteBuffer signingBlock = signingBlockPair.getFirst();
            channelMap =      ZipSignatureParser.parseIdValues(signingBlock);
        } catch (IOException ignored) {
        } catch (SignatureNotFoundException e) {
        } finally {
            // The channel is closed before the file, each in its own try, so a failure closing one
            // still lets the other close.
            try {
                if (channel != null) channel.close();
            } catch (IOException ignored) {
            }
            try {
                if (apk != null) apk.close();
            } catch (IOException ignored) {
            }
        }
        return  channelMap;
    }

    private static byte[] copyBufferBytes(ByteBuffer byteBuffer) {
        // The buffer must be array-backed; only the bytes between position and limit are copied,
        // shifted by the array offset, so offset 10, position 2 and limit 7 copy indices 12 to 16,
        // five bytes.
        byte[] bytes = byteBuffer.array();
        int arrayOffset = byteBuffer.arrayOffset();
        int startIndex = arrayOffset + byteBuffer.position();
        int endIndex = arrayOffset + byteBuffer.limit();
        return Arrays.copyOfRange(bytes, startIndex, endIndex);
    }

    public static String readPayloadString(File apkFile, int blockId){
        final byte[] payloadBytes = getPayloadById( apkFile,blockId);
        if (payloadBytes == null)  return null;
        String value = null;
        try {
            value = new String( payloadBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

}
