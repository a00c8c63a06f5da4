package obfuscated.cache.pages;

import android.view.ViewGroup;

public final class ViewGroupHolder implements ValueFactory {
    public final ViewProviderModule viewGroup;
    public ViewGroupHolder(ViewProviderModule viewGroup) {
        this.viewGroup = viewGroup;
    }

    /**
     * Throws ClassCastException if the stored view is not a ViewGroup.
     */
    @Override
    public Object get() {
        return (ViewGroup) this.viewGroup.view;
    }
}
