// Stand-in for a type of Google Play services tasks that only the library fragments use.
package obfuscated.cache.pages;

public interface TaskContinuation {
    PendingTask then(Object result);
}
