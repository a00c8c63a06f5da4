/*
 * Forwards overlay lifecycle calls over a Binder to a remote object named by the IAdOverlay
 * interface descriptor given to the base class. Each method gets a request parcel from
 * obtainRequest, writes its arguments in a fixed order and sends it under its own transaction
 * code. Methods with no result use sendTransaction, while isReady and saveState use
 * transactForReply and read the returned parcel. The codes and the argument order form the
 * contract with the remote side, so changing either on one side alone breaks the call.
 */
package obfuscated.cache.pages;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdOverlayProxy extends BaseBinderProxy implements AdOverlayInterface {
    public AdOverlayProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void pause() {
        sendTransaction(obtainRequest(), 2);
    }

    @Override
    public final boolean isReady() {
        Parcel reply = transactForReply(obtainRequest(), 11);
        // The remote side answers with an int and any nonzero value counts as ready: 1 or -1 give
        // true, 0 gives false; the reply is recycled only after this read.
        boolean ready = reply.readInt() != 0;
        reply.recycle();
        return ready;
    }

    @Override
    public final void onStop() {
        sendTransaction(obtainRequest(), 8);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel request = obtainRequest();
        ParcelHelper.writeParcelable(request, bundle);
        sendTransaction(request, 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Parcel request = obtainRequest();
        // The fields go in as requestCode, resultCode, then the intent, and the remote reader must
        // take them in this same order.
        request.writeInt(requestCode);
        request.writeInt(resultCode);
        ParcelHelper.writeParcelable(request, intent);
        sendTransaction(request, 12);
    }

    @Override
    public final void setFragmentTransaction(IObjectWrapper wrapper) {
        Parcel request = obtainRequest();
        ParcelHelper.writeInterface(request, wrapper);
        sendTransaction(request, 13);
    }

    @Override
    public final void onStart() {
        sendTransaction(obtainRequest(), 3);
    }

    @Override
    public final void onDestroy() {
        sendTransaction(obtainRequest(), 10);
    }

    @Override
    public final void onResume() {
        sendTransaction(obtainRequest(), 4);
    }

    @Override
    public final void onDestroyView() {
        sendTransaction(obtainRequest(), 9);
    }

    @Override
    public final void onBackPressed() {
        sendTransaction(obtainRequest(), 14);
    }

    @Override
    public final void onPause() {
        sendTransaction(obtainRequest(), 5);
    }

    @Override
    public final void onRestart() {
        sendTransaction(obtainRequest(), 7);
    }

    @Override
    public final void saveState(Bundle bundle) {
        Parcel request = obtainRequest();
        ParcelHelper.writeParcelable(request, bundle);
        Parcel reply = transactForReply(request, 6);
        // A nonzero leading int means the reply carries bundle contents, which are read back into
        // the caller's bundle in place; with 0 the bundle keeps what it had. In the nonzero case a
        // null bundle throws NullPointerException.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }
}
