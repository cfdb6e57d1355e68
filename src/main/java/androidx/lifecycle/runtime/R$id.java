/*
 * Holds view_tree_lifecycle_owner with the same value as the constant in androidx.lifecycle.ktx,
 * and cannot be instantiated.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static final int view_tree_lifecycle_owner = 2131296758;

    private R$id() {
    }
}
