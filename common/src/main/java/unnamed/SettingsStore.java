/*
 * Named settings are kept as an in-memory list of DataRecords, read once by open and written back
 * by save. Each entry keeps its record id, or Integer.MIN_VALUE if it has never been stored. The
 * put and remove methods change only the list, and the getters read it, so staged changes show
 * before any save. save first deletes the ids queued by remove, then rewrites each entry. Record
 * store errors are swallowed, so a failure shows up only as missing or stale data.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Named settings kept in the record store "settings" + number, one record per entry (UTF name,
 * then the value bytes). Writes and removals are staged in memory; save() stores them.
 */
public final class SettingsStore {
    private final String storeName;
    /**
     * A put removes any entry with that name and appends the new one, so the name moves to the end
     * of the list.
     */
    private Vector entries = new Vector();
    /**
     * Holds the record ids of stored entries that have been removed; the next save deletes them.
     */
    private Vector removed = new Vector();

    private SettingsStore(String storeName) {
        this.storeName = storeName;
    }

    /** Opens the store and reads every entry; a store that cannot be read opens empty. */
    public static SettingsStore open(byte number) {
        SettingsStore store = new SettingsStore("settings" + number);
        RecordStore records = null;
        // An error partway through keeps the entries already read, so the store opens partly
        // filled.
        try {
            records = RecordStore.openRecordStore(store.storeName, true);
            RecordEnumeration all = records.enumerateRecords(null, null, false);
            while (all.hasNextElement()) {
                // The id is kept so that save overwrites this record instead of adding a second
                // one.
                int id = all.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.getRecord(id)));
                String name = in.readUTF();
                // On a ByteArrayInputStream, available() is what is left after the UTF name, so
                // the value is the rest of the record.
                byte[] value = new byte[in.available()];
                in.readFully(value);
                store.entries.addElement(new DataRecord(id, name, value));
            }
            all.destroy();
        } catch (Exception e) {
        } finally {
            close(records);
        }
        return store;
    }

    private static void close(RecordStore records) {
        if (records != null) {
            try {
                records.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    private DataRecord find(String name) {
        for (int i = 0; i < this.entries.size(); i++) {
            DataRecord entry = (DataRecord) this.entries.elementAt(i);
            if (name.equals(entry.name)) {
                return entry;
            }
        }
        return null;
    }

    public void putBytes(String name, byte[] value) {
        DataRecord entry = this.find(name);
        // The stored id is carried over. For example, replacing an entry loaded as id 5 keeps 5,
        // so save calls setRecord(5, ...), while a new name gets MIN_VALUE and is added.
        int id = (entry == null) ? Integer.MIN_VALUE : entry.id;
        if (entry != null) {
            this.entries.removeElement(entry);
        }
        this.entries.addElement(new DataRecord(id, name, value));
    }

    public void putString(String name, String value) {
        try {
            // A null value raises an exception that is caught here, so nothing is staged.
            this.putBytes(name, value.getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }

    public void putInt(String name, int value) {
        this.putString(name, String.valueOf(value));
    }

    /** The stored bytes, or null when absent; copy asks for a copy of them. */
    public byte[] loadBytes(String name, boolean copy) {
        DataRecord entry = this.find(name);
        if (entry == null) {
            return null;
        }
        byte[] value = entry.getData();
        if (copy) {
            byte[] result = new byte[value.length];
            System.arraycopy(value, 0, result, 0, value.length);
            return result;
        }
        return value;
    }

    /** null when absent. */
    public String getString(String name) {
        byte[] value = this.loadBytes(name, false);
        if (value == null) {
            return null;
        }
        try {
            return new String(value, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Integer.MIN_VALUE when absent or not a number. */
    public int getInt(String name) {
        String value = this.getString(name);
        if (value == null) {
            return Integer.MIN_VALUE;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }

    public void remove(String name) {
        DataRecord entry = this.find(name);
        if (entry != null) {
            this.entries.removeElement(entry);
            // An entry that was never saved has no record, so dropping it from the list is enough.
            if (entry.id != Integer.MIN_VALUE) {
                this.removed.addElement(new Integer(entry.id));
            }
        }
    }

    /** Writes the staged entries and removals to the record store. */
    public void save() {
        RecordStore records = null;
        try {
            // If the store cannot be opened, nothing is cleared, and the removals stay queued for
            // the next save.
            records = RecordStore.openRecordStore(this.storeName, true);
            for (int i = 0; i < this.removed.size(); i++) {
                try {
                    // Each delete fails on its own, so one id that is already gone does not stop
                    // the others.
                    records.deleteRecord(((Integer) this.removed.elementAt(i)).intValue());
                } catch (Exception e) {
                }
            }
            this.removed.removeAllElements();
            // Each save writes every entry, changed or not.
            for (int i = 0; i < this.entries.size(); i++) {
                DataRecord entry = (DataRecord) this.entries.elementAt(i);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeUTF(entry.name);
                out.write(entry.getData());
                byte[] record = bytes.toByteArray();
                if (entry.id == Integer.MIN_VALUE) {
                    // addRecord returns the new id, and storing it here makes later saves update
                    // this record instead of adding duplicates.
                    entry.id = records.addRecord(record, 0, record.length);
                } else {
                    records.setRecord(entry.id, record, 0, record.length);
                }
            }
        } catch (Exception e) {
        } finally {
            close(records);
        }
    }
}
