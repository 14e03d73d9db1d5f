// Stand-in for JSR-120 (Wireless Messaging API) javax.wireless.messaging.Message, which no registry
// serves for MicroEmulator: only the members the MIDlets call.
package javax.wireless.messaging;

public interface Message {

    void setAddress(String address);
}
