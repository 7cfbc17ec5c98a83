/*
 * Maps AppLog objects to rows of the APP_LOG SQLite table for greenDAO. createTable and dropTable
 * manage the schema. The two bindValues methods copy an entity's fields into a prepared statement.
 * readKey and the readEntity methods build or refresh entities from cursor rows. Everything
 * depends on one column order: id, priority, tag, message, created_at, log_type. It is shared by
 * Properties ordinals, the CREATE TABLE text, bind indexes and cursor offsets. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.lordenor.andzu.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppLogDao extends AbstractDao<AppLog, Long> {
    public static final String TABLENAME = "APP_LOG";

    /**
     * Each Property ordinal is its column position: the cursor reads it at offset+ordinal and the
     * statement binds it at ordinal+1. Reordering columns here or in createTable without changing
     * both breaks reads and writes.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Priority = new Property(1, String.class, "priority", false, "PRIORITY");
        public static final Property Tag = new Property(2, String.class, "tag", false, "TAG");
        public static final Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public static final Property Created_at = new Property(4, Long.class, "created_at", false, "CREATED_AT");
        public static final Property Log_type = new Property(5, String.class, "log_type", false, "LOG_TYPE");
    }

    public AppLogDao(DaoConfig config) {
        super(config);
    }

    public AppLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "APP_LOG", so calling
     * it on an existing table does not fail; with false an existing table makes execSQL fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder append = new StringBuilder().append("CREATE TABLE ");
        append.append(ifNotExists ? "IF NOT EXISTS " : "");
        append.append("\"APP_LOG\" (");
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserting with a null id lets
        // SQLite assign one, which updateKeyAfterInsert then stores.
        append.append("\"_id\" INTEGER PRIMARY KEY ,");
        append.append("\"PRIORITY\" TEXT,");
        append.append("\"TAG\" TEXT,");
        append.append("\"MESSAGE\" TEXT,");
        append.append("\"CREATED_AT\" INTEGER,");
        append.append("\"LOG_TYPE\" TEXT);");
        db.execSQL(append.toString());
    }

    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder append = new StringBuilder().append("DROP TABLE ");
        append.append(ifExists ? "IF EXISTS " : "");
        append.append("\"APP_LOG\"");
        db.execSQL(append.toString());
    }

    /**
     * clearBindings runs first so a null field does not keep the value bound for the previous
     * entity; null fields stay unbound and are written as NULL. Example: tag has ordinal 2, so it
     * binds at index 3.
     */
    protected final void bindValues(DatabaseStatement stmt, AppLog entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(2, priority);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at);
        }
        String log_type = entity.getLog_type();
        if (log_type != null) {
            stmt.bindString(6, log_type);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must be
     * changed together.
     */
    protected final void bindValues(SQLiteStatement stmt, AppLog entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(2, priority);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at);
        }
        String log_type = entity.getLog_type();
        if (log_type != null) {
            stmt.bindString(6, log_type);
        }
    }

    /**
     * Returns null when the _id column is NULL, so callers can tell a missing key from 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null;
    }

    /**
     * offset lets the entity's columns start partway into a wider row; with offset 0, column i of
     * APP_LOG is read at index i.
     */
    public AppLog readEntity(Cursor cursor, int offset) {
        AppLog entity = new AppLog(!cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null, !cursor.isNull(offset + 1) ? cursor.getString(offset + 1) : null, !cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null, !cursor.isNull(offset + 3) ? cursor.getString(offset + 3) : null, !cursor.isNull(offset + 4) ? cursor.getLong(offset + 4) : null, !cursor.isNull(offset + 5) ? cursor.getString(offset + 5) : null);
        return entity;
    }

    /**
     * Refreshes an existing instance in place instead of allocating a new one, so other references
     * to it see the reloaded values.
     */
    public void readEntity(Cursor cursor, AppLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPriority(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLog_type(!cursor.isNull(offset + 5) ? cursor.getString(offset + 5) : null);
    }

    /**
     * The row id SQLite assigned is written into the entity and returned as its key.
     */
    protected final Long updateKeyAfterInsert(AppLog entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(AppLog entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    /**
     * Reports whether the entity already carries an id, that is, whether it has a row key.
     */
    public boolean hasKey(AppLog entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update operations on AppLog entities.
     */
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
