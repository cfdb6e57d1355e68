package app.database.profile

import android.database.SQLException
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.util.Log
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import java.io.IOException

object ProfileManager {
    /**
     * Inserts the profile and gives it the id the table assigned, which is also returned.
     */
    fun insert(profile: Profile): Long {
        profile.id = PrivateDatabase.profileDao.insert(profile)
        return profile.id
    }

    /**
     * An unopenable database escapes as IOException; other SQL errors are logged and give null.
     */
    fun getProfile(id: Long): Profile? = try {
        PrivateDatabase.profileDao.getProfileById(id)
    } catch (e: SQLiteCantOpenDatabaseException) {
        throw IOException(e)
    } catch (e: SQLException) {
        Log.w("core-ProfileManager", e)
        null
    }
}
