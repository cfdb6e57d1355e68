/*
 * Holds one int constant, view_tree_view_model_store_owner, and the private constructor keeps the
 * class from being instantiated.
 */
package androidx.lifecycle.viewmodel.ktx;

public final class R$id {
    public static final int view_tree_view_model_store_owner = 2131296760;

    private R$id() {
    }
}
