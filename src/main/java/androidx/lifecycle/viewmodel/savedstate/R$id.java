/*
 * Holds two int constants that match the same-named ones in androidx.savedstate.ktx and
 * androidx.lifecycle.viewmodel.ktx, and no instances can be made.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131296759;
    public static final int view_tree_view_model_store_owner = 2131296760;

    private R$id() {
    }
}
