/*
 * Supplies the module's view field cast to ViewGroup on each call to get, so a view that is not a
 * ViewGroup fails there.
 */
package obfuscated.cache.pages;

import android.view.ViewGroup;

public final class ViewGroupHolder implements ValueFactory {
    public final ViewProviderModule module;
    public ViewGroupHolder(ViewProviderModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return (ViewGroup) this.module.view;
    }
}
