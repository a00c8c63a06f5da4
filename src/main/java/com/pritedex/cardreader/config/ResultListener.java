package com.pritedex.cardreader.config;

import obfuscated.cache.pages.ActivityLauncher;
import obfuscated.cache.pages.ResultCallback;

/**
 * Hands each result to ActivityLauncher for this screen. Completion needs no action.
 */
public final class ResultListener implements ResultCallback {
    public final ConfigActivity activity;

    public ResultListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        new ActivityLauncher(activity).launch(result, null);
    }

    @Override
    public void onComplete() {}
}
