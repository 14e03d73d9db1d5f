// Stand-in for a phone's SMS service (JSR-120 "sms://" connections), which MicroEmulator 2.0.4 does
// not have: its Connector opens "sms://..." through this class (org.microemu.cldc.<scheme>.Connection).
// A sent text message is accepted and dropped; nothing ever answers, so a billing number reached
// this way never replies and an app waiting for its reply stays unpaid.
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection {

    public javax.microedition.io.Connection open(String name) throws IOException {
        return new SmsConnection();
    }

    static final class SmsConnection implements MessageConnection {
        private boolean closed;

        public Message newMessage(String type) {
            return new Text();
        }

        public synchronized void send(Message msg) throws IOException {
            if (closed) {
                throw new IOException("connection closed");
            }
        }

        /** No message ever arrives: waits until the connection is closed. */
        public synchronized Message receive() throws IOException {
            while (!closed) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
            }
            throw new IOException("connection closed");
        }

        public void setMessageListener(MessageListener l) {
        }

        public synchronized void close() {
            closed = true;
            notifyAll();
        }
    }

    static final class Text implements TextMessage {
        private String text;

        public void setAddress(String address) {
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
