// Stand-in for JSR-120 (Wireless Messaging API) javax.wireless.messaging.MessageListener, which no
// registry serves for MicroEmulator.
package javax.wireless.messaging;

public interface MessageListener {

    void notifyIncomingMessage(MessageConnection conn);
}
