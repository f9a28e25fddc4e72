/*
 * Builds a greenDAO session that holds one DAO for each of seven locally stored bean types, all
 * working on the database passed to the constructor. For each type, the constructor takes the
 * DAO's base config from the supplied map and clones it. It applies the requested identity scope
 * to the clone, creates the DAO against this session and registers it under its entity class.
 * Nothing changes after construction: the getters hand out the same DAO instances, and the base
 * session uses the registrations to route entity-level calls to the matching DAO.
 */
package com.jalvevel.med.dao;

import com.jalvevel.med.live.data.bean.ListenPosRecordBean;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.live.data.bean.SavedLiveBean;
import com.jalvevel.med.live.data.bean.UnSendMsgBean;
import com.jalvevel.med.mainmenu.data.bean.SearchHistoryBean;
import com.jalvevel.med.my.data.bean.PrivacyLetterBean;
import com.jalvevel.med.my.data.bean.YZBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Creates and registers the DAOs of all locally stored beans.
 */
public class BeanDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the map's configs. Each copy carries its own identity scope, so scopes
     * set here stay out of the shared map entries and out of other sessions built from the same
     * map.
     */
    private final DaoConfig
            listenerLiveAudioBeanDaoConfig;
    private final DaoConfig
            listenPosRecordBeanDaoConfig;
    private final DaoConfig
            savedLiveBeanDaoConfig;
    private final DaoConfig
            unSendMsgBeanDaoConfig;
    private final DaoConfig
            searchHistoryBeanDaoConfig;
    private final DaoConfig
            privacyLetterBeanDaoConfig;
    private final DaoConfig
            yzBeanDaoConfig;

    /**
     * Created once in the constructor and never replaced, so repeated getter calls return the same
     * DAO and the same identity scope.
     */
    private final ListenerLiveAudioBeanDao listenerLiveAudioBeanDao;
    private final ListenPosRecordBeanDao listenPosRecordBeanDao;
    private final SavedLiveBeanDao savedLiveBeanDao;
    private final UnSendMsgBeanDao unSendMsgBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final PrivacyLetterBeanDao privacyLetterBeanDao;
    private final YZBeanDao yzBeanDao;

    /**
     * Precondition: daoConfigMap needs an entry for each of the seven DAO classes. A missing entry
     * makes get return null, the clone call then throws NullPointerException, and no session is
     * built.
     */
    public BeanDaoSession(Database db, IdentityScopeType identityScope, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning comes before initIdentityScope so the scope lands on the copy. The same two
        // steps repeat for every bean type below.
        listenerLiveAudioBeanDaoConfig = daoConfigMap.get(ListenerLiveAudioBeanDao.class).clone();
        listenerLiveAudioBeanDaoConfig.initIdentityScope(identityScope);

        listenPosRecordBeanDaoConfig = daoConfigMap.get(ListenPosRecordBeanDao.class).clone();
        listenPosRecordBeanDaoConfig.initIdentityScope(identityScope);

        savedLiveBeanDaoConfig = daoConfigMap.get(SavedLiveBeanDao.class).clone();
        savedLiveBeanDaoConfig.initIdentityScope(identityScope);

        unSendMsgBeanDaoConfig = daoConfigMap.get(UnSendMsgBeanDao.class).clone();
        unSendMsgBeanDaoConfig.initIdentityScope(identityScope);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(identityScope);

        privacyLetterBeanDaoConfig = daoConfigMap.get(PrivacyLetterBeanDao.class).clone();
        privacyLetterBeanDaoConfig.initIdentityScope(identityScope);

        yzBeanDaoConfig = daoConfigMap.get(YZBeanDao.class).clone();
        yzBeanDaoConfig.initIdentityScope(identityScope);

        // DAOs are built only after every config is ready, and each receives this session as its
        // owner.
        listenerLiveAudioBeanDao = new ListenerLiveAudioBeanDao(listenerLiveAudioBeanDaoConfig, this);
        listenPosRecordBeanDao = new ListenPosRecordBeanDao(listenPosRecordBeanDaoConfig, this);
        savedLiveBeanDao = new SavedLiveBeanDao(savedLiveBeanDaoConfig, this);
        unSendMsgBeanDao = new UnSendMsgBeanDao(unSendMsgBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        privacyLetterBeanDao = new PrivacyLetterBeanDao(privacyLetterBeanDaoConfig, this);
        yzBeanDao = new YZBeanDao(yzBeanDaoConfig, this);

        // Registration keys each DAO by its entity class. Without it, the base session's generic
        // insert, load and delete calls for that class would find no DAO.
        registerDao(ListenerLiveAudioBean.class, listenerLiveAudioBeanDao);
        registerDao(ListenPosRecordBean.class, listenPosRecordBeanDao);
        registerDao(SavedLiveBean.class, savedLiveBeanDao);
        registerDao(UnSendMsgBean.class, unSendMsgBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(PrivacyLetterBean.class, privacyLetterBeanDao);
        registerDao(YZBean.class, yzBeanDao);
    }

    public ListenerLiveAudioBeanDao getListenerLiveAudioBeanDao() {
        return listenerLiveAudioBeanDao;
    }

    public ListenPosRecordBeanDao getListenPosRecordBeanDao() {
        return listenPosRecordBeanDao;
    }

    public SavedLiveBeanDao getSavedLiveBeanDao() {
        return savedLiveBeanDao;
    }

    public UnSendMsgBeanDao getUnSendMsgBeanDao() {
        return unSendMsgBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public PrivacyLetterBeanDao getPrivacyLetterBeanDao() {
        return privacyLetterBeanDao;
    }

}
