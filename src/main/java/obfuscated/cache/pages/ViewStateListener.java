/*
 * Binder-capable callback interface for a view's creation, destruction, visibility and focus
 * changes.
 */
package obfuscated.cache.pages;

import android.os.IInterface;

public interface ViewStateListener extends IInterface {
    void onCreated();

    void onDestroyed();

    void onHidden();

    void onShown();

    void onFocusChanged(boolean focused);
}
