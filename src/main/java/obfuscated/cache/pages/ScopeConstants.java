/*
 * Holds the API client key. Loading the class also builds a SignInClientBuilder and the profile
 * and email scopes.
 */
package obfuscated.cache.pages;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class ScopeConstants {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();

    static {
        new SignInClientBuilder();
        new Scope("profile");
        new Scope("email");
    }
}
