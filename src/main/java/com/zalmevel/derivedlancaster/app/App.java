/*
 * Keeps the running Application in a static field so code without a Context can reach it. It also
 * opens the greenDAO database "loan.db" and one shared DaoSession, lazily, on the first
 * getDaoSession call.
 */
package com.zalmevel.derivedlancaster.app;

import android.app.Application;
import android.content.Context;

import com.zalmevel.derivedlancaster.greendao.db.DaoMaster;
import com.zalmevel.derivedlancaster.greendao.db.DaoSession;

/**
 * The application: the app-wide context for the utilities, and the greenDAO session, opened once
 * on first use.
 */
public class App extends Application {
    /**
     * Set in onCreate, so getInstance and getContext return null until the Application has been
     * created.
     */
    private static App instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * synchronized so that two threads making the first call together still open only one helper
     * and one session.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "loan.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
