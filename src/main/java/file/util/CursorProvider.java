package file.util;

import android.database.Cursor;
import android.net.Uri;

/**
 * Puts the querying of a Cursor for a Uri behind one method.
 */
interface CursorProvider {

    /**
     * 获取包含 Uri 信息的{@link Cursor}
     *
     * @param uri uri
     * @return 携带 Uri 信息的{@link Cursor}
     */
    Cursor queryUri(Uri uri);
}
