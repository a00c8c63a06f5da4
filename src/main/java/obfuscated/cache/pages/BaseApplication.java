package obfuscated.cache.pages;

import android.app.Application;

/**
 * The application base that DefaultApplication extends.
 */
public class BaseApplication extends Application {
}
