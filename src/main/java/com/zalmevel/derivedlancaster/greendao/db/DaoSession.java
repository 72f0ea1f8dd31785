/*
 * Builds one UserDao per session from the master's config map and registers it for the User
 * entity, so session-level calls on User reach this DAO.
 */
package com.zalmevel.derivedlancaster.greendao.db;

import com.zalmevel.derivedlancaster.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The app's greenDAO session (generator shape, trimmed): holds one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Clones the shared config, so that setting this session's identity scope leaves the
        // master's copy and other sessions untouched.
        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        userDao = new UserDao(userDaoConfig, this);
        registerDao(User.class, userDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
