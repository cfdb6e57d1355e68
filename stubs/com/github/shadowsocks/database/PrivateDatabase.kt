// Stand-in for the shadowsocks core's PrivateDatabase (not on Maven Central): the Room database of
// the profiles. With no annotation processing in the build, its implementation is written by hand
// (PrivateDatabase_Impl) and hands out the app's ProfileDao.
package com.github.shadowsocks.database

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import app.net.ssl.ServerManager

abstract class PrivateDatabase : RoomDatabase() {
    abstract fun profileDao(): Profile.Dao

    companion object {
        private var instance: PrivateDatabase? = null
        private var owner: Application? = null

        /**
         * The DAO of the database "profile.db" in device storage. Queries may run on the main
         * thread, as App.onCreate runs them. One database per Application: a new Application (a
         * new process, or a new test) opens its own storage.
         */
        val profileDao: Profile.Dao
            @Synchronized get() {
                if (owner !== ServerManager.app) {
                    instance?.close()
                    instance = Room.databaseBuilder(ServerManager.deviceStorage, PrivateDatabase::class.java, "profile.db")
                        .allowMainThreadQueries()
                        .build()
                    owner = ServerManager.app
                }
                return instance!!.profileDao()
            }
    }
}
