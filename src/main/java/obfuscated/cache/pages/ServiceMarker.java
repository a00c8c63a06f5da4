/*
 * Empty interface extending IInterface, so any implementation must supply asBinder.
 */
package obfuscated.cache.pages;

import android.os.IInterface;

public interface ServiceMarker extends IInterface {
}
