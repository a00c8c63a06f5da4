// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.os.IBinder;
import android.os.Parcel;

public class BaseBinderProxy {
    public BaseBinderProxy(IBinder binder, String descriptor) {
    }

    public Parcel obtainRequest() {
        return null;
    }

    public void sendTransaction(Parcel request, int code) {
    }

    public Parcel transactForReply(Parcel request, int code) {
        return null;
    }
}
