/*
 * Wraps one Object and implements several callback interfaces, each method casting that value to
 * the type it needs: a File, a Bundle, a connection holder, a settable result, an event payload or
 * a map of references. Which methods work depends on what was passed to the constructor, and
 * calling one whose cast fails throws ClassCastException. The int constructor instead starts with
 * an empty collection.
 */
package obfuscated.cache.pages;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class ValueHolder implements FileSource, BundleConsumer, ResultLoader, OnCompleteListener, ListenerInvoker {
    public final Object value;

    public ValueHolder(File file) {
        this.value = file;
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    /**
     * Requires the value to be a Map. The check, put and get share one lock, so concurrent callers
     * with the same key get the same AtomicReference.
     */
    public final AtomicReference getOrCreateRef(String key) {
        synchronized (this) {
            if (!((Map) this.value).containsKey(key)) {
                ((Map) this.value).put(key, new AtomicReference());
            }
            return (AtomicReference) ((Map) this.value).get(key);
        }
    }

    @Override
    public final void onComplete(Task task) {
        SettableResult result = (SettableResult) this.value;
        // Cancellation is checked before success, so a cancelled task's result is never read;
        // cancel is passed false.
        if (task.isCanceled()) {
            result.cancel(false);
            return;
        }
        if (task.isSuccessful()) {
            result.set(task.getResult());
            return;
        }
        Exception exception = task.getException();
        // A failed task without an exception throws IllegalStateException here instead of
        // completing the result.
        if (exception == null) {
            throw new IllegalStateException();
        }
        result.setException(exception);
    }

    @Override
    public final void onResult(Object obj) {
        EventPayload payload = (EventPayload) this.value;
        AdCallbackTarget target = (AdCallbackTarget) obj;
        target.onPayload(payload);
    }

    @Override
    public final void onBundle(BundleTarget target) {
        // The held Bundle itself is passed on, with no copy.
        target.receiveBundle((Bundle) this.value);
    }

    @Override
    public final ServiceResult load() throws RemoteCallException {
        ServiceConnectionHolder holder = (ServiceConnectionHolder) this.value;
        try {
            // A RemoteException from fetch is wrapped in RemoteCallException; other exceptions
            // pass through unchanged.
            return ((RemoteLoader) holder.service).fetch();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final File getFile() {
        return (File) this.value;
    }

    // Kind 7 holds an ordered set; every other kind holds a map.
    public ValueHolder(int kind) {
        if (kind != 7) {
            this.value = new HashMap();
            return;
        }
        this.value = new LinkedHashSet();
    }
}
