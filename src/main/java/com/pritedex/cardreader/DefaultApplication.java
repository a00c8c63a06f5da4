package com.pritedex.cardreader;

import com.kakao.sdk.common.KakaoSdk;

import obfuscated.cache.pages.BaseApplication;

public class DefaultApplication extends BaseApplication{
    public static DefaultApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned only after super.onCreate returns, so base-class startup code cannot rely on
        // it.
        instance = this;

        KakaoSdk.init(this, "YOUR_KAKAO_APP_KEY");
        KakaoSdk.init(this, "YOUR_SECOND_KAKAO_APP_KEY");
    }
}
