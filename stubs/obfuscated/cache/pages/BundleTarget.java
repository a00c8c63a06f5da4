// Stand-in for a type of one of the libraries that only the library fragments use.
package obfuscated.cache.pages;

import android.os.Bundle;

public interface BundleTarget {
    void receiveBundle(Bundle bundle);
}
