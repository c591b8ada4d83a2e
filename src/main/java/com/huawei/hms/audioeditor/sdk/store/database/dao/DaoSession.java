/*
 * Builds one DAO per entity type for a session, each from the master's config for that DAO class
 * with the session's identity scope type applied. Each DAO is registered under its entity class,
 * so the session's generic operations reach the right DAO. clear empties both DAOs' identity
 * scopes, which drops the entities cached in this session.
 */
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import identity.IdentityScope;
import config.DaoConfig;
import database.DatabaseHandle;

import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;
import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Data operation session, which is used to operate all table
 *
 */
@KeepOriginal
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig materialsCutContentBeanDaoConfig;
    private final DaoConfig haeProjectBeanDaoConfig;

    private final MaterialsCutContentBeanDao materialsCutContentBeanDao;
    private final HaeProjectBeanDao haeProjectBeanDao;

    /**
     * Construction method
     *
     * @param db db
     * @param type IdentityScopeType
     * @param daoConfigMap daoConfigMap
     */
    public DaoSession(DatabaseHandle db, IdentityScopeType type,
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // A new DaoConfig is made from the master's entry, and the scope type is set on that new
        // object rather than on the map's entry.
        materialsCutContentBeanDaoConfig = new DaoConfig(daoConfigMap.get(MaterialsCutContentBeanDao.class));
        materialsCutContentBeanDaoConfig.setIdentityScope(type);

        haeProjectBeanDaoConfig = new DaoConfig(daoConfigMap.get(HaeProjectBeanDao.class));
        haeProjectBeanDaoConfig.setIdentityScope(type);

        // Each DAO is created only after its config carries the scope type, because the DAO is
        // handed that config along with this session.
        materialsCutContentBeanDao = new MaterialsCutContentBeanDao(materialsCutContentBeanDaoConfig, this);
        haeProjectBeanDao = new HaeProjectBeanDao(haeProjectBeanDaoConfig, this);

        // Registering by entity class is what lets DBManager's insert, delete or getDao(cls) find
        // MaterialsCutContentBeanDao or HaeProjectBeanDao from an entity or its class.
        registerDao(MaterialsCutContentBean.class, materialsCutContentBeanDao);
        registerDao(HaeProjectBean.class, haeProjectBeanDao);
    }

    /**
     * Clears the identity scopes of all DAOs.
     */
    public void clear() {
        IdentityScope<?, ?> scope = materialsCutContentBeanDaoConfig.identityScope;
        // A config may hold no identity scope, so each one is checked before it is cleared.
        if (scope != null) {
            scope.clear();
        }
        scope = haeProjectBeanDaoConfig.identityScope;
        if (scope != null) {
            scope.clear();
        }
    }

    /** A entity DAO object to query {@link HaeProjectBean}.*/
    public HaeProjectBeanDao getHaeProjectBeanDao() {
        return haeProjectBeanDao;
    }

    /** A entity DAO object to query {@link MaterialsCutContentBean}. */
    public MaterialsCutContentBeanDao getMaterialsCutContentBeanDao() {
        return materialsCutContentBeanDao;
    }
}
