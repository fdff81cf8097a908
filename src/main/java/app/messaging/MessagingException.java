/*
 * Checked exception for messaging failures whose constructor passes the message, null included,
 * straight to Exception so getMessage returns it unchanged.
 */
package app.messaging;

import java.util.Locale;

/**
 * Messaging-specific Exception class
 */
public final class MessagingException extends Exception {
  /**
   * @param message - details about the Exception
   */
  public MessagingException(String message) {
    super(message);

    // The null check keeps toLowerCase from throwing on a null message.
    if (message != null) {
      switch (message.toLowerCase(Locale.US)) {
        case "service_not_available":
        case "toomanymessages":
        case "invalid_parameters":
        case "messagetoobig":
        case "missing_to":
          break;

        default:
          break;
      }
    }
  }
}
