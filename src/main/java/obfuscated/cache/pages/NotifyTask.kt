/*
 * Cancelable okhttp task that passes the settings held in the ObjectRef to the listener of the
 * reader's enclosing object.
 */
package obfuscated.cache.pages

import kotlin.jvm.internal.Ref.ObjectRef
import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Settings

class NotifyTask(
    name: String,
    val `this$0`: ConnectionReader,
    val `$settings`: ObjectRef<Settings>
) : Task(name, true) {
    override fun runOnce(): Long {
        `this$0`.`this$0`.listener.onSettings(`this$0`.`this$0`, `$settings`.element)
        // Returning -1 tells the task runner not to schedule this task again.
        return -1L
    }
}
