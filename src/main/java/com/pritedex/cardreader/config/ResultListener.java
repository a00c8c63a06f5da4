package com.pritedex.cardreader.config;

import obfuscated.cache.pages.MessageDialog;
import obfuscated.cache.pages.ResultCallback;

/**
 * Shows each result in a MessageDialog over this screen. Completion needs no action.
 */
public final class ResultListener implements ResultCallback {
    public final ConfigActivity activity;

    public ResultListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        new MessageDialog(activity).show(result, null);
    }

    @Override
    public void onComplete() {}
}
