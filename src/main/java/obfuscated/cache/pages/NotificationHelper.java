package obfuscated.cache.pages;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {

    public final NotificationManager manager;

    static {
        new HashSet<>();
    }

    public NotificationHelper(Context context) {
        // "notification" is the Context.NOTIFICATION_SERVICE name; the returned manager is cast
        // directly.
        this.manager = (NotificationManager) context.getSystemService("notification");
    }

}
