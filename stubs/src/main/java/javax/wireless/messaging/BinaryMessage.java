// Stand-in for JSR-120 (Wireless Messaging API) javax.wireless.messaging.BinaryMessage, which no
// registry serves for MicroEmulator: only the members the MIDlets call.
package javax.wireless.messaging;

public interface BinaryMessage extends Message {

    byte[] getPayloadData();
}
