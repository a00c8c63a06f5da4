// Stand-in for a type of Google Play services tasks that only the library fragments use.
package obfuscated.cache.pages;

public final class PendingTasks {
    public static PendingTask completed(Object result) {
        return null;
    }
}
