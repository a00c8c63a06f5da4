// Stand-in for a type of Google's measurement (analytics) client that only the library fragments use.
package obfuscated.cache.pages;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MeasurementProxy {
    void setUserProperty(String name, String origin, IObjectWrapper value, boolean setOnDevice, long timestamp);
}
