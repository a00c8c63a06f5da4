package com.pritedex.cardreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import obfuscated.cache.pages.AlarmScheduler;
import obfuscated.cache.pages.AppInitializer;
import obfuscated.cache.pages.DelayedServiceStarter;
import obfuscated.cache.pages.PrefUtil;

public class AlarmWakeupReceiver extends BroadcastReceiver {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A failed init is ignored; starting and rescheduling below still happen.
        try {
            AppInitializer.init(context);
        } catch (Exception e) {
        }

        final long delay = PrefUtil.getStartDelay();

        // A positive delay in ms defers the start on the main looper; zero or less starts now.
        if (delay > 0L) {
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(new DelayedServiceStarter(1, context), delay);
        } else {
            AlarmScheduler.startNow(context.getApplicationContext());
        }

        AlarmScheduler.schedule(context.getApplicationContext());
    }
}
