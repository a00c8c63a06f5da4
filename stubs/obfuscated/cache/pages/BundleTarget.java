// Stand-in for a type of one of the decompiled libraries that only the library fragments use.
package obfuscated.cache.pages;

import android.os.Bundle;

public interface BundleTarget {
    void receiveBundle(Bundle bundle);
}
