/*
 * Drives the activation controller of a started MIDlet in name order. It covers the register list
 * with a wrong code, the record store the licence check reads, the key and cipher round trip, the
 * retry time-out and the layout of the purchase SMS. Private methods and the timeout field are
 * reached by reflection, so each check runs one step of the controller on its own without an SMS
 * reply. The static licence field holds the MIDlet's controller, so state such as the stored flag
 * carries from one test to the next.
 */
package unnamed;

import static org.junit.Assert.*;

import harness.Phone;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import selledor.miniBusMIDlet;

/** Job 3 (register list, activation code, status) and the "PARECORD" store the licence check reads. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ActivationTest {
    static miniBusMIDlet midlet;
    static ActivationController licence;

    @BeforeClass
    public static void boot() {
        midlet = (miniBusMIDlet) Phone.start("selledor.miniBusMIDlet");
        licence = midlet.licenseManager;
    }

    static Object call(String name, Class[] types, Object[] args) throws Exception {
        // getDeclaredMethod finds only methods declared on ActivationController itself, and
        // setAccessible lets the private ones run on the shared controller.
        Method m = ActivationController.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(licence, args);
    }

    static void menu(int row) {
        List menu = (List) Phone.current();
        menu.setSelectedIndex(row, true);
        // The SELECT command goes straight to the display's listener, and the short pause lets the
        // next screen appear before the caller reads it.
        Phone.display().commandAction(List.SELECT_COMMAND, menu);
        Phone.pause(100);
    }

    static String text(int item) {
        return ((StringItem) ((Form) Phone.current()).get(item)).getText();
    }

    @Test
    public void a_registerListWrongCodeShowsTheErrorAndStatusSaysNotActivated() {
        Phone.press("選單"); // the licence form's menu: trial, main form, register, buy, about
        // Row 2 of the menu opens the register list, whose row 1 is entry by activation code.
        menu(2);
        List ways = (List) Phone.current();
        assertEquals(3, ways.size());
        ways.setSelectedIndex(1, true); // activation code
        Phone.press("確定");
        ((TextField) ((Form) Phone.current()).get(3)).setString("WRONGCODE123");
        Phone.press("確定");
        assertEquals("錯誤", Phone.current().getTitle());
        Phone.press("說明");
        assertEquals("mini生活軟件", Phone.current().getTitle()); // back at the licence form

        Phone.press("選單");
        // Row 4 of the menu is the status screen, whose first item ends with the activation state.
        menu(4);
        assertTrue(text(0).endsWith(":Not activated"));
        assertFalse(licence.isActivated());
    }

    @Test
    public void b_storeHoldsTheEncryptedFlagAndTwelvePlainCounters() throws Exception {
        RecordStore store = RecordStore.openRecordStore("PARECORD", false);
        try {
            // The store holds 13 records. Record 1 is the sealed flag and the rest are counters
            // stored as plain text, such as 8001 in record 9 and 0 in record 13.
            assertEquals(13, store.getNumRecords());
            byte[] flag = store.getRecord(1);
            assertEquals(8, flag.length); // "0" padded to one 8-byte block
            assertEquals("8001", new String(store.getRecord(9)));
            assertEquals("0", new String(store.getRecord(13)));
        } finally {
            store.closeRecordStore();
        }
    }

    @Test
    public void c_activationFlagRoundTripsOnlyUnderTheDeviceKey() throws Exception {
        // The derived key is 16 bytes. The nine-letter flag pads out to two 8-byte blocks, so it
        // seals to 16 bytes.
        byte[] key = (byte[]) call("deriveKey", new Class[0], new Object[0]);
        assertEquals(16, key.length);
        byte[] sealed = (byte[]) call("encrypt", new Class[] {byte[].class, String.class}, new Object[] {key, "ACTIVATED"});
        assertEquals(16, sealed.length);
        assertEquals("ACTIVATED", call("decrypt", new Class[] {byte[].class, byte[].class}, new Object[] {key, sealed}));

        byte[] otherKey = (byte[]) key.clone();
        otherKey[0] ^= 0x10; // not the parity bit DES ignores
        // Decrypting under a key that differs in one bit must not give the flag back.
        assertFalse("ACTIVATED".equals(call("decrypt", new Class[] {byte[].class, byte[].class}, new Object[] {otherKey, sealed})));

        // the flag in clear text, or sealed under another key, is no licence; under the device key it is
        call("writeRecord", new Class[] {byte[].class, int.class}, new Object[] {"ACTIVATED".getBytes(), 0});
        // The flag written in clear text at index 0 must not count as a licence, and neither must
        // the flag sealed under the other key.
        assertFalse(licence.isActivated());
        call("writeRecord", new Class[] {byte[].class, int.class}, new Object[] {
                call("encrypt", new Class[] {byte[].class, String.class}, new Object[] {otherKey, "ACTIVATED"}), 0});
        assertFalse(licence.isActivated());
        // markActivated stores the flag in the form isActivated accepts, and resetState then
        // clears it so later tests start unlicensed.
        call("markActivated", new Class[0], new Object[0]);
        assertTrue(licence.isActivated());
        licence.resetState();
        assertFalse(licence.isActivated());
    }

    @Test
    public void d_noReplyOffersToSendAgainTwiceThenTimesOut() throws Exception {
        java.lang.reflect.Field timeout = ActivationController.class.getDeclaredField("timeoutMs");
        timeout.setAccessible(true);
        // A 200 ms timeout lets each wait run out well within the 500 ms pause.
        timeout.setInt(licence, 200);
        for (int i = 1; i <= 3; i++) {
            call("scheduleRetry", new Class[0], new Object[0]); // as after each SMS sent
            Phone.pause(500);
            // The first two time-outs show 重試 and the third shows 逾時, as PollingTask counts tries
            // against 3; afterwards retryCount is expected back at 0.
            assertEquals(i < 3 ? "重試" : "逾時", Phone.current().getTitle());
        }
        assertEquals(0, licence.retryCount);
        assertFalse(licence.isActivated());
    }

    @Test
    public void e_purchaseSmsKeepsItsFieldsAtTheirWidths() throws Exception {
        // An empty argument gives the purchase message, whose fields add up to 7 + 20 + 4 + 8 + 44
        // + 32 + 16 = 131 characters.
        String sms = ((String[]) call("buildMessage", new Class[] {String.class}, new Object[] {""}))[0];
        // header and space, device id, price, product code, signature, device info, card number and flag
        assertEquals(7 + 20 + 4 + 8 + 44 + 32 + 16, sms.length());
        // The header, device id and price take 7 + 20 + 4 = 31 characters. So characters 31 to 38
        // are the 8-character product code and 39 to 82 the 44-wide signature field, which
        // encodeField turns into 31 characters.
        String signature = (String) call("encodeField", new Class[] {String.class}, new Object[] {sms.substring(39, 83)});
        assertEquals(31, signature.length());
        assertEquals("MINIBUS1", sms.substring(31, 39));
    }
}
