// Stand-in for JSR-120 (Wireless Messaging API) javax.wireless.messaging.TextMessage, which no
// registry serves for MicroEmulator: only the members the MIDlets call.
package javax.wireless.messaging;

public interface TextMessage extends Message {

    String getPayloadText();

    void setPayloadText(String data);
}
