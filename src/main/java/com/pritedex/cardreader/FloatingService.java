/*
 * A started service that does nothing but keep a static flag for its own lifetime; clients cannot
 * bind to it, because onBind returns null.
 */
package com.pritedex.cardreader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service that AlarmScheduler.startNow starts; isRunning is true from its creation
 * to its destruction.
 */
public class FloatingService extends Service {
    public static boolean isRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before super.onDestroy, so it already reads false while the service
        // is being torn down.
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
