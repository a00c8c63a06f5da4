package obfuscated.cache.pages;

/**
 * Lifecycle callbacks that do nothing unless overridden.
 */
public interface LifecycleCallbacks extends LifecycleHooks {
  /**
   * Implementers override only the hooks they need; the rest stay empty.
   */
  @Override
  default void onPause() {}

  @Override
  default void onStart() {}

  @Override
  default void onResume() {}

  @Override
  default void onDestroy() {}

  @Override
  default void onStop() {}
}
