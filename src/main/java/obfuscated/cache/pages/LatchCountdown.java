/*
 * Adapter for three callback interfaces that all work on one target object, whose type depends on
 * the callback used. getResult reads a LazyValue, onCallback dismisses an AppDialog, and then
 * counts down a CountDownLatch and returns null.
 */
package obfuscated.cache.pages;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class LatchCountdown implements ResultSupplier, ValueNotifier.Listener, Continuation {
    public final Object target;
    public LatchCountdown(Object target) {
        this.target = target;
    }

    @Override
    public Object getResult() {
        return ((LazyValue) target).getValue();
    }

    @Override
    public void onCallback(Object result) {
        BaseDialog dialog = (AppDialog) this.target;
        String value = (String) result;
        dialog.dismissDialog(false, false);
    }

    @Override
    public Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
        return null;
    }
}
