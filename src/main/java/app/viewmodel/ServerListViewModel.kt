/*
 * Builds the server adapter once, over ServerManager.servers or an empty list when null.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.net.ssl.ServerManager
import app.ui.view.ServerAdapter

class ServerListViewModel : ViewModel() {
    val adapter by lazy { ServerAdapter(ServerManager.servers ?: arrayListOf()) }
}
