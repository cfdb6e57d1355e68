package app.core

import android.content.Context
import app.net.ssl.ServerManager
import java.io.File

object CustomRules {
    /**
     * The rules file "<name>.acl" in the no-backup files dir of context, by default the device
     * storage where the bundled acl files are copied too.
     */
    fun getFile(name: String, context: Context = ServerManager.deviceStorage): File {
        return File(context.noBackupFilesDir, "$name.acl")
    }
}
