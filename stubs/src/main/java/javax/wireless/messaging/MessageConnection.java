// Stand-in for JSR-120 (Wireless Messaging API) javax.wireless.messaging.MessageConnection, which
// no registry serves for MicroEmulator: only the members the MIDlets call. The emulator's sms://
// connection is org.microemu.cldc.sms.Connection.
package javax.wireless.messaging;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException, InterruptedIOException;

    Message receive() throws IOException, InterruptedIOException;

    void setMessageListener(MessageListener l) throws IOException;
}
