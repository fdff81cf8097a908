package app.messaging;

/**
 * String resource ids used for notifications.
 */
public final class NotificationResources {
  /** Resource id of the fallback notification channel label. */
  public static final int fcm_fallback_notification_channel_label = 2131755106;
}
