package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.supermaster.fast.R;

/**
 * Binds the server list screen; a() returns rootLayout, the first constructor argument.
 */
public final class ServerListBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final AppCompatImageView emptyIcon;

    public final RecyclerView serverList;

    public ServerListBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, RecyclerView recyclerView) {
        this.rootLayout = linearLayout;
        this.emptyIcon = appCompatImageView;
        this.serverList = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ServerListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.server_list, null, false);
        return new ServerListBinding((LinearLayout) view, view.findViewById(R.id.server_list_close),
                view.findViewById(R.id.server_recycler));
    }
}
