// Stand-in for a type of the com.mojise cApp SDK that only the library fragments use.
package obfuscated.cache.pages;

public interface JobResultListener {
    void sendWhat(String context);

    void dispatchMessage(String context);
}
