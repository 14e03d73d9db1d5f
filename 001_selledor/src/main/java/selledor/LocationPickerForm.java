/*
 * Builds a form with two pop-up choice lists and a hyperlink row, and passes the user's confirm or
 * back action to the owning midlet. The first list holds 48 district entries. The second list is
 * filled from the row of a parallel 48-row table that shares the district's index, and that row is
 * chosen when the form is constructed. Form-level commands arrive through commandAction(Command,
 * Displayable), and activating the hyperlink row arrives through commandAction(Command, Item).
 * Both routes end in confirm() or goBack(), which only call back into the midlet. The lists, the
 * location table and index are public fields, open to other classes in the package.
 */
package selledor;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;

/**
 * Acts as its own listener at two levels: as CommandListener for the form and as
 * ItemCommandListener for the detail row. The constructor registers it for both.
 */
class LocationPickerForm extends Form
        implements CommandListener, ItemCommandListener {

    // =========================
    // Core
    // =========================
    private final miniBusMIDlet midlet;
    /**
     * Caller-supplied index, stored exactly as given; no method in this class reads or changes it.
     */
    public int index;

    // =========================
    // Commands
    // =========================
    private final Command backCommand;
    /**
     * Added to the form, so in practice it arrives through the Displayable handler, though the
     * Item handler tests for it too.
     */
    private final Command okCommand;
    private final Command cancelCommand;
    /**
     * Default command of detailItem. It has the same type (OK) and priority as okCommand but is a
     * separate object, and the handlers compare by reference, so each of the two must be tested on
     * its own.
     */
    private final Command selectCommand;

    // =========================
    // UI
    // =========================
    public ChoiceGroup districtGroup;
    /**
     * Holds the row locationNames[i], where i is the district index selected at construction;
     * within this class its contents are set only in the constructor. Row lengths differ by
     * district, from 5 to 16 entries, so the valid location indices depend on which row was
     * loaded.
     */
    public ChoiceGroup locationGroup;
    /**
     * Hyperlink-style row showing the caller's detailText; activating it is another way to
     * confirm.
     */
    public StringItem detailItem;

    // =========================
    // Data: District
    // =========================
    private String[] districtNames = {
        "\u897f\u74b0/\u4e0a\u74b0", "\u4e2d\u74b0/\u91d1\u9418",
        "\u7063\u4ed4/\u6469\u7406\u81e3\u5c71", "\u9285\u947c\u7063/\u8dd1\u99ac\u5730",
        "\u6e2f\u5cf6\u6771\u5340", "\u67f4\u7063/\u5c0f\u897f\u7063", "\u6e2f\u5cf6\u5357\u5340",
        "\u9999\u6e2f\u4ed4/\u9d28\u8137\u6d32", "\u8584\u6276\u6797", "\u5c71\u9802/\u534a\u5c71",
        "\u5c16\u6c99\u5480/\u6cb9\u9ebb\u5730", "\u65fa\u89d2/\u5927\u89d2\u5480",
        "\u6df1\u6c34\u57d7/\u9577\u6c99\u7063", "\u4e5d\u9f8d\u5858/\u77f3\u7864\u5c3e",
        "\u7d05\u78e1/\u571f\u74dc\u7063", "\u4e5d\u9f8d\u57ce/\u9ec3\u5927\u4ed9",
        "\u947d\u77f3\u5c71/\u6148\u96f2\u5c71", "\u5f69\u96f2/\u725b\u6c60\u7063",
        "\u89c0\u5858/\u725b\u982d\u89d2", "\u4e5d\u9f8d\u7063/\u6a02\u83ef", "\u85cd\u7530/\u6cb9\u5858",
        "\u8354\u666f/\u7f8e\u5b5a", "\u8475\u6d8c/\u8475\u76db", "\u5927\u7aa9\u53e3/\u68a8\u6728\u6a39",
        "\u9752\u8863", "\u8343\u7063/\u9e97\u57ce", "\u5927\u570d/\u986f\u5f91", "\u6c99\u7530/\u706b\u70ad",
        "\u4e2d\u6587\u5927\u5b78/\u96cd\u96c5\u5c71\u623f", "\u5713\u6d32\u89d2/\u4e59\u660e",
        "\u6ff1\u666f\u82b1\u5712/\u8000\u5b89", "\u99ac\u978d\u5c71/\u70cf\u6eaa\u6c99", "\u5927\u57d4",
        "\u4e0a\u6c34", "\u7c89\u5dba", "\u5c07\u8ecd\u6fb3/\u8abf\u666f\u9818", "\u5751\u53e3", "\u5bf6\u6797",
        "\u897f\u8ca2/\u5317\u6f6d\u6d8c", "\u58c1\u5c4b/\u9280\u7dda\u7063", "\u5927\u6b16/\u5c0f\u6b16",
        "\u5c6f\u9580\u78bc\u982d", "\u5c6f\u9580", "\u5146\u5eb7", "\u5143\u6717", "\u5929\u6c34\u570d",
        "\u9326\u7530/\u77f3\u5d17", "\u96e2\u5cf6/\u6a5f\u5834"
    };

    // =========================
    // Data: Location (one row per district)
    // =========================
    public String[][] locationNames = {
    {"\u6e2f\u6fb3\u78bc\u982d", "\u4e0a\u74b0", "\u897f\u74b0", "\u897f\u71df\u76e4",
        "\u5805\u5c3c\u5730\u57ce", "\u6469\u661f\u5dba"},
    {"\u91d1\u9418", "\u7d05\u68c9\u9053", "\u9999\u6e2f\u516c\u5712", "\u4e2d\u74b0",
        "\u5929\u661f\u78bc\u982d", "\u7f6e\u5730\u5ee3\u5834", "\u4ea4\u6613\u5ee3\u5834",
        "\u4e2d\u74b0(\u9999\u6e2f\u9435\u8def\u7ad9)", "\u4e2d\u74b0\u7d9c\u5408\u78bc\u982d"},
    {"\u7063\u4ed4", "\u7063\u4ed4\u78bc\u982d", "\u6703\u5c55", "\u4fee\u9813\u7403\u5834",
        "\u53f8\u5f92\u62d4\u9053", "\u5dba\u5357\u5c0f\u5b78", "\u6771\u5c71\u81fa",
        "\u9999\u6e2f\u6e2f\u5b89\u91ab\u9662", "\u9824\u7fe0\u5712", "\u6469\u7406\u81e3\u5c71"},
    {"\u7dad\u5712", "\u9285\u947c\u7063", "\u5927\u5751", "\u8dd1\u99ac\u5730",
        "\u8dd1\u99ac\u5730\u99ac\u5834", "\u6383\u687f\u57d4", "\u9999\u6e2f\u5927\u7403\u5834", "\u52f5\u5fb7",
        "\u6e23\u7538\u5c71"},
    {"\u5929\u540e", "\u70ae\u53f0\u5c71", "\u5317\u89d2", "\u5bf6\u99ac\u5c71", "\u9c02\u9b5a\u6d8c",
        "\u592a\u53e4", "\u897f\u7063\u6cb3", "\u9bc9\u666f\u7063", "\u7b72\u7b95\u7063", "\u8000\u6771",
        "\u674f\u82b1\u90a8"},
    {"\u8208\u83ef\u90a8", "\u74b0\u7fe0\u90a8", "\u6f01\u7063\u90a8", "\u5bcc\u6b23\u82b1\u5712",
        "\u5c0f\u897f\u7063", "\u5bcc\u666f\u82b1\u5712", "\u85cd\u7063\u534a\u5cf6",
        "\u5c0f\u897f\u7063\u904b\u52d5\u5834"},
    {"\u6df1\u6c34\u7063", "\u6dfa\u6c34\u7063", "\u8202\u574e\u89d2", "\u8d64\u67f1",
        "\u8056\u58eb\u63d0\u53cd\u66f8\u9662", "\u5927\u6f6d", "\u77f3\u6fb3", "\u5927\u6d6a\u7063",
        "\u7530\u7063"},
    {"\u9999\u6e2f\u4ed4", "\u9999\u6e2f\u4ed4\u904b\u52d5\u5834", "\u611b\u79e9\u5e8f\u7063",
        "\u77f3\u6392\u7063", "\u9d28\u8137\u6d32", "\u6d77\u6021", "\u5229\u6771", "\u9ec3\u7af9\u5751",
        "\u6d77\u6d0b\u516c\u5712", "\u6578\u78bc\u6e2f", "\u83ef\u5bcc", "\u83ef\u8cb4", "\u7f6e\u5bcc"},
    {"\u8584\u6276\u6797", "\u4f59\u632f\u5f37\u7b2c\u4e8c\u7d00\u5ff5\u4e2d\u5b78", "\u8584\u6276\u6797\u6751",
        "\u5fc3\u5149\u76f2\u4eba\u5b78\u6821", "\u746a\u9e97\u91ab\u9662", "\u57df\u591a\u5229\u9053",
        "\u78a7\u7464\u7063", "\u83ef\u4eba\u57fa\u7763\u6559\u58b3\u5834", "\u9999\u6e2f\u5927\u5b78",
        "\u5bf6\u7fe0\u5712", "\u84b2\u98db\u8def"},
    {"\u5c71\u9802", "\u534a\u5c71", "\u822c\u54b8\u9053", "\u67cf\u9053", "\u7f85\u4fbf\u81e3\u9053",
        "\u5805\u9053"},
    {"\u5c16\u6c99\u5480", "\u5c16\u6c99\u5480\u6771", "\u4e2d\u6e2f\u57ce", "\u4e5d\u9f8d\u6a5f\u9435\u7ad9",
        "\u4f50\u6566", "\u6cb9\u9ebb\u5730", "\u897f\u5340\u6d77\u5e95\u96a7\u9053",
        "\u9999\u6e2f\u7406\u5de5\u5927\u5b78", "\u52a0\u58eb\u5c45\u9053"},
    {"\u65fa\u89d2", "\u592a\u5b50", "\u67cf\u666f\u7063", "\u5967\u6d77\u57ce", "\u5927\u89d2\u5480",
        "\u4e9e\u7686\u8001\u8857", "\u592a\u5b50\u9053\u897f", "\u754c\u9650\u8857", "\u5ee3\u83ef\u91ab\u9662",
        "\u65fa\u89d2\u706b\u8eca\u7ad9"},
    {"\u6df1\u6c34\u57d7", "\u5357\u660c", "\u8607\u5c4b", "\u9577\u6c99\u7063", "\u8354\u679d\u89d2",
        "\u9e97\u95a3", "\u897f\u4e5d\u9f8d\u4e2d\u5fc3", "\u9577\u6c99\u7063\u5ee3\u5834"},
    {"\u4e5d\u9f8d\u5858", "\u57ce\u5927", "\u53c8\u4e00\u57ce", "\u6d78\u6703\u5927\u5b78",
        "\u7562\u67b6\u5c71", "\u6fa4\u5b89", "\u767d\u7530", "\u77f3\u7864\u5c3e", "\u5927\u5751\u6771"},
    {"\u7d05\u78e1", "\u9ec3\u57d4", "\u611b\u6c11", "\u4f55\u6587\u7530",
        "\u7d05\u78e1\u6d77\u5e95\u96a7\u9053", "\u7d05\u78e1\u9435\u8def\u7ad9", "\u99ac\u982d\u570d",
        "\u571f\u74dc\u7063"},
    {"\u555f\u5fb7", "\u6771\u982d", "\u7f8e\u6771", "\u806f\u5408\u9053", "\u6a02\u5bcc", "\u6a6b\u982d\u78e1",
        "\u9ec3\u5927\u4ed9", "\u65b0\u84b2\u5d17", "\u7af9\u5712", "\u7fe0\u7af9"},
    {"\u6148\u96f2\u5c71", "\u947d\u77f3\u5c71", "\u8377\u91cc\u6d3b\u5ee3\u5834", "\u9cf3\u5fb7",
        "\u9cf3\u947d", "\u5fd7\u84ee\u6de8\u82d1", "\u9f8d\u87e0", "\u5927\u8001\u5c71\u96a7\u9053",
        "\u5bcc\u5c71"},
    {"\u5f69\u8679", "\u725b\u6c60\u7063", "\u9806\u5b89", "\u9806\u5929", "\u9806\u5229", "\u5f69\u96f2",
        "\u576a\u77f3"},
    {"\u89c0\u5858", "\u88d5\u6c11\u574a", "\u725b\u982d\u89d2", "\u9e97\u6e2f\u57ce",
        "\u6771\u5340\u6d77\u5e95\u96a7\u9053", "\u5bf6\u9054", "\u79c0\u8302\u576a", "\u7fe0\u5c4f",
        "\u806f\u5408\u91ab\u9662", "\u5275\u7d00\u4e4b\u57ce"},
    {"\u4e5d\u9f8d\u7063", "\u555f\u696d", "\u6dd8\u5927", "\u6a02\u83ef",
        "\u570b\u969b\u5c55\u8cbf\u4e2d\u5fc3", "\u5fb7\u798f", "\u4e5d\u9f8d\u7063\u5de5\u5546\u696d\u5340",
        "\u9e97\u6676"},
    {"\u85cd\u7530", "\u6cb9\u5858", "\u6cb9\u5858\u4e2d\u5fc3", "\u9ad8\u6021", "\u9ad8\u4fca", "\u5e73\u7530",
        "\u555f\u7530", "\u5eb7\u7530", "\u5ee3\u7530", "\u5eb7\u6822", "\u5eb7\u96c5", "\u8208\u7530"},
    {"\u8354\u666f", "\u9e97\u7464", "\u8475\u6d8c\u91ab\u9662", "\u746a\u5609\u70c8\u91ab\u9662",
        "\u9752\u83ef\u82d1", "\u4e5d\u83ef\u5f91", "\u7956\u582f", "\u83ef\u54e1", "\u9752\u9e97",
        "\u5609\u7fe0\u5712", "\u937e\u5c71\u81fa", "\u7f8e\u5b5a"},
    {"\u8475\u6d8c", "\u57ce\u9580\u96a7\u9053", "\u8475\u8208", "\u8475\u82b3", "\u8475\u76db",
        "\u5149\u8f1d\u570d", "\u65b0\u90fd\u6703\u5ee3\u5834", "\u8475\u5eb7", "\u8475\u9752"},
    {"\u5927\u7aa9\u53e3", "\u694a\u5c4b\u9053", "\u77f3\u570d\u89d2", "\u8c61\u5c71", "\u77f3\u7c6c",
        "\u5b89\u852d", "\u77f3\u852d", "\u68a8\u6728\u6a39", "\u548c\u5b9c\u5408\u9053",
        "\u4e09\u68df\u5c4b\u6751"},
    {"\u9752\u8863", "\u9577\u9752", "\u9577\u5eb7", "\u7f8e\u666f\u82b1\u5712", "\u9577\u5b89", "\u9577\u4ea8",
        "\u9577\u5b8f", "\u7fe0\u6021", "\u9752\u83ef", "\u9752\u6021", "\u9752\u76db"},
    {"\u8343\u7063", "\u8343\u7063\u897f\u9435\u7ad9", "\u6d77\u6ff1\u82b1\u5712", "\u8343\u5a01",
        "\u9e97\u57ce", "\u7063\u666f", "\u798f\u4f86", "\u5982\u5fc3\u5ee3\u5834",
        "\u8343\u7063\u57ce\u5e02\u5ee3\u5834", "\u6109\u666f\u65b0\u57ce", "\u6c99\u5480\u9053",
        "\u5927\u6cb3\u9053"},
    {"\u5927\u570d", "\u986f\u5f91", "\u7345\u5b50\u5c71\u96a7\u9053", "\u986f\u7530", "\u4e0b\u5f91\u53e3",
        "\u96f2\u758a", "\u4e16\u754c\u82b1\u5712", "\u9686\u4ea8", "\u65b0\u7fe0", "\u7f8e\u6797", "\u7f8e\u677e",
        "\u8eca\u516c\u5edf", "\u79e6\u77f3"},
    {"\u5e0c\u723e\u9813\u4e2d\u5fc3", "\u65b0\u57ce\u5e02\u5ee3\u5834", "\u5e1d\u90fd\u9152\u5e97",
        "\u597d\u904b\u4e2d\u5fc3", "\u701d\u6e90\u90a8", "\u79be\u8f0b", "\u7a57\u79be", "\u706b\u70ad",
        "\u6c99\u7530\u99ac\u5834"},
    {"\u4e2d\u6587\u5927\u5b78", "\u79d1\u5b78\u5712", "\u677e\u4ed4\u5712", "\u6a1f\u6a39\u7058",
        "\u8d64\u6ce5\u576a"},
    {"\u4e59\u660e", "\u535a\u5eb7", "\u6c99\u89d2", "\u6c99\u7530\u570d", "\u9e97\u8c6a", "\u5bcc\u8c6a",
        "\u6c99\u7530\u7b2c\u4e00\u57ce", "\u6109\u7fe0\u82d1", "\u5c0f\u701d\u6e90", "\u5ee3\u6e90",
        "\u9ec3\u6ce5\u982d", "\u5a01\u723e\u65af\u89aa\u738b\u91ab\u9662"},
    {"\u6ff1\u666f\u82b1\u5712", "\u8000\u5b89", "\u980c\u5b89", "\u9326\u978d", "\u807d\u6fe4\u96c5\u82d1",
        "\u6d77\u5178", "\u5fb7\u4fe1", "\u9326\u6cf0", "\u5bcc\u5b89", "\u4e9e\u516c\u89d2",
        "\u6c99\u7530\u91ab\u9662"},
    {"\u70cf\u6eaa\u6c99", "\u5229\u5b89", "\u9326\u9f8d", "\u9326\u82f1", "\u5bcc\u5bf6", "\u96c5\u5178\u5c45",
        "\u99ac\u978d\u5c71", "\u65b0\u6e2f\u57ce", "\u6d77\u67cf", "\u798f\u5b89", "\u6052\u5b89"},
    {"\u5927\u57d4", "\u5bcc\u5584", "\u5bcc\u4ea8", "\u5927\u57d4\u6ed8", "\u5927\u57d4\u589f",
        "\u5927\u57d4\u5de5\u696d", "\u5927\u5c3e\u7be4", "\u6797\u6751", "\u5927\u57d4\u4e2d\u5fc3",
        "\u5ee3\u798f", "\u592a\u548c", "\u65b0\u5a18\u6f6d", "\u904b\u982d\u5858", "\u5eb7\u6a02\u5712",
        "\u65b0\u9054\u5ee3\u5834"},
    {"\u4e0a\u6c34", "\u5609\u798f", "\u83ef\u6167\u5712", "\u6b23\u7fe0\u82b1\u5712", "\u5f69\u5712",
        "\u592a\u5e73", "\u5929\u5e73", "\u7fe0\u9e97", "\u53e4\u6d1e", "\u6253\u9f13\u5dba", "\u77f3\u6e56\u589f",
        "\u6c99\u982d\u89d2", "\u4e0a\u6c34\u570d"},
    {"\u7c89\u5dba", "\u83ef\u660e", "\u83ef\u5fc3", "\u727d\u775b\u9593", "\u6b23\u76db", "\u666f\u76db",
        "\u84ec\u701b\u4ed9\u9928", "\u5858\u5751", "\u7c89\u5dba\u4e2d\u5fc3", "\u7965\u83ef",
        "\u7c89\u5dba\u6a13", "\u806f\u548c\u589f", "\u6d77\u806f\u5ee3\u5834", "\u7c89\u5dba\u91ab\u9662",
        "\u5858\u5751", "\u548c\u5408\u77f3"},
    {"\u5c07\u8ecd\u6fb3", "\u5c07\u8ecd\u6fb3\u4e2d\u5fc3", "\u5c07\u8ecd\u6fb3\u5de5\u696d\u90a8",
        "\u8abf\u666f\u9818", "\u5c1a\u5fb7", "\u5f69\u660e", "\u5510\u660e", "\u5ee3\u660e",
        "\u5c07\u8ecd\u6fb3\u5ee3\u5834", "\u5bf6\u76c8"},
    {"\u5751\u53e3", "\u539a\u5fb7", "\u660e\u5fb7", "\u5357\u8c50\u5ee3\u5834", "\u5bcc\u5be7",
        "\u5c07\u8ecd\u6fb3\u91ab\u9662", "\u715c\u660e", "\u980c\u660e"},
    {"\u5bf6\u6797", "\u7fe0\u6797", "\u5eb7\u76db", "\u666f\u6797", "\u6b23\u660e", "\u8335\u6021",
        "\u5bf6\u5eb7", "\u82f1\u660e", "\u65b0\u90fd\u57ce"},
    {"\u897f\u8ca2", "\u5927\u7db2\u4ed4", "\u9ec3\u9e96\u5730", "\u5317\u6f6d\u6d8c",
        "\u9ea5\u7406\u6d69\u592b\u4eba\u6e21\u5047\u6751", "\u5317\u6f6d\u51f9", "\u9ad8\u5858", "\u5927\u7058",
        "\u9ec3\u77f3\u78bc\u982d"},
    {"\u58c1\u5c4b", "\u4e95\u6b04\u6a39", "\u8814\u6d8c", "\u5927\u57d4\u4ed4", "\u79d1\u6280\u5927\u5b78",
        "\u9280\u7dda\u7063", "\u6e05\u6c34\u7063"},
    {"\u9ec3\u91d1\u6d77\u5cb8", "\u5927\u6b16\u6d8c", "\u5c0f\u6b16", "\u5496\u5561\u7063", "\u6df1\u4e95",
        "\u6c40\u4e5d", "\u9752\u9f8d\u982d", "\u6d6a\u7fe0\u5712", "\u6d77\u97fb", "\u78a7\u5824",
        "\u5609\u548c\u91cc\u6751", "\u6d77\u54e1\u8a13\u7df4\u4e2d\u5fc3"},
    {"\u5c6f\u9580\u78bc\u982d", "\u5c6f\u9580\u6cf3\u6c60", "\u7f8e\u6a02", "\u8774\u8776", "\u5146\u79a7",
        "\u7fe0\u5be7", "\u8c50\u666f", "\u4e09\u8056", "\u5146\u9e9f", "\u9f8d\u9580",
        "\u65b0\u5c6f\u9580\u4e2d\u5fc3", "\u6e56\u666f", "\u7d05\u6a13"},
    {"\u5c6f\u9580\u5e02\u5ee3\u5834", "\u5b89\u5b9a", "\u53cb\u611b", "\u5c71\u666f", "\u9752\u96f2",
        "\u77f3\u6392", "\u9cf4\u7434", "\u5927\u8208", "\u65b0\u589f", "\u666f\u5cf0", "\u5c6f\u9580\u516c\u5712",
        "\u5c6f\u9580\u897f\u9435\u7ad9", "\u83ef\u90fd"},
    {"\u5146\u5eb7", "\u5efa\u751f", "\u826f\u666f", "\u7530\u666f", "\u85cd\u5730", "\u5bcc\u6cf0",
        "\u5c6f\u9580\u91ab\u9662", "\u9752\u677e", "\u5f69\u6689", "\u6ce5\u570d", "\u9e92\u9e9f",
        "\u5dba\u5357\u5927\u5b78", "\u7d05\u6a4b"},
    {"\u5143\u6717\u5e02", "\u5c4f\u5c71", "\u6d2a\u6c34\u6a4b", "\u9cf3\u6c60\u6751", "\u6c34\u908a",
        "\u65b0\u5143\u6717\u4e2d\u5fc3", "\u535a\u611b\u91ab\u9662", "\u51f9\u982d",
        "\u5143\u6717\u897f\u9435\u7ad9", "\u6717\u5c4f", "\u5143\u6717\u516c\u5712", "\u5143\u6717\u8b66\u7f72",
        "\u7f6e\u6a02", "\u65b0\u7530", "\u5927\u6b16", "\u843d\u99ac\u6d32"},
    {"\u5929\u6c34\u570d", "\u5929\u8000", "\u6a02\u6e56", "\u5929\u745e", "\u5929\u980c", "\u5929\u5bcc",
        "\u5929\u9038", "\u5929\u6069", "\u5929\u83ef", "\u5929\u6046", "\u4fca\u5b8f\u8ed2",
        "\u6fd5\u5730\u516c\u5712", "\u7fe0\u6e56", "\u5609\u6e56\u9280\u5ea7", "\u5929\u6148"},
    {"\u9326\u7530", "\u5927\u6b16\u96a7\u9053", "\u9326\u4e0a\u8def", "\u6c99\u7530\u5751",
        "\u5433\u5bb6\u6751", "\u5f6d\u5bb6\u6751", "\u6cf0\u5eb7\u570d", "\u516b\u9109", "\u77f3\u5d17",
        "\u5409\u6176\u570d"},
    {"\u6a5f\u5834", "\u8fea\u58eb\u5c3c", "\u8fea\u6b23\u6e56", "\u9752\u5dbc\u5e79\u7dda", "\u6771\u6d8c",
        "\u7f8e\u6771", "\u6771\u5824", "\u5bcc\u6771", "\u88d5\u6771", "\u9038\u6771", "\u6620\u7063",
        "\u6d77\u5824"}
};

    /**
     * Wires commands and listeners, then appends the three items in a fixed order. The midlet is
     * not used here but only later in confirm() and goBack(), so a null midlet fails only when a
     * command fires, not at construction.
     */
    LocationPickerForm(
        miniBusMIDlet midlet,
        String title,
        String detailText,
        int index
    ) {
        // Must be the first statement; it sets the form title before any items or commands are
        // attached.
        super(title);

        this.midlet = midlet;
        this.index = index;

        // =====================
        // Commands
        // =====================
        okCommand = new Command("\u78ba\u5b9a", Command.OK, 1);
        // OK and back both use priority 1; the device decides where to place them, using their
        // types.
        addCommand(okCommand);

        backCommand = new Command("\u8fd4\u56de", Command.BACK, 1);
        addCommand(backCommand);

        // Without this registration, okCommand and backCommand would appear on the form but never
        // reach commandAction.
        setCommandListener(this);

        // =====================
        // Commands for the detail item
        // =====================
        selectCommand = new Command("\u9078\u64c7", Command.OK, 1);
        cancelCommand = new Command("\u53d6\u6d88", Command.BACK, 1);

        // District
        districtGroup = new ChoiceGroup(
            "\u5730\u5340",
            Choice.POPUP,
            districtNames,
            null
        );
        // Items show in append order: district list, then location list, then detail row.
        // districtGroup also has to exist before the location list is built, because that list
        // reads its selection.
        append(districtGroup);

        // Location
        locationGroup = new ChoiceGroup(
            "\u4f4d\u7f6e",
            Choice.POPUP,
            locationNames[districtGroup.getSelectedIndex()],
            null
        );
        // The list just appended was filled from locationNames[districtGroup.getSelectedIndex()].
        // A newly built POPUP group with 48 non-empty entries reports index 0, so the form opens
        // on row 0, which has 6 entries (indices 0 to 5). The lookup depends on districtNames and
        // locationNames both holding 48 entries at matching positions. An empty districtNames
        // would make the index -1 and throw ArrayIndexOutOfBoundsException.
        append(locationGroup);

        // Detail row
        detailItem = new StringItem(
            null,
            detailText,
            Item.HYPERLINK
        );

        // In MIDP, setting a default command also adds it to the item, so selectCommand fires when
        // the hyperlink is activated.
        detailItem.setDefaultCommand(selectCommand);
        // Item commands go only to the item's own listener, not the form's. Without this line,
        // activating the row would do nothing.
        detailItem.setItemCommandListener(this);
       
        // Appended last, after its command and listener are set, so it is complete before the form
        // shows it.
        append(detailItem);
    }

    // =========================
    // Actions
    // =========================
    void confirm() {
        // Leaves all state to the midlet. The district and location choices are not read here, so
        // the midlet must read them from the public fields if it needs them.
        midlet.handleStartSelection();
    }

    /**
     * Called only from the form-level back command.
     */
    void goBack() {
        // Like confirm(), this makes no change to the form's own state.
        midlet.handleBackFromSelection();
    }

    // =========================
    // CommandListener
    // =========================
    public void commandAction(Command c, Item item) {
        // Item-level route. Only detailItem is registered with this listener, so item is always
        // that row, and the handler ignores it.
        if (c == okCommand) {
            confirm();
        }
        // Activating the hyperlink row sends selectCommand, which confirms just as the form's OK
        // command does.
        if (c == selectCommand) {
            confirm();
        }
    }

    /**
     * Form-level route for the commands added in the constructor: backCommand leads to goBack()
     * and okCommand to confirm(). Each Command is a single object, so at most one of these
     * separate if checks can match a call.
     */
    public void commandAction(Command c, Displayable d) {
        // Only backCommand leads to goBack(); nothing on the item route does.
        if (c == backCommand) {
            goBack();
        }
        // Normal route for the form's OK command.
        if (c == okCommand) {
            confirm();
        }
        // Gives the same result as the item route if selectCommand ever arrives here.
        if (c == selectCommand) {
            confirm();
        }
    }
}
