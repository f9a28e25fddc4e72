/*
 * Sets up process-wide state once in onCreate: it stores the instance for the static getters,
 * installs the crash handler, opens the SQLite database and builds one greenDAO session over it,
 * registers the WeChat API, wires the play-state listener to the notification helper, and starts
 * an asynchronous bind to MusicService. The bind completes later on musicServiceConnection, which
 * fills musicPlayerService and raises musicServiceReady; until then getMusicPlayerService returns
 * null.
 */
package com.jalvevel.med;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;

import com.jalvevel.med.crash.CrashHandler;
import com.jalvevel.med.dao.BeanDaoSession;
import com.jalvevel.med.dao.ListenPosRecordBeanDao;
import com.jalvevel.med.dao.ListenerLiveAudioBeanDao;
import com.jalvevel.med.dao.PrivacyLetterBeanDao;
import com.jalvevel.med.dao.SavedLiveBeanDao;
import com.jalvevel.med.dao.SearchHistoryBeanDao;
import com.jalvevel.med.dao.UnSendMsgBeanDao;
import com.jalvevel.med.dao.YZBeanDao;
import com.jalvevel.med.mainmenu.MusicNotificationHelper;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.ImageLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用全局对象：本地数据库会话、微信 API、后台播放服务的绑定、加密密钥。
 */
public class JalvevelApplication extends Application {

    /**
     * 与后台约定的手机号等字段的 AES 密钥（16 字节），后台替身使用同一个值
     */
    public static final String ENCRYPT_KEY = "JalvevelMed@2019";

    /**
     * 微信开放平台分配的 AppID
     */
    public static final String WX_APP_ID = "";

    private static final String DB_NAME = "jalvevel-db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
     * recreates every table below.
     */
    private static final int DB_VERSION = 1;

    /**
     * Null until onCreate runs; getContext dereferences it without a check.
     */
    private static JalvevelApplication instance;

    /**
     * 微信 API
     */
    public static IWXAPI wxApi;

    /**
     * 已绑定后台播放服务（getMusicPlayerService 可用）；各页面在后台线程中等待它变为 true
     */
    public static volatile boolean musicServiceReady;

    /**
     * 播放状态变化时由 MusicService 调用
     */
    public interface MusicStateListener {
        void onPlayStateChanged();

        void onPlayListFinished();
    }

    /**
     * Assigned in onCreate; both callbacks only show or cancel the play notification.
     */
    public MusicStateListener musicStateListener;

    private BeanDaoSession daoSession;
    private MusicPlayerService musicPlayerService;
    private MusicNotificationHelper notificationHelper;

    private final ServiceConnection musicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicPlayerService = MusicPlayerService.Stub.asInterface(service);
            // The service is stored before the volatile flag is written, so a thread that sees
            // musicServiceReady true also sees the service.
            musicServiceReady = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // On disconnect the flag is cleared before the service is dropped, so waiters stop
            // treating it as ready first.
            musicServiceReady = false;
            musicPlayerService = null;
        }
    };

    public static JalvevelApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static String getEncryptKey() {
        return ENCRYPT_KEY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance and getContext return this application for everything
        // onCreate calls afterwards.
        instance = this;
        CrashHandler.getInstance().init(this);
        // Opens the database synchronously on the main thread; creating or upgrading tables
        // happens here on first use.
        setupDatabase();

        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);

        notificationHelper = new MusicNotificationHelper(this);
        musicStateListener = new MusicStateListener() {
            @Override
            public void onPlayStateChanged() {
                notificationHelper.showNotification();
            }

            @Override
            public void onPlayListFinished() {
                notificationHelper.cancelNotification();
            }
        };
        // BIND_AUTO_CREATE starts MusicService if it is not running; the result comes later
        // through musicServiceConnection, not before onCreate returns.
        bindService(new Intent(this, MusicService.class), musicServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setupDatabase() {
        // getWritableDatabase runs DbOpenHelper.onCreate or onUpgrade when the file is new or its
        // version is older.
        Database db = new StandardDatabase(new DbOpenHelper(this).getWritableDatabase());
        // One DaoConfig per DAO class, all over the same Database, so every DAO in the session
        // works on one file.
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        configs.put(ListenerLiveAudioBeanDao.class, new DaoConfig(db, ListenerLiveAudioBeanDao.class));
        configs.put(ListenPosRecordBeanDao.class, new DaoConfig(db, ListenPosRecordBeanDao.class));
        configs.put(SavedLiveBeanDao.class, new DaoConfig(db, SavedLiveBeanDao.class));
        configs.put(UnSendMsgBeanDao.class, new DaoConfig(db, UnSendMsgBeanDao.class));
        configs.put(SearchHistoryBeanDao.class, new DaoConfig(db, SearchHistoryBeanDao.class));
        configs.put(PrivacyLetterBeanDao.class, new DaoConfig(db, PrivacyLetterBeanDao.class));
        configs.put(YZBeanDao.class, new DaoConfig(db, YZBeanDao.class));
        // With the Session identity scope greenDAO caches loaded entities by key, so the same row
        // read twice through this session gives the same object.
        daoSession = new BeanDaoSession(db, IdentityScopeType.Session, configs);
    }

    public BeanDaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 后台播放服务；绑定完成前为 null
     */
    public MusicPlayerService getMusicPlayerService() {
        return musicPlayerService;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * 退出（收到 Config.LOGOUT_FLAG 广播）时调用：播放已停止，收起播放通知
     */
    public void onLogout() {
        notificationHelper.cancelNotification();
    }

    /**
     * 建表；版本升级时删表重建（本地表只做缓存）
     */
    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            Database db = new StandardDatabase(sqLiteDatabase);
            // The true argument adds IF NOT EXISTS, so a table that already exists is skipped.
            ListenerLiveAudioBeanDao.createTable(db, true);
            ListenPosRecordBeanDao.createTable(db, true);
            SavedLiveBeanDao.createTable(db, true);
            UnSendMsgBeanDao.createTable(db, true);
            SearchHistoryBeanDao.createTable(db, true);
            PrivacyLetterBeanDao.createTable(db, true);
            YZBeanDao.createTable(db, true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            Database db = new StandardDatabase(sqLiteDatabase);
            // Drops use IF EXISTS, then onCreate rebuilds the tables empty, so every cached row is
            // lost on an upgrade.
            ListenerLiveAudioBeanDao.dropTable(db, true);
            ListenPosRecordBeanDao.dropTable(db, true);
            SavedLiveBeanDao.dropTable(db, true);
            UnSendMsgBeanDao.dropTable(db, true);
            SearchHistoryBeanDao.dropTable(db, true);
            PrivacyLetterBeanDao.dropTable(db, true);
            YZBeanDao.dropTable(db, true);
            onCreate(sqLiteDatabase);
        }
    }
}
