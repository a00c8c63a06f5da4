// Stand-in for a type of kotlinx.coroutines that only the library fragments use.
package obfuscated.cache.pages;

public class CompletedExceptionally {
    public CompletedExceptionally(Throwable cause, boolean handled) {
    }
}
