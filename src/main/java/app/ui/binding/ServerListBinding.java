/*
 * Binds the server list screen. inflate inflates R.layout.server_list and passes its root, close
 * icon and RecyclerView to the constructor, which stores them as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.supermaster.fast.R;

/**
 * Binds the server list screen; getRoot() returns rootLayout, the first constructor argument.
 */
public final class ServerListBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final AppCompatImageView closeIcon;

    public final RecyclerView serverList;

    public ServerListBinding(LinearLayout rootLayout, AppCompatImageView closeIcon, RecyclerView serverList) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.serverList = serverList;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ServerListBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with no parent, so the caller attaches the root itself.
        View view = inflater.inflate(R.layout.server_list, null, false);
        // The root must be a LinearLayout or the cast throws, and a missing id gives a null field.
        return new ServerListBinding((LinearLayout) view, view.findViewById(R.id.server_list_close),
                view.findViewById(R.id.server_recycler));
    }
}
