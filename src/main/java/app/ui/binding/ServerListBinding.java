package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the server list screen; a() returns rootLayout, the first constructor argument.
 */
public final class ServerListBinding implements c.b0.a {
    public final LinearLayout rootLayout;

    public final AppCompatImageView iconView;

    public final RecyclerView serverList;

    public ServerListBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, RecyclerView recyclerView) {
        this.rootLayout = linearLayout;
        this.iconView = appCompatImageView;
        this.serverList = recyclerView;
    }

    @Override
    public View a() {
        return rootLayout;
    }
}
