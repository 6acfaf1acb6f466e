/*
 * Builds one session over the local database with a DAO for watch history and one for favourites,
 * from the per-DAO configs that DaoMaster registered. Each DAO gets a cloned config with its own
 * identity scope of the requested type. Each entity class is then registered with its DAO for the
 * session's generic entity calls.
 */
package dao;

import com.hv.overseas.hltv.greendao.gen.FavoriteVideoDataDao;
import com.hv.overseas.hltv.greendao.gen.WatchHistoryDao;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.model.pagedata.WatchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the local database, holding one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {

    private final WatchHistoryDao watchHistoryDao;
    private final FavoriteVideoDataDao favoriteVideoDataDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope off the shared map entry, so each
        // session of the same DaoMaster gets its own cache; a DAO missing from the map would throw
        // NullPointerException here.
        DaoConfig watchHistoryDaoConfig = daoConfigMap.get(WatchHistoryDao.class).clone();
        watchHistoryDaoConfig.initIdentityScope(type);
        DaoConfig favoriteVideoDataDaoConfig = daoConfigMap.get(FavoriteVideoDataDao.class).clone();
        favoriteVideoDataDaoConfig.initIdentityScope(type);

        watchHistoryDao = new WatchHistoryDao(watchHistoryDaoConfig, this);
        favoriteVideoDataDao = new FavoriteVideoDataDao(favoriteVideoDataDaoConfig, this);

        registerDao(WatchHistory.class, watchHistoryDao);
        registerDao(FavoriteVideoData.class, favoriteVideoDataDao);
    }

    public WatchHistoryDao getWatchHistoryDao() {
        return watchHistoryDao;
    }

    public FavoriteVideoDataDao getFavoriteVideoDataDao() {
        return favoriteVideoDataDao;
    }
}
