// Stand-in for a type of Google Play services tasks that only the library fragments use.
package obfuscated.cache.pages;

public interface TaskCompletionListener {
    void onTaskCompleted(AsyncResult task);
}
