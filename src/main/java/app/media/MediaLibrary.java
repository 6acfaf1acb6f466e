/*
 * Reads the device's audio, image and video entries from the Android MediaStore and turns each row
 * into a jUPnP item whose one resource is an HTTP URL on this device's Wi-Fi address, port 55677.
 * The constructor fixes that base URL once, and every getter reuses it. Each getter runs one query
 * over external storage, walks the cursor, builds the list and closes the cursor in a finally
 * block. A null cursor yields an empty list. The getters share only the resolver and base URL, so
 * they can be called in any order.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import app.util6.NetworkAddress;

import org.jupnp.model.ModelUtil;
import org.jupnp.support.model.PersonWithRole;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.item.ImageItem;
import org.jupnp.support.model.item.Item;
import org.jupnp.support.model.item.Movie;
import org.jupnp.support.model.item.MusicTrack;
import org.jupnp.util.MimeType;

public class MediaLibrary {
    private String baseUrl;
    private ContentResolver resolver;

    public MediaLibrary(Context context){
        resolver = context.getContentResolver();
        // The Wi-Fi IPv4 address is read once here; if it changes later, URLs built by this
        // instance still carry the old one.
        baseUrl = "http://" + NetworkAddress.getIpAddress2() + ":55677/";
    }

    /**
     * 获取音频信息：
     *
     */
    public ArrayList<Item> getAudioItems(){
        ArrayList<Item> audioList = new ArrayList();
        String[] audio_projection = {
                MediaStore.Audio.Media._ID,				// id
                MediaStore.Audio.Media.TITLE,			// 歌曲名
                MediaStore.Audio.Media.DATA,			// 地址
                MediaStore.Audio.Media.ARTIST,			// 作者
                MediaStore.Audio.Media.MIME_TYPE,		// 文件类型
                MediaStore.Audio.Media.SIZE,			// 文件大小
                MediaStore.Audio.Media.DURATION,		// 长度
                MediaStore.Audio.Media.ALBUM,			// 专辑名
        };


        Cursor cursor = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio_projection,
                null,null,null);
        // ContentResolver.query may return null, in which case an empty list is returned instead
        // of iterating.
        if(cursor == null){
            return audioList;
        }

        try {
        while(cursor.moveToNext()){

            // 获取信息
            String refID = String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            String creator = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            // DURATION is in milliseconds; integer division turns it into whole seconds before
            // formatting, so 215900 ms becomes 215 seconds.
            String duration = ModelUtil.toTimeString(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))/1000);
            String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));

            // 重组成以id为名的地址
            String parentID = "10";
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            // fileName keeps the leading separator: for /storage/emulated/0/Music/song.mp3 it is
            // /song.mp3.
            String fileName = filePath.substring(filePath.lastIndexOf(File.separator));
            // The file name is swapped for the row ID plus the original extension, so with ID 42
            // the path becomes /storage/emulated/0/Music/42.mp3; a name with no dot makes
            // substring(-1) throw.
            String modPath = filePath.replace(fileName, File.separator + refID + fileName.substring(fileName.lastIndexOf(".")));
            String uri = baseUrl + "audio" + modPath;

            MusicTrack musicItem = null;
            Res res = null;

            // The resource carries MIME type, byte size and formatted duration; the null argument
            // leaves the bitrate unset.
            res = new Res(mimeType, size, duration, null, uri);
            // The artist string serves both as creator text and as the artist entry, and every
            // track is placed under container ID 10.
            musicItem = new MusicTrack(refID, parentID, title, creator, album, new PersonWithRole(creator), res);
            audioList.add(musicItem);
        }
        } finally {
            // Closing in finally releases the cursor even when a row throws, for instance on a
            // file name without an extension.
            cursor.close();
        }

        return audioList;
    }

    /**
     * 获取图片信息
     *
     */
    public ArrayList<Item> getImageItems(){
        ArrayList<Item> imageList = new ArrayList<>();
        String[] image_projection={
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
        };
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                image_projection,null,null,null);
        if(cursor == null){
            return imageList;
        }

        try {
        while(cursor.moveToNext()){

            // 获取基础信息
            String refID = String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
            // The image creator is read from the TITLE column, so creator and title hold the same
            // text.
            String creator = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

            // 重组成以id为名的地址
            String parentID = "30";
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String fileName = filePath.substring(filePath.lastIndexOf(File.separator));
            String modPath = filePath.replace(fileName, File.separator + refID + fileName.substring(fileName.lastIndexOf(".")));
            String uri = baseUrl + "image" + modPath;

            ImageItem imageItem = null;
            Res res = null;

            // ImageItem
            res = new Res(new MimeType(mimeType.substring(0,mimeType.indexOf('/')), mimeType.substring(mimeType.indexOf('/')+1)), size, uri);
            // Images are placed under container ID 30.
            imageItem = new ImageItem(refID,parentID,title,creator,res);
            imageList.add(imageItem);

        }
        } finally {
            cursor.close();
        }

        return imageList;
    }

    /**
     * 获取媒体信息
     */

    public ArrayList<org.jupnp.support.model.item.Item> getVideoItems() {
        ArrayList<Item> videoList = new ArrayList<>();
        String[] video_projection = {
                MediaStore.Video.Media._ID,				// id
                MediaStore.Video.Media.TITLE,			// 视频名
                MediaStore.Video.Media.DATA,			// 地址
                MediaStore.Video.Media.ARTIST,			// 作者
                MediaStore.Video.Media.MIME_TYPE,		// 文件类型
                MediaStore.Video.Media.SIZE,			// 文件大小
                MediaStore.Video.Media.DURATION,		// 长度
                MediaStore.Video.Media.RESOLUTION,		// 分辨率
        };

        Cursor cursor = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video_projection,
                null,null,null);
        if(cursor == null){
            return videoList;
        }
        try {
        while(cursor.moveToNext()){


            // 获取基础信息
            String refID = String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            String creator = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
            // Whole seconds, e.g. 90500 ms gives 90.
            long timeLong = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))/1000;
            String duration = ModelUtil.toTimeString(timeLong);
            // RESOLUTION is a text column and is stored unchanged on the resource via
            // setResolution.
            String res = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

            // 重组成以id为名的地址
            String parentID = "20";
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            String fileName = filePath.substring(filePath.lastIndexOf(File.separator));
            String modPath = filePath.replace(fileName, File.separator + refID + fileName.substring(fileName.lastIndexOf(".")));
            String uri = baseUrl + "video" + modPath;

            Movie movieItem = null;
            Res videoRes = null;
            videoRes = new Res(mimeType, size, duration, null, uri);
            videoRes.setDuration(ModelUtil.toTimeString(timeLong));
            videoRes.setResolution(res);
            // Videos go under container ID 20; the resource holds type, size, duration and
            // resolution.
            movieItem = new Movie(refID, parentID, title, creator, videoRes);
            videoList.add(movieItem);
        }
        } finally {
            cursor.close();
        }
        return videoList;
    }

}
