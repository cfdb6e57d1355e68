/*
 * Holds view_tree_saved_state_registry_owner, equal in value to its namesake in
 * androidx.lifecycle.viewmodel.savedstate, and cannot be instantiated.
 */
package androidx.savedstate.ktx;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131296759;

    private R$id() {
    }
}
