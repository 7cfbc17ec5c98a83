/*
 * Creates one DAO each for AppLog and NetworkLog over a single database. Each DAO gets its own
 * copy of the shared config with an identity scope of the requested type. Both DAOs are registered
 * under their entity classes for generic session operations. clear() empties both identity caches.
 */
package com.lordenor.andzu.base;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final AppLogDao appLogDao;
    private final DaoConfig appLogDaoConfig;
    private final NetworkLogDao networkLogDao;
    private final DaoConfig networkLogDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so this session's identity cache is not shared with other sessions
        // built from the same map. The map must hold both DAO classes, or get returns null and
        // clone throws.
        this.appLogDaoConfig = daoConfigMap.get(AppLogDao.class).clone();
        this.appLogDaoConfig.initIdentityScope(type);
        this.networkLogDaoConfig = daoConfigMap.get(NetworkLogDao.class).clone();
        this.networkLogDaoConfig.initIdentityScope(type);
        this.appLogDao = new AppLogDao(this.appLogDaoConfig, this);
        this.networkLogDao = new NetworkLogDao(this.networkLogDaoConfig, this);
        registerDao(AppLog.class, this.appLogDao);
        registerDao(NetworkLog.class, this.networkLogDao);
    }

    /**
     * After clearing, loads return new entity objects instead of cached instances.
     */
    public void clear() {
        this.appLogDaoConfig.clearIdentityScope();
        this.networkLogDaoConfig.clearIdentityScope();
    }

    public AppLogDao getAppLogDao() {
        return this.appLogDao;
    }

    public NetworkLogDao getNetworkLogDao() {
        return this.networkLogDao;
    }
}
