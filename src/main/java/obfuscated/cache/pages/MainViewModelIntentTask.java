/*
 * Lets a coroutine builder run getCardLoadInfo for one NFC intent: the builder calls invoke with
 * its own continuation, and the value that comes back, either the result or the marker that the
 * read suspended, is handed straight to the coroutine machinery.
 */
package obfuscated.cache.pages;

import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that reads the card of an NFC intent through the view model.
 */
public final class MainViewModelIntentTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MainViewModel viewModel;
    private final Intent intent;

    /**
     * completion is the continuation a suspend lambda is made with; launch passes its own.
     */
    public MainViewModelIntentTask(MainViewModel viewModel, Intent intent, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
        this.intent = intent;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope argument isn't used; passing the builder's continuation lets getCardLoadInfo
        // resume the coroutine when it finishes.
        return viewModel.getCardLoadInfo(intent, continuation);
    }
}
