/*
 * Displays LocalServer rows in a RecyclerView, each showing a flag, a country name and a check
 * mark for the selected entry. onCreateViewHolder inflates server_item, looks up its three child
 * views and wraps them in a ServerItemBinding held by the view holder. onBindViewHolder then fills
 * that binding from the server at the position and attaches a click listener. The context saved
 * during creation is what binding later uses to load the flag drawables.
 */
package app.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ServerItemBinding
import com.free.supermaster.fast.R
import com.free.supermaster.fast.bean.LocalServer

class ServerAdapter(private val servers: List<LocalServer>) :
    RecyclerView.Adapter<ServerAdapter.ServerViewHolder>() {

    var onItemClick: ((LocalServer) -> Unit)? = null
    private var context: Context? = null

    override fun getItemCount(): Int = servers.size

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(context).inflate(R.layout.server_item, parent, false)
        // Bind the item views by hand, reporting the first one that is missing
        var missingId = 2131296475
        val nameText = itemView.findViewById<AppCompatTextView>(2131296475)
        if (nameText != null) {
            missingId = 2131296476
            val flagIcon = itemView.findViewById<AppCompatImageView>(2131296476)
            if (flagIcon != null) {
                missingId = 2131296477
                val checkIcon = itemView.findViewById<AppCompatImageView>(2131296477)
                if (checkIcon != null) {
                    val binding = ServerItemBinding(itemView as RelativeLayout, nameText, checkIcon, flagIcon)
                    return ServerViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        val binding = holder.binding
        val server = servers[position]

        // The !! relies on onCreateViewHolder having stored the context, which happens before any
        // holder exists to bind.
        binding.flagIcon.setImageDrawable(ContextCompat.getDrawable(context!!, server.icon))
        binding.nameText.text = server.country
        binding.checkIcon.visibility = if (server.isSelected) View.VISIBLE else View.INVISIBLE

        // A new listener on each bind ties the click to this position's current server.
        binding.rootLayout.setOnClickListener(ServerClickListener(this, server))
    }

    inner class ServerViewHolder(val binding: ServerItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
