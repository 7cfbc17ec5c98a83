// Stand-in for Andzu's greenDAO DAO of NetworkLog, which DaoSession registers: keys only.
package com.lordenor.andzu.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NetworkLogDao extends AbstractDao<NetworkLog, Long> {

    public NetworkLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected NetworkLog readEntity(Cursor cursor, int offset) {
        NetworkLog entity = new NetworkLog();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, NetworkLog entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, NetworkLog entity) {
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NetworkLog entity) {
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
    }

    @Override
    protected Long updateKeyAfterInsert(NetworkLog entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NetworkLog entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(NetworkLog entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
