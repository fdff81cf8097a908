package app.provider;

/**
 * Supplies a value of type {@code T}.
 */
public interface ValueProvider<T> {
  /**
   * Each call may return a different value; callers should not cache assuming otherwise.
   */
  T get();
}
