package file.util;

import java.io.File;

/**
 * Wraps java.io.File calls behind instance methods.
 */
class FileHelper {

    /**
     * 通过文件路径使用一个{@link File}对象
     *
     * @param filePath 文件路径
     * @return 一个{@link File}对象
     */
    public File fileFromPath(String filePath) {
        // A null path throws NullPointerException.
        return new File(filePath);
    }

    /**
     * Check if a file exists.
     *
     * @param file 文件
     * @return 文件存在返回{@code true}，否则返回{@code false}
     */
    public boolean fileExists(File file) {
        return file.exists();
    }

    /**
     * 返回文件的字节长度
     *
     * @param file 文件
     * @return 文件的字节长度
     */
    public long fileLength(File file) {
        // Returns 0 when the file does not exist.
        return file.length();
    }
}
