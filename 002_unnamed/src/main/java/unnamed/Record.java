/*
 * Holds one entry's fields as public, mutable data, and the static clear drops every reference it
 * holds while the primitive fields keep their values.
 */
package unnamed;

public final class Record {
    public byte kind;
    public String title;
    public String[] lines;
    public boolean visible;
    public String label;
    public String text;
    public boolean selected;
    public int[] values;
    public int count;
    public int index;

    public Record(LevelScreen outer, byte kind, String title,
            String[] lines, boolean visible, String label,
            String text, boolean selected, int[] values,
            int count, int index) {
        this.kind = kind;
        this.title = title;
        this.lines = lines;
        this.visible = visible;
        this.label = label;
        this.text = text;
        this.selected = selected;
        this.values = values;
        this.count = count;
        this.index = index;
    }

    private void clearRefs() {
        this.title = null;
        // Elements are nulled in place, so any other holder of this same lines array sees them
        // emptied too.
        if (this.lines != null) {
            for (int i = 0; i < this.lines.length; i++) {
                this.lines[i] = null;
            }
            this.lines = null;
        }
        this.label = null;
        this.text = null;
        this.values = null;
    }

    public static final void clear(Record record) {
        record.clearRefs();
    }
}
