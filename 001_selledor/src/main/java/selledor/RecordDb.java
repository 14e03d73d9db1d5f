/*
 * Keeps the app's persistent values in one record store, each as text in its own record.
 * Construction opens the store, reads every record into a field, writes first-run defaults when
 * the store held none and then records the current version. The MIDlet later lowers the trial
 * count and closes the store when a trial starts.
 */
package selledor;

import javax.microedition.rms.RecordStore;

class RecordDb {

    RecordDb(miniBusMIDlet mainMIDlet) {
        midlet = mainMIDlet;

        // Order matters: loadRecords leaves serialCode and installStamp null only when records 1
        // and 2 could not be read, and that is what tells initRecords to write defaults.
        openStore();
        loadRecords();
        initRecords();
        setVersion("1.50");
    }

    private void openStore() {
        try {
            store = RecordStore.openRecordStore("miniBus_db", true, 1, true);
        } catch (Exception e) {

        }
    }

    // Record layout: 1 = serial code, 2 = install stamp, 3 = version, 4 = remaining trials
    private void loadRecords() {
        // Each record is read in its own try, so one missing record leaves only its own field
        // unset: null for the strings, 0 for trialCount.
        try {
            byte[] head = store.getRecord(1);
            serialCode = new String(head);
        } catch (Exception e) {

        }

        try {
            byte[] head = store.getRecord(2);
            installStamp = new String(head);

        } catch (Exception e) {

        }
        try {
            byte[] head = store.getRecord(3);
            version = new String(head);
        } catch (Exception e) {

        }

        try {
            byte[] head = store.getRecord(4);
            trialCount = Integer.parseInt(new String(head));
        } catch (Exception e) {

        }
    }

    private void initRecords() {
        if (serialCode == null && installStamp == null) {
            try {
                serialCode = "0000000000000000";
                // In a new store addRecord hands out IDs 1, 2, 3 and 4 in call order, so these
                // four adds must stay in the layout's order.
                store.addRecord(serialCode.getBytes(), 0, serialCode.getBytes().length);
                installStamp = String.valueOf(store.getLastModified() / 1000000);
                store.addRecord(installStamp.getBytes(), 0, installStamp.getBytes().length);
                version = "1.50";
                store.addRecord(version.getBytes(), 0, version.getBytes().length);

                trialCount=3;
                
                store.addRecord(Integer.toString(trialCount).getBytes(), 0, Integer.toString(trialCount).getBytes().length);
            } catch (Exception re) {

            }
        }
    }

    public void setVersion(String ver) {
        if (!version.equals(ver)) {
            try {
                store.setRecord(3, ver.getBytes(), 0, ver.getBytes().length);
            } catch (Exception re) {
            }
        }
    }

    public void setTrialCount(int c) {
        try {
            // Only the stored record changes. trialCount keeps the value read at construction, so
            // getTrialCount reports the old count until a new RecordDb is built.
            store.setRecord(4, (Integer.toString(c)).getBytes(), 0, (Integer.toString(c)).getBytes().length);
        } catch (Exception re) {
        }
    }

    public void closeStore() {
        try {
            store.closeRecordStore();
        } catch (Exception re) {
        }
    }

    public int getTrialCount() {
        return trialCount;
    }
    public RecordStore store;
    private String serialCode;

    public miniBusMIDlet midlet;
    private String installStamp;
    private String version;
    private int trialCount;
}
