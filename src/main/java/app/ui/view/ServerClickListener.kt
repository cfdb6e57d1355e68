package app.ui.view

import android.view.View
import com.free.supermaster.fast.bean.LocalServer

/**
 * Click on one server row: hands the row's server to the adapter's onItemClick.
 */
class ServerClickListener(
    private val adapter: ServerAdapter,
    private val server: LocalServer
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemClick?.invoke(server)
    }
}
