/*
 * Maps WatchHistory to one SQLite table through greenDAO, keyed by the cid string rather than a
 * row id. The Properties ordinals, the column order in createTable, the binding indexes (ordinal
 * plus one) and the reading offsets (offset plus ordinal) must all agree. Entities are read in two
 * ways, through a fifteen-argument constructor or through setters on an existing object, and both
 * follow the same column order. The boolean isChecked is stored as an integer 0 or 1.
 */
package com.hv.overseas.hltv.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hv.overseas.hltv.model.pagedata.WatchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import dao.DaoSession;

/**
 * DAO for table "WATCH_HISTORY", one row per content id (cid).
 */
public class WatchHistoryDao extends AbstractDao<WatchHistory, String> {

    public static final String TABLENAME = "WATCH_HISTORY";

    /**
     * Column properties, ordinal = column index.
     */
    public static class Properties {
        /**
         * Cid is the primary key; the Id property at ordinal 3 is an ordinary, nullable text
         * column.
         */
        public final static Property Cid = new Property(0, String.class, "cid", true, "CID");
        public final static Property Eid = new Property(1, String.class, "eid", false, "EID");
        public final static Property LId = new Property(2, long.class, "lId", false, "L_ID");
        public final static Property Id = new Property(3, String.class, "id", false, "ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property SubName = new Property(5, String.class, "subName", false, "SUB_NAME");
        public final static Property ChName = new Property(6, String.class, "chName", false, "CH_NAME");
        public final static Property Img = new Property(7, String.class, "img", false, "IMG");
        public final static Property playTime = new Property(8, long.class, "playTime", false, "PLAY_TIME");
        public final static Property Type = new Property(9, long.class, "type", false, "TYPE");
        public final static Property TotalProgress = new Property(10, long.class, "totalProgress", false, "TOTAL_PROGRESS");
        public final static Property PlayProgress = new Property(11, long.class, "playProgress", false, "PLAY_PROGRESS");
        public final static Property Num = new Property(12, long.class, "num", false, "NUM");
        /**
         * The column is named FROM, which is an SQL keyword; it works only because createTable
         * puts every column name in double quotes.
         */
        public final static Property From = new Property(13, long.class, "from", false, "FROM");
        /**
         * Stored as an INTEGER; bindValues writes 1 for true and 0 for false.
         */
        public final static Property IsChecked = new Property(14, boolean.class, "isChecked", false, "IS_CHECKED");
    }

    public WatchHistoryDao(DaoConfig config) {
        super(config);
    }

    public WatchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns other than CID allow NULL, while every numeric column and IS_CHECKED is NOT
        // NULL, matching the primitive fields that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_HISTORY\" (" +
                "\"CID\" TEXT PRIMARY KEY NOT NULL," +
                "\"EID\" TEXT," +
                "\"L_ID\" INTEGER NOT NULL," +
                "\"ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"SUB_NAME\" TEXT," +
                "\"CH_NAME\" TEXT," +
                "\"IMG\" TEXT," +
                "\"PLAY_TIME\" INTEGER NOT NULL," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"TOTAL_PROGRESS\" INTEGER NOT NULL," +
                "\"PLAY_PROGRESS\" INTEGER NOT NULL," +
                "\"NUM\" INTEGER NOT NULL," +
                "\"FROM\" INTEGER NOT NULL," +
                "\"IS_CHECKED\" INTEGER NOT NULL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchHistory entity) {
        // Clearing first matters because bindString skips nulls; without it, a skipped index would
        // keep the value bound for an earlier row.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getCid());
        bindString(stmt, 2, entity.getEid());
        // L_ID is NOT NULL, so the long is bound directly with no null check.
        stmt.bindLong(3, entity.getLId());
        bindString(stmt, 4, entity.getId());
        bindString(stmt, 5, entity.getName());
        bindString(stmt, 6, entity.getSubName());
        bindString(stmt, 7, entity.getChName());
        bindString(stmt, 8, entity.getImg());
        stmt.bindLong(9, entity.getPlayTime());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getTotalProgress());
        stmt.bindLong(12, entity.getPlayProgress());
        stmt.bindLong(13, entity.getNum());
        stmt.bindLong(14, entity.getFrom());
        // true binds as 1 and false as 0; the read methods turn any nonzero value back into true.
        stmt.bindLong(15, entity.getIsChecked() ? 1L : 0L);
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchHistory entity) {
        // Wraps the platform statement so both overloads share the one binding body above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public WatchHistory readEntity(Cursor cursor, int offset) {
        // Arguments go in column order and must also match the constructor's parameter order;
        // since most are String or long, a swapped pair would still compile and silently mix
        // fields.
        return new WatchHistory(
                readString(cursor, offset), // cid
                readString(cursor, offset + 1), // eid
                cursor.getLong(offset + 2), // lId
                readString(cursor, offset + 3), // id
                readString(cursor, offset + 4), // name
                readString(cursor, offset + 5), // subName
                readString(cursor, offset + 6), // chName
                readString(cursor, offset + 7), // img
                cursor.getLong(offset + 8), // playTime
                cursor.getLong(offset + 9), // type
                cursor.getLong(offset + 10), // totalProgress
                cursor.getLong(offset + 11), // playProgress
                cursor.getLong(offset + 12), // num
                cursor.getLong(offset + 13), // from
                cursor.getShort(offset + 14) != 0 // isChecked
        );
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void readEntity(Cursor cursor, WatchHistory entity, int offset) {
        // Fills an existing entity using the same offsets as the constructor form above, so a
        // change to one form needs the same change in the other.
        entity.setCid(readString(cursor, offset));
        entity.setEid(readString(cursor, offset + 1));
        entity.setLId(cursor.getLong(offset + 2));
        entity.setId(readString(cursor, offset + 3));
        entity.setName(readString(cursor, offset + 4));
        entity.setSubName(readString(cursor, offset + 5));
        entity.setChName(readString(cursor, offset + 6));
        entity.setImg(readString(cursor, offset + 7));
        entity.setPlayTime(cursor.getLong(offset + 8));
        entity.setType(cursor.getLong(offset + 9));
        entity.setTotalProgress(cursor.getLong(offset + 10));
        entity.setPlayProgress(cursor.getLong(offset + 11));
        entity.setNum(cursor.getLong(offset + 12));
        entity.setFrom(cursor.getLong(offset + 13));
        // Any nonzero stored value reads as true, so the 1 written by bindValues comes back as
        // true.
        entity.setIsChecked(cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(WatchHistory entity, long rowId) {
        // The key is the cid already set on the entity; rowId is ignored.
        return entity.getCid();
    }

    @Override
    public String getKey(WatchHistory entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getCid() : null;
    }

    @Override
    public boolean hasKey(WatchHistory entity) {
        // An entity without a cid has no key.
        return entity.getCid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
