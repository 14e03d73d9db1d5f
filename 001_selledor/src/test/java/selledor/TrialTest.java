/*
 * Follows the trial path of the licence gate, in name order, on one started MIDlet. It checks the
 * fresh record store's four records, a trial start through both splash screens, and the count
 * written for the next start. The tests share the store through midlet.recordDb, so each one
 * expects the state the one before it left.
 */
package selledor;

import static org.junit.Assert.*;

import harness.Phone;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 1: the licence gate's form, the trial count (RecordDb) and the trial start. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrialTest {
    static miniBusMIDlet midlet;

    @BeforeClass
    public static void boot() {
        midlet = (miniBusMIDlet) Phone.start("selledor.miniBusMIDlet");
    }

    static String formText() {
        return ((StringItem) ((Form) Phone.current()).get(0)).getText();
    }

    static String record(RecordStore store, int id) throws Exception {
        return new String(store.getRecord(id));
    }

    @Test
    public void a_freshStoreHoldsSerialStampVersionAndThreeTrials() throws Exception {
        RecordStore store = midlet.recordDb.store;
        // A fresh store holds four records with ids 1 to 4; record 2 only needs to be digits.
        assertEquals(4, store.getNumRecords());
        assertEquals("0000000000000000", record(store, 1));
        assertTrue(record(store, 2).matches("[0-9]+"));
        assertEquals("1.50", record(store, 3));
        assertEquals("3", record(store, 4));
    }

    @Test
    public void b_trialRunsBothSplashesIntoTheMainCanvasAndCountsDown() {
        // Before any trial is used, the licence form shows three trials left and offers 購買.
        assertTrue(formText().indexOf("3次試用") > 0);
        assertNotNull(Phone.command("購買"));
        Phone.press("試用");
        final Displayable first = Phone.current();
        assertTrue(first instanceof SplashCanvas);
        Phone.waitUntil("the second splash", new Phone.Check() {
            public boolean ok() {
                return Phone.current() instanceof SplashCanvas && Phone.current() != first;
            }
        }, 5000);
        Phone.waitFor(MainCanvas.class, 5000);
        // the store reopened after the first splash holds what the next start shows
        assertEquals(2, midlet.recordDb.getTrialCount());
        // The trial start leaves the licensed flag false.
        assertFalse(midlet.licensed);
    }

    @Test
    public void c_countIsWrittenForTheNextStartAndAtZeroTheTrialCommandGoes() throws Exception {
        midlet.recordDb.setTrialCount(0);
        // setTrialCount writes 0 to the record at once, but the count read back stays 2 until the
        // store is opened again.
        assertEquals(2, midlet.recordDb.getTrialCount());
        assertEquals("0", record(midlet.recordDb.store, 4));
        midlet.recordDb.closeStore();
        // A new RecordDb on the reopened store reads the written 0, just as the next start would.
        midlet.recordDb = new RecordDb(midlet);
        assertEquals(0, midlet.recordDb.getTrialCount());

        midlet.showMainForm();
        Phone.pause(100);
        Displayable form = Phone.current();
        assertTrue(formText().indexOf("0次試用") > 0);
        Phone.press("試用");
        // With no trials left, the form stays on screen after 試用 and ends up without that command,
        // while 購買 stays.
        assertSame(form, Phone.current());
        assertNull(Phone.command("試用"));
        assertNotNull(Phone.command("購買"));
    }
}
