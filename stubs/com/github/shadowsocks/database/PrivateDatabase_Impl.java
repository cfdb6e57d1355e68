// Stand-in for the Room-generated implementation of the shadowsocks core's PrivateDatabase (not on
// Maven Central; no annotation processing in this build): creates the `Profile` table that
// app.database.profile.ProfileDao queries and hands out that DAO.
package com.github.shadowsocks.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.profile.ProfileDao;

public final class PrivateDatabase_Impl extends PrivateDatabase {
    /** Changes whenever the schema below changes; Room refuses a database made with another. */
    private static final String IDENTITY_HASH = "7c1e2a0b9d6f4e3a8b5c2d1e0f9a8b7c";

    private volatile ProfileDao _profileDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Columns in the order and with the types ProfileDao binds and reads; a NULL is
                // allowed only where ProfileDao writes one (name, host, plugin, udpFallback).
                db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `host` TEXT, `remotePort` INTEGER NOT NULL, `password` TEXT NOT NULL, `method` TEXT NOT NULL, `route` TEXT NOT NULL, `remoteDns` TEXT NOT NULL, `proxyApps` INTEGER NOT NULL, `bypass` INTEGER NOT NULL, `udpdns` INTEGER NOT NULL, `ipv6` INTEGER NOT NULL, `metered` INTEGER NOT NULL, `individual` TEXT NOT NULL, `plugin` TEXT, `udpFallback` INTEGER, `subscription` INTEGER NOT NULL, `tx` INTEGER NOT NULL, `rx` INTEGER NOT NULL, `userOrder` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Profile`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "Profile");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `Profile`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public Profile.Dao profileDao() {
        if (_profileDao == null) {
            synchronized (this) {
                if (_profileDao == null) {
                    _profileDao = new ProfileDao(this);
                }
            }
        }
        return _profileDao;
    }
}
