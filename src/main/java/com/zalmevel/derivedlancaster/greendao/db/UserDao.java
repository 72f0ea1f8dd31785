/*
 * Maps User to the USER table for greenDAO. createTable makes the table, and bindValues writes an
 * entity's fields into a prepared statement for insert or update. readKey and readEntity rebuild
 * entities from cursor columns at a given offset, and updateKeyAfterInsert writes the new row id
 * back into the entity.
 */
package com.zalmevel.derivedlancaster.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalmevel.derivedlancaster.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the USER table (generator shape, trimmed).
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /** The columns, read by greenDAO's DaoConfig. */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key, stored in column _id. The ordinals match the positions
         * used below: statement index = ordinal + 1, and cursor column = offset + ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite assign the id for a user inserted with a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PHONE\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clears earlier values first, because nulls are skipped below rather than bound; without
        // this, a reused statement would keep the previous user's phone for a user whose phone is
        // null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first, so a NULL column gives a null key instead of whatever getLong
        // returns for NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Reads column offset as the key and offset + 1 as the phone, in the order given by
        // Properties.
        return new User(readKey(cursor, offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores the row id that SQLite assigned, so the same object can later be updated or
        // deleted by its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Expects a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
