// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

import android.os.RemoteException;

public interface RemoteLoader {
    ServiceResult fetch() throws RemoteException;
}
