// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AdErrorParcel extends AbstractSafeParcelable {
}
