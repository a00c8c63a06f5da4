// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.os.Bundle;

import java.util.List;

public final class SignalRequestTask {
    public SignalRequestTask(AdRequestSignals signals, String adFormat, List formats, Bundle extras, boolean useCache, boolean persist) {
    }
}
