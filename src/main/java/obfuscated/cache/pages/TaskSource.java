package obfuscated.cache.pages;

import com.google.android.gms.tasks.Task;

/**
 * Returns a Task, so a SourceResult may arrive later or not at all.
 */
public interface TaskSource {
    Task<SourceResult> getTask();
}
