/*
 * Sends rewarded-ad load outcomes over a Binder to a remote object named by the
 * IRewardedAdLoadCallback descriptor. Each method writes its arguments into a request and sends it
 * under its own code.
 */
package obfuscated.cache.pages;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedAdLoadCallbackProxy extends BaseBinderProxy implements RewardedLoadCallbackInterface {
    public RewardedAdLoadCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final void onAdFailedToLoad(int code) {
        Parcel request = obtainRequest();
        // The failure code goes over as a plain int under code 2.
        request.writeInt(code);
        sendTransaction(request, 2);
    }

    @Override
    public final void onAdLoaded() {
        sendTransaction(obtainRequest(), 1);
    }

    @Override
    public final void onAdLoadedWithResult(AdErrorParcel error) {
        Parcel request = obtainRequest();
        // Unlike the bare int of onAdFailedToLoad, this writes a whole AdErrorParcel, so the
        // remote side must read a parcelable for code 3.
        ParcelHelper.writeParcelable(request, error);
        sendTransaction(request, 3);
    }
}
