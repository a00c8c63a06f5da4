package obfuscated.cache.pages;

import com.google.android.gms.common.api.Scope;

public final class ScopeConstants {
    public static final SignInClientKey PROFILE_SCOPE_HOLDER = new SignInClientKey();

    static {
        new SignInClientBuilder();
        new Scope("profile");
        new Scope("email");
    }
}
