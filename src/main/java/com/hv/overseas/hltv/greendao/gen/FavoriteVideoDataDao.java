/*
 * Maps FavoriteVideoData to one SQLite table through greenDAO, using the video's own string id as
 * the key. Three things must stay in step: the Properties ordinals, the column order in
 * createTable, and the indexes used for binding (ordinal plus one, since SQLite counts from 1) and
 * for reading (cursor offset plus ordinal). Nullable text columns are bound only when non-null,
 * while primitive columns are declared NOT NULL and are always bound.
 */
package com.hv.overseas.hltv.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import dao.DaoSession;

/**
 * DAO for table "FAVORITE_VIDEO_DATA", one row per video id.
 */
public class FavoriteVideoDataDao extends AbstractDao<FavoriteVideoData, String> {

    public static final String TABLENAME = "FAVORITE_VIDEO_DATA";

    /**
     * Column properties, ordinal = column index.
     */
    public static class Properties {
        /**
         * The fourth argument marks Id as the primary key; the last argument is the column name
         * used in SQL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Img = new Property(1, String.class, "img", false, "IMG");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property CountStr = new Property(4, String.class, "countStr", false, "COUNT_STR");
        public final static Property Score = new Property(5, float.class, "score", false, "SCORE");
        public final static Property CollectionTime = new Property(6, long.class, "collectionTime", false, "COLLECTION_TIME");
    }

    public FavoriteVideoDataDao(DaoConfig config) {
        super(config);
    }

    public FavoriteVideoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_VIDEO_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"IMG\" TEXT," +
                "\"NAME\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"COUNT_STR\" TEXT," +
                "\"SCORE\" REAL NOT NULL," +
                "\"COLLECTION_TIME\" INTEGER NOT NULL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteVideoData entity) {
        // The statement is reused across rows, so bindings are cleared first; a null string that
        // bindString skips then stays NULL instead of holding the previous row's value.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getImg());
        bindString(stmt, 3, entity.getName());
        // Type has ordinal 3, so it binds at index 4.
        stmt.bindLong(4, entity.getType());
        bindString(stmt, 5, entity.getCountStr());
        // The float score is widened to double for binding.
        stmt.bindDouble(6, entity.getScore());
        stmt.bindLong(7, entity.getCollectionTime());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteVideoData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The column at offset is ID, the key; a NULL there reads as null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public FavoriteVideoData readEntity(Cursor cursor, int offset) {
        FavoriteVideoData entity = new FavoriteVideoData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteVideoData entity, int offset) {
        // Each column is read at offset plus its ordinal; with offset 0, Score comes from column
        // 5.
        entity.setId(readString(cursor, offset));
        entity.setImg(readString(cursor, offset + 1));
        entity.setName(readString(cursor, offset + 2));
        // Primitive columns are read without a null check because createTable declares them NOT
        // NULL.
        entity.setType(cursor.getInt(offset + 3));
        entity.setCountStr(readString(cursor, offset + 4));
        entity.setScore(cursor.getFloat(offset + 5));
        entity.setCollectionTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(FavoriteVideoData entity, long rowId) {
        // The key is the entity's own id, so the SQLite row id is not used.
        return entity.getId();
    }

    @Override
    public String getKey(FavoriteVideoData entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FavoriteVideoData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
