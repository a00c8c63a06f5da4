package obfuscated.cache.pages;

/**
 * Returns an AsyncResult, so a SourceResult may arrive later or not at all.
 */
public interface TaskSource {
    AsyncResult<SourceResult> getTask();
}
