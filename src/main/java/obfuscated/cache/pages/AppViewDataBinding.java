/*
 * Gives subclasses a binding with no observed fields and no binding pass. Every override reports
 * that there is nothing to do, so a framework rebind never changes a view.
 */
package obfuscated.cache.pages;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's data bindings, written by hand: each finds its views by id and binds a
 * variable as soon as it is set, so nothing is left pending.
 */
public abstract class AppViewDataBinding extends ViewDataBinding {
    protected AppViewDataBinding(DataBindingComponent component, View root) {
        // Zero observable local fields, which matches onFieldChange never reporting a change.
        super(component, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so variables can only be set through each subclass's own
        // setters.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
