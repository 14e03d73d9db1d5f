/*
 * Builds a fixed table of stop lists inside an array the caller supplies. Four static loaders each
 * store new RouteRecord objects into their own contiguous block of slots: 0 to 7, 8 to 15, 16 to
 * 23 and 24 to 118. Together they cover indices 0 through 118 with no overlap, so an array of 119
 * entries is enough for all four. The class keeps no fields and no loader reads any slot, so the
 * array is the only shared state, the loaders may run in any order, and each call simply
 * overwrites its own block. Every stop entry is a string literal, so each record holds its stops
 * first and then empty strings, never null.
 */
package selledor;

/**
 * Stop lists for every route, one record per route, written in row order by the four loaders.
 */
public class RouteTable {

    /**
     * Stop lists for the routes of Hong Kong Island, rows 0 to 7, one record per route.
     * Writes rows out[0] through out[7]. Each record lists the route's stops in order, padded with
     * empty strings to the 55 entries of a RouteRecord.
     */
    public static void loadHongKongIslandRoutes(RouteRecord[] out) {
        // This is the loader's first store, and its last is out[7], so the array must hold at
        // least 8 entries. A shorter array throws ArrayIndexOutOfBoundsException at the first
        // index past its end, after the rows before that index are already replaced. A null array
        // throws NullPointerException here, before anything is written. This record has nine
        // stops, and the ninth is the same string that opens out[5], so the two records meet at
        // that stop.
        out[0] = new RouteRecord("\u6e2f\u6fb3\u78bc\u982d", "\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418",
                "\u7063\u4ed4", "\u9285\u947c\u7063", "\u5929\u540e", "\u70ae\u53f0\u5c71", "\u5317\u89d2",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Six stops. The last entry is the same string as the third entry of out[0] and the first
        // entry of out[2]. It is the only stop this record shares with the other records in rows 0
        // to 7.
        out[1] = new RouteRecord("\u5805\u5c3c\u5730\u57ce", "\u897f\u71df\u76e4", "\u822c\u54b8\u9053",
                "\u5805\u9053", "\u534a\u5c71", "\u4e2d\u74b0", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Four stops, the shortest list in rows 0 to 23. Its first two entries repeat, in the same
        // order, the third and fourth entries of out[0], and out[4] lists the same pair in reverse
        // as its last two stops.
        out[2] = new RouteRecord("\u4e2d\u74b0", "\u91d1\u9418", "\u9999\u6e2f\u516c\u5712", "\u5c71\u9802",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        // Seven stops, none of which appears in another record of rows 0 to 7. The fourth and
        // fifth entries reappear as the first and third entries of out[66].
        out[3] = new RouteRecord("\u9999\u6e2f\u5927\u5b78", "\u8584\u6276\u6797",
                "\u746a\u9e97\u91ab\u9662", "\u6578\u78bc\u6e2f", "\u7f6e\u5bcc", "\u83ef\u5bcc",
                "\u83ef\u8cb4", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "");
        // Eight stops. The fourth entry matches the fourth entry of out[6], and the last two are
        // the first two entries of out[2] in reverse order, so this list and out[2] pass that pair
        // in opposite directions.
        out[4] = new RouteRecord("\u8d64\u67f1", "\u6dfa\u6c34\u7063", "\u6df1\u6c34\u7063",
                "\u9999\u6e2f\u4ed4", "\u9ec3\u7af9\u5751", "\u6d77\u6d0b\u516c\u5712", "\u91d1\u9418",
                "\u4e2d\u74b0", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        // Seven stops. The first entry equals the last entry of out[0]. The last entry is the same
        // string that opens several later rows, out[36], out[37] and out[87] among them.
        out[5] = new RouteRecord("\u5317\u89d2", "\u9c02\u9b5a\u6d8c", "\u592a\u53e4", "\u897f\u7063\u6cb3",
                "\u7b72\u7b95\u7063", "\u674f\u82b1\u90a8", "\u5c0f\u897f\u7063", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Seven stops. The second entry is the same string as the second entry of out[77], and the
        // fourth matches the fourth of out[4]. The list ends at the entry that also ends out[1]
        // and out[4].
        out[6] = new RouteRecord("\u9d28\u8137\u6d32", "\u5229\u6771", "\u6d77\u6021", "\u9999\u6e2f\u4ed4",
                "\u77f3\u6392\u7063", "\u7530\u7063", "\u4e2d\u74b0", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Seven stops. The second and last entries are the sixth and fifth entries of out[0].
        // Those two stops are adjacent in out[0], while here they sit at the two ends of the list
        // with five stops between them.
        out[7] = new RouteRecord("\u7dad\u5712", "\u9285\u947c\u7063", "\u5927\u5751", "\u8dd1\u99ac\u5730",
                "\u6e23\u7538\u5c71", "\u53f8\u5f92\u62d4\u9053", "\u7063\u4ed4", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    /**
     * Stop lists for the routes of Kowloon, rows 8 to 15, one record per route.
     * Writes rows out[8] through out[15]. Each record lists the route's stops in order, padded with
     * empty strings to the 55 entries of a RouteRecord.
     */
    public static void loadKowloonRoutes(RouteRecord[] out) {
        // This is the loader's first store, and its highest index is 15, so the array needs at
        // least 16 entries. A null or shorter array fails the same way as in the island loader,
        // after the lower rows of this block are replaced. This record has nine stops. Its first,
        // third and fourth entries come back in reverse as the last three of out[15], and its
        // ninth entry sits in out[15] just before them.
        out[8] = new RouteRecord("\u5c16\u6c99\u5480", "\u4f50\u6566", "\u6cb9\u9ebb\u5730", "\u65fa\u89d2",
                "\u592a\u5b50", "\u6df1\u6c34\u57d7", "\u9577\u6c99\u7063", "\u8354\u679d\u89d2",
                "\u7f8e\u5b5a", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "");
        // Seven stops. The first and fourth entries here are the second and fourth entries of
        // out[10]. The last entry is the one that opens out[105].
        out[9] = new RouteRecord("\u7d05\u78e1", "\u9ec3\u57d4", "\u4f55\u6587\u7530", "\u806f\u5408\u9053",
                "\u9ec3\u5927\u4ed9", "\u947d\u77f3\u5c71", "\u6148\u96f2\u5c71", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Eight stops. Besides the two stops shared with out[9], the sixth entry is the same
        // string as a middle stop in the longer lists of out[74] and out[90].
        out[10] = new RouteRecord("\u5c16\u6c99\u5480\u6771", "\u7d05\u78e1", "\u571f\u74dc\u7063",
                "\u806f\u5408\u9053", "\u555f\u5fb7", "\u65b0\u84b2\u5d17", "\u5f69\u8679",
                "\u725b\u6c60\u7063", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "");
        // Six stops. The first entry is the third entry of out[14] and the seventh of out[16], and
        // the fourth entry equals the sixth of out[8].
        out[11] = new RouteRecord("\u4e5d\u9f8d\u5858", "\u53c8\u4e00\u57ce", "\u77f3\u7864\u5c3e",
                "\u6df1\u6c34\u57d7", "\u5927\u89d2\u5480", "\u5967\u6d77\u57ce", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Nine stops, tied with out[8] for the longest list in rows 8 to 15. Its first and fourth
        // entries reappear as the third and fifth entries of out[13], with different stops between
        // them in each record.
        out[12] = new RouteRecord("\u89c0\u5858", "\u88d5\u6c11\u574a", "\u725b\u982d\u89d2",
                "\u4e5d\u9f8d\u7063", "\u6dd8\u5927", "\u5f69\u96f2", "\u9806\u5229", "\u79c0\u8302\u576a",
                "\u5bf6\u9054", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "");
        // Seven stops. The first entry is the same string as the first entry of out[99], out[106]
        // and out[111]. It also recurs throughout the 700-range lists, for example as the seventh
        // entry of out[24].
        out[13] = new RouteRecord("\u6cb9\u5858", "\u85cd\u7530", "\u89c0\u5858", "\u5275\u7d00\u4e4b\u57ce",
                "\u4e5d\u9f8d\u7063", "\u555f\u696d", "\u6a02\u83ef", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Seven stops that link three other rows of this block. The first entry is the fourth of
        // out[8], the third opens out[11], and the sixth is the fifth of out[9].
        out[14] = new RouteRecord("\u65fa\u89d2", "\u4e9e\u7686\u8001\u8857", "\u4e5d\u9f8d\u5858",
                "\u6a02\u5bcc", "\u6a6b\u982d\u78e1", "\u9ec3\u5927\u4ed9", "\u7af9\u5712", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Seven stops, stored at index 15, the highest slot this loader writes. The third through
        // fifth entries are also the fourth through sixth entries of out[18], which ends at the
        // same last stop.
        out[15] = new RouteRecord("\u6a5f\u5834", "\u9752\u5dbc\u5e79\u7dda", "\u8354\u666f", "\u7f8e\u5b5a",
                "\u65fa\u89d2", "\u6cb9\u9ebb\u5730", "\u5c16\u6c99\u5480", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    /**
     * Stop lists for the routes of the New Territories, rows 16 to 23, one record per route.
     * Writes rows out[16] through out[23]. Each record lists the route's stops in order, padded with
     * empty strings to the 55 entries of a RouteRecord.
     */
    public static void loadNewTerritoriesRoutes(RouteRecord[] out) {
        // This is the loader's first store, and its highest index is 23, so the array needs at
        // least 24 entries; that size also covers the two loaders before it. This record has
        // eleven stops, the longest list in rows 0 to 23. Its last three entries are the fifth,
        // fourth and third entries of out[0] in that order, and its second entry is where out[17]
        // ends.
        out[16] = new RouteRecord("\u5927\u57d4\u4e2d\u5fc3", "\u5927\u57d4\u589f", "\u706b\u70ad",
                "\u65b0\u57ce\u5e02\u5ee3\u5834", "\u5927\u570d", "\u7345\u5b50\u5c71\u96a7\u9053",
                "\u4e5d\u9f8d\u5858", "\u7d05\u78e1\u6d77\u5e95\u96a7\u9053", "\u7063\u4ed4", "\u91d1\u9418",
                "\u4e2d\u74b0", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "");
        // Five stops, ending at the second entry of out[16], so the two lists meet at that stop.
        out[17] = new RouteRecord("\u4e0a\u6c34", "\u77f3\u6e56\u589f", "\u7c89\u5dba", "\u806f\u548c\u589f",
                "\u5927\u57d4\u589f", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "");
        // Seven stops. The first two entries are the last and next-to-last entries of out[19], and
        // the last entry also ends out[15].
        out[18] = new RouteRecord("\u8343\u7063", "\u8475\u82b3", "\u8475\u6d8c", "\u8354\u666f",
                "\u7f8e\u5b5a", "\u65fa\u89d2", "\u5c16\u6c99\u5480", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Six stops. The second, third and fourth entries appear nowhere else in rows 0 to 23. The
        // last entry also begins out[18] and is the fourth entry of out[21].
        out[19] = new RouteRecord("\u9752\u8863", "\u9577\u5b89", "\u9577\u9752", "\u8475\u9752",
                "\u8475\u82b3", "\u8343\u7063", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        // Seven stops. The sixth entry is the one that opens out[21], so the two records share
        // that stop. The last entry appears in no other record of rows 0 to 23.
        out[20] = new RouteRecord("\u5c6f\u9580\u78bc\u982d", "\u5146\u9e9f",
                "\u5c6f\u9580\u5e02\u5ee3\u5834", "\u5c6f\u9580\u516c\u5712", "\u5146\u5eb7",
                "\u5143\u6717\u5e02", "\u5929\u6c34\u570d", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Seven stops. The fifth and sixth entries follow the same order as the fifth and sixth
        // entries of out[18]. The second entry reappears as a middle stop in out[55] and out[58].
        out[21] = new RouteRecord("\u5143\u6717\u5e02", "\u9326\u7530", "\u5927\u6b16\u96a7\u9053",
                "\u8343\u7063", "\u7f8e\u5b5a", "\u65fa\u89d2", "\u4f50\u6566", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Five stops. The first entry is the same string as the fourth entry of out[24] and the
        // last entry of out[72], which ties this row to the 700-range block.
        out[22] = new RouteRecord("\u6c99\u7530\u7b2c\u4e00\u57ce", "\u4e59\u660e", "\u6c99\u89d2",
                "\u99ac\u978d\u5c71", "\u70cf\u6eaa\u6c99", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Five stops, the last store of this loader, at index 23. The third entry equals the last
        // entry of out[34], and the fifth equals the seventeenth entry of out[37].
        out[23] = new RouteRecord("\u5c07\u8ecd\u6fb3\u4e2d\u5fc3", "\u5bf6\u6797", "\u5751\u53e3",
                "\u897f\u8ca2", "\u5317\u6f6d\u6d8c", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    /**
     * Stop lists for routes 700 to 794, one record per route.
     * Writes one new RouteRecord into every slot from out[24] through out[118], routes 700 to 794
     * in order, after the rows of the first three loaders. The caller owns the array and must size it
     * to at least 119 entries. With a shorter array, the stores run in ascending order and throw
     * ArrayIndexOutOfBoundsException partway through, so the lower routes are already replaced
     * when the exception escapes. A null array throws NullPointerException at the first store.
     * Slots below 24 and above 118 are never read or written, so other code can fill the rest of
     * the same array. Each call stores fresh objects, so calling it again drops every record the
     * earlier call built for this range.
     */
    public static void loadRoutes700To794(RouteRecord[] out) {
        // By the numbering in the method comment, slot i holds route i + 676, so this first store
        // is route 700 and slot 30 is route 706. This record has thirteen stops. The same
        // thirteen, in the same order, form the last thirteen entries of out[25], so editing one
        // list without the other makes the two diverge.
        out[24] = new RouteRecord("\u8000\u5b89\uff0f\u6046\u5b89\uff0f\u980c\u5b89", "\u4e9e\u516c\u89d2\uff0f\u5bcc\u5b89",
                "\u6ff1\u666f\uff0f\u77f3\u9580", "\u6c99\u7530\u7b2c\u4e00\u57ce", "\u6109\u7fe0\u82d1",
                "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u6cb9\u5858", "\u5317\u89d2", "\u70ae\u53f0\u5c71",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u91d1\u9418", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Sixteen stops: three leading entries followed by every entry of out[24]. The first two
        // entries are also the last two entries of out[80], in the same order.
        out[25] = new RouteRecord("\u5229\u5b89", "\u9326\u82f1\u82d1", "\u99ac\u978d\u5c71\u5e02\u4e2d\u5fc3",
                "\u8000\u5b89\uff0f\u6046\u5b89\uff0f\u980c\u5b89", "\u4e9e\u516c\u89d2\uff0f\u5bcc\u5b89",
                "\u6ff1\u666f\uff0f\u77f3\u9580", "\u6c99\u7530\u7b2c\u4e00\u57ce", "\u6109\u7fe0\u82d1",
                "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u6cb9\u5858", "\u5317\u89d2", "\u70ae\u53f0\u5c71",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u91d1\u9418", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Eleven stops. Compared with out[24], it adds one leading entry, drops that list's third,
        // fourth and fifth entries, and then follows it unchanged to the end.
        out[26] = new RouteRecord("\u99ac\u978d\u5c71\u5e02\u4e2d\u5fc3", "\u8000\u5b89\uff0f\u6046\u5b89\uff0f\u980c\u5b89",
                "\u4e9e\u516c\u89d2\uff0f\u5bcc\u5b89", "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u6cb9\u5858",
                "\u5317\u89d2", "\u70ae\u53f0\u5c71",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u91d1\u9418", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Twelve stops. After its first two entries, it lists out[25]'s stops in reverse while
        // skipping six of them, and it ends with out[25]'s first entry.
        out[27] = new RouteRecord("\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u6cb9\u5858",
                "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u8000\u5b89\uff0f\u6046\u5b89\uff0f\u980c\u5b89",
                "\u99ac\u978d\u5c71\u5e02\u4e2d\u5fc3", "\u9326\u82f1\u82d1", "\u5229\u5b89", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        // Nine stops: exactly the second through tenth entries of out[27], leaving off that list's
        // first entry and last two.
        out[28] = new RouteRecord("\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u6cb9\u5858",
                "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u8000\u5b89\uff0f\u6046\u5b89\uff0f\u980c\u5b89",
                "\u99ac\u978d\u5c71\u5e02\u4e2d\u5fc3", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "");
        // Nine stops. The second entry appears in no other record of this class, and the other
        // eight are all stops also used by out[24] or out[27].
        out[29] = new RouteRecord("\u8000\u5b89\uff0f\u6046\u5b89\uff0f\u980c\u5b89", "\u9326\u6cf0\uff0f\u6d77\u5178\u7063",
                "\u4e9e\u516c\u89d2\uff0f\u5bcc\u5b89", "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u6cb9\u5858",
                "\u7063\u4ed4", "\u91d1\u9418", "\u4e2d\u74b0", "\u4e0a\u74b0", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "");
        // Nineteen stops. The first and third entries are the same string with one stop between
        // them, so stop entries are not unique within a record. The last eleven entries pass the
        // same stops as entries 8 to 18 of out[80], in the same order, except that the final two
        // are swapped.
        out[30] = new RouteRecord("\u67f4\u7063\uff08\u6771\uff09", "\u5c0f\u897f\u7063", "\u67f4\u7063\uff08\u6771\uff09",
                "\u67f4\u7063\uff08\u897f\uff09", "\u7b72\u7b95\u7063", "\u897f\u7063\u6cb3",
                "\u592a\u53e4\u57ce\u4e2d\u5fc3\uff0f\u5eb7\u6021\u82b1\u5712", "\u9c02\u9b5a\u6d8c", "\u5317\u89d2",
                "\u6cb9\u5858", "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u6109\u7fe0\u82d1",
                "\u6c99\u7530\u7b2c\u4e00\u57ce", "\u6ff1\u666f\uff0f\u77f3\u9580",
                "\u4e9e\u516c\u89d2\uff0f\u5bcc\u5b89", "\u8000\u5b89\uff0f\u6046\u5b89\uff0f\u980c\u5b89",
                "\u99ac\u978d\u5c71\u5e02\u4e2d\u5fc3", "\u9326\u82f1\u82d1", "\u5229\u5b89", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "");
        // Fifteen stops that end where out[30] begins. The last three entries are out[30]'s first
        // three, with the same string on either side of one stop. Entries 8 to 12 are out[30]'s
        // entries 4 to 8 in reverse.
        out[31] = new RouteRecord("\u5229\u5b89", "\u9326\u82f1\u82d1", "\u99ac\u978d\u5c71\u5e02\u4e2d\u5fc3",
                "\u8000\u5b89\uff0f\u6046\u5b89\uff0f\u980c\u5b89", "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90",
                "\u6cb9\u5858", "\u5317\u89d2", "\u9c02\u9b5a\u6d8c",
                "\u592a\u53e4\u57ce\u4e2d\u5fc3\uff0f\u5eb7\u6021\u82b1\u5712", "\u897f\u7063\u6cb3",
                "\u7b72\u7b95\u7063", "\u67f4\u7063\uff08\u897f\uff09", "\u67f4\u7063\uff08\u6771\uff09",
                "\u5c0f\u897f\u7063", "\u67f4\u7063\uff08\u6771\uff09", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "");
        // Thirteen stops. The first ten entries are identical to the first ten entries of out[34],
        // and the two lists part after that point and end at different stops.
        out[32] = new RouteRecord("\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u70ae\u53f0\u5c71",
                "\u5317\u89d2", "\u6cb9\u5858", "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09", "\u666f\u6797",
                "\u5bf6\u6797\uff0f\u65b0\u90fd\u57ce", "\u7fe0\u6797\uff0f\u5eb7\u76db\u82b1\u5712", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "");
        // Seven stops. The first five entries are out[32]'s entries 13, 12, 11, 9 and 8, which is
        // that list's tail in reverse without its tenth entry.
        out[33] = new RouteRecord("\u7fe0\u6797\uff0f\u5eb7\u76db\u82b1\u5712", "\u5bf6\u6797\uff0f\u65b0\u90fd\u57ce",
                "\u666f\u6797", "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09", "\u6cb9\u5858",
                "\u7063\u4ed4", "\u4e2d\u74b0", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "");
        // Thirteen stops. The eleventh entry is the second entry of out[35], and the last entry is
        // the third entry of out[23].
        out[34] = new RouteRecord("\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u70ae\u53f0\u5c71",
                "\u5317\u89d2", "\u6cb9\u5858", "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09", "\u5c1a\u5fb7\uff0f\u5ee3\u660e",
                "\u666f\u6797", "\u5751\u53e3", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Six stops. The first entry is the one out[36] ends with, and the last three are
        // out[34]'s first three in reverse.
        out[35] = new RouteRecord("\u8abf\u666f\u5dba", "\u5c1a\u5fb7\uff0f\u5ee3\u660e", "\u6cb9\u5858", "\u7063\u4ed4",
                "\u91d1\u9418", "\u4e2d\u74b0", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        // Thirteen stops. The first five entries match out[37]'s first five. This list then skips
        // three stops that out[37] keeps and goes straight to the entry that out[37] has ninth.
        out[36] = new RouteRecord("\u5c0f\u897f\u7063", "\u67f4\u7063\uff08\u6771\uff09", "\u67f4\u7063\uff08\u897f\uff09",
                "\u7b72\u7b95\u7063", "\u897f\u7063\u6cb3", "\u6cb9\u5858",
                "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09",
                "\u5bf6\u6797\uff0f\u65b0\u90fd\u57ce", "\u666f\u6797", "\u5c1a\u5fb7\uff0f\u5ee3\u660e",
                "\u5c07\u8ecd\u6fb3\u5e02\u4e2d\u5fc3", "\u8abf\u666f\u5dba", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "");
        // Eighteen stops. The twelfth entry is shared with out[34] and the seventeenth with
        // out[23]. The thirteenth through sixteenth and the eighteenth appear in no other record
        // of this class.
        out[37] = new RouteRecord("\u5c0f\u897f\u7063", "\u67f4\u7063\uff08\u6771\uff09", "\u67f4\u7063\uff08\u897f\uff09",
                "\u7b72\u7b95\u7063", "\u897f\u7063\u6cb3",
                "\u592a\u53e4\u57ce\u4e2d\u5fc3\uff0f\u5eb7\u6021\u82b1\u5712", "\u9c02\u9b5a\u6d8c", "\u5317\u89d2",
                "\u6cb9\u5858", "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09", "\u5751\u53e3",
                "\u6e05\u6c34\u7063\u9053\uff08\u79d1\u6280\u5927\u5b78\u81f3\u5751\u53e3\u9053\uff09",
                "\u767d\u6c99\u7063", "\u897f\u8ca2\u5e02\u4e2d\u5fc3", "\u5927\u7db2\u4ed4", "\u5317\u6f6d\u6d8c",
                "\u897f\u8ca2\u5317\uff0f\u9ec3\u77f3", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Eleven stops. Entries 2 to 11 equal out[31]'s entries 5 to 14, so this list is out[31]'s
        // tail with a different first entry and without the final repeated stop.
        out[38] = new RouteRecord("\u6c99\u7530\u99ac\u5834", "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u6cb9\u5858",
                "\u5317\u89d2", "\u9c02\u9b5a\u6d8c", "\u592a\u53e4\u57ce\u4e2d\u5fc3\uff0f\u5eb7\u6021\u82b1\u5712",
                "\u897f\u7063\u6cb3", "\u7b72\u7b95\u7063", "\u67f4\u7063\uff08\u897f\uff09",
                "\u67f4\u7063\uff08\u6771\uff09", "\u5c0f\u897f\u7063", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "");
        // Seven stops. The first entry is shared with out[38] and out[40], and the last three
        // entries are the first three entries of out[76] in reverse.
        out[39] = new RouteRecord("\u6c99\u7530\u99ac\u5834", "\u9285\u947c\u7063", "\u7063\u4ed4",
                "\u9ec3\u7af9\u5751\uff0f\u6df1\u7063", "\u9999\u6e2f\u4ed4\uff0f\u77f3\u6392\u7063", "\u7530\u7063",
                "\u83ef\u5bcc\uff0f\u83ef\u8cb4", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        // Fourteen stops. Entries 2 to 4 are the same as entries 2 to 4 of out[38], and the last
        // two entries are the first two of out[41] in reverse order.
        out[40] = new RouteRecord("\u6c99\u7530\u99ac\u5834", "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u6cb9\u5858",
                "\u5317\u89d2", "\u70ae\u53f0\u5c71",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u91d1\u9418", "\u4e2d\u74b0", "\u4e0a\u74b0", "\u897f\u71df\u76e4",
                "\u77f3\u5858\u5480", "\u5805\u5c3c\u5730\u57ce\uff0f\u897f\u74b0", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "");
        // Ten stops. Every entry after the first also appears, in the same order, as entries 6 to
        // 14 of out[42].
        out[41] = new RouteRecord("\u5805\u5c3c\u5730\u57ce\uff0f\u897f\u74b0", "\u77f3\u5858\u5480",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u5927\u89d2\u5480",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u7f8e\u5b5a",
                "\u8354\u679d\u89d2\uff08\u76c8\u6689\u81fa\uff0f\u83ef\u8354\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        // Fourteen stops. The first five entries equal entries 8 to 12 of out[40], so this list
        // follows out[40] through those stops before continuing the way out[41] does.
        out[42] = new RouteRecord("\u7063\u4ed4", "\u91d1\u9418", "\u4e2d\u74b0", "\u4e0a\u74b0", "\u897f\u71df\u76e4",
                "\u77f3\u5858\u5480", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u5927\u89d2\u5480",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u7f8e\u5b5a",
                "\u8354\u679d\u89d2\uff08\u76c8\u6689\u81fa\uff0f\u83ef\u8354\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "");
        // Thirteen stops. The last entry recurs in out[44], out[69] and out[89].
        out[43] = new RouteRecord("\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u91d1\u9418", "\u4e2d\u74b0", "\u4e0a\u74b0",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4f50\u6566",
                "\u65fa\u89d2\uff08\u897f\uff09\uff0f\u67cf\u666f\u7063\uff0f\u5bcc\u69ae\u82b1\u5712",
                "\u5927\u89d2\u5480", "\u6df1\u6c34\u57d7",
                "\u6df1\u6c34\u57d7\uff08\u5357\u660c\uff0f\u5bcc\u660c\uff09", "\u897f\u4e5d\u9f8d\u65b0\u5340", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Twelve stops: out[43]'s list in reverse, minus the entry that is fourth in out[43].
        out[44] = new RouteRecord("\u897f\u4e5d\u9f8d\u65b0\u5340",
                "\u6df1\u6c34\u57d7\uff08\u5357\u660c\uff0f\u5bcc\u660c\uff09", "\u6df1\u6c34\u57d7",
                "\u5927\u89d2\u5480",
                "\u65fa\u89d2\uff08\u897f\uff09\uff0f\u67cf\u666f\u7063\uff0f\u5bcc\u69ae\u82b1\u5712", "\u4f50\u6566",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "");
        // Seven stops. The second and third entries appear in no other record of this class, and
        // the last four are entries 7, 6, 5 and 4 of out[43], the same stops read backward.
        out[45] = new RouteRecord("\u8343\u7063\u5e02\u4e2d\u5fc3", "\u5927\u7aa9\u53e3\uff0f\u8475\u6d8c\u90a8",
                "\u8475\u82b3\uff0f\u8475\u8208", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "");
        // Eight stops. The first seven are the first seven entries of out[43], and only the eighth
        // differs.
        out[46] = new RouteRecord("\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u91d1\u9418", "\u4e2d\u74b0", "\u4e0a\u74b0",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u8863\uff08\u9577\u5b89\uff0f\u7fe0\u6021\u82b1\u5712\uff0f\u9577\u9752\uff09", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Eight stops: the same entries as out[46] in reverse order.
        out[47] = new RouteRecord("\u9752\u8863\uff08\u9577\u5b89\uff0f\u7fe0\u6021\u82b1\u5712\uff0f\u9577\u9752\uff09",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Eight stops, the same list as out[47] string for string. The store still creates a
        // separate RouteRecord, so the two slots hold distinct objects with the same stops.
        out[48] = new RouteRecord("\u9752\u8863\uff08\u9577\u5b89\uff0f\u7fe0\u6021\u82b1\u5712\uff0f\u9577\u9752\uff09",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Thirteen stops, and out[82] receives the same thirteen in the same order. The seventh
        // through thirteenth entries match the last seven entries of out[58] and out[83].
        out[49] = new RouteRecord("\u65b0\u5c6f\u9580\u4e2d\u5fc3\uff0f\u9f8d\u9580\u5c45",
                "\u8774\u8776\uff0f\u5146\u5c71\uff0f\u7f8e\u6a02",
                "\u6e56\u666f\uff0f\u6085\u6e56\uff0f\u5c6f\u9580\u78bc\u982d",
                "\u5146\u9e9f\uff0f\u6052\u798f\uff0f\u8c50\u666f\u5712",
                "\u4e09\u8056\uff0f\u9752\u5c71\u7063\uff0f\u6383\u7ba1\u7b0f", "\u5c0f\u6b16\uff0f\u5927\u6b16",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "");
        // Five stops: the third entry of out[49} followed by that record's seventh through tenth
        // entries.
        out[50] = new RouteRecord("\u6e56\u666f\uff0f\u6085\u6e56\uff0f\u5c6f\u9580\u78bc\u982d",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "");
        // Eight stops. The fourth entry appears in no other record of this class, and out[53]
        // holds this list without it plus three more stops at the end.
        out[51] = new RouteRecord("\u7f6e\u6a02\uff0f\u6052\u8c50\u5712",
                "\u4e09\u8056\uff0f\u9752\u5c71\u7063\uff0f\u6383\u7ba1\u7b0f", "\u5c0f\u6b16\uff0f\u5927\u6b16",
                "\u6df1\u4e95\uff0f\u9752\u9f8d\u982d", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "");
        // Ten stops: out[49]'s list with its fourth, fifth and sixth entries removed.
        out[52] = new RouteRecord("\u65b0\u5c6f\u9580\u4e2d\u5fc3\uff0f\u9f8d\u9580\u5c45",
                "\u8774\u8776\uff0f\u5146\u5c71\uff0f\u7f8e\u6a02",
                "\u6e56\u666f\uff0f\u6085\u6e56\uff0f\u5c6f\u9580\u78bc\u982d",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        // Ten stops. The last seven entries are the same as the last seven of out[52], so the two
        // records differ only in their first three.
        out[53] = new RouteRecord("\u7f6e\u6a02\uff0f\u6052\u8c50\u5712",
                "\u4e09\u8056\uff0f\u9752\u5c71\u7063\uff0f\u6383\u7ba1\u7b0f", "\u5c0f\u6b16\uff0f\u5927\u6b16",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        // Ten stops. The first four entries are out[49]'s first four, and the sixth appears in no
        // other record. The last four are the same run that sits at entries 7 to 10 of out[49].
        out[54] = new RouteRecord("\u65b0\u5c6f\u9580\u4e2d\u5fc3\uff0f\u9f8d\u9580\u5c45",
                "\u8774\u8776\uff0f\u5146\u5c71\uff0f\u7f8e\u6a02",
                "\u6e56\u666f\uff0f\u6085\u6e56\uff0f\u5c6f\u9580\u78bc\u982d",
                "\u5146\u9e9f\uff0f\u6052\u798f\uff0f\u8c50\u666f\u5712", "\u7f6e\u6a02\uff0f\u6052\u8c50\u5712",
                "\u5c6f\u9580\u5e02\u4e2d\u5fc3", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        // Seven stops. The last four entries are out[50]'s last four, and out[56] later passes
        // this list's third, second and first entries in that order.
        out[55] = new RouteRecord("\u5929\u6c34\u570d\uff08\u5317\uff09",
                "\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09", "\u9326\u7530",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Seven stops after three leading entries, eight in all: out[55] in reverse, with that
        // list's fifth and seventh entries left out.
        out[56] = new RouteRecord("\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u4e2d\u74b0", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9326\u7530", "\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u5317\uff09", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        // Five stops. Its entries match out[65] at every position except the second, so both lists
        // end at the same last three stops.
        out[57] = new RouteRecord("\u5929\u6c34\u570d\uff08\u7fe0\u6e56\uff0f\u5929\u745e\uff0f\u5929\u980c\uff09",
                "\u5929\u6c34\u570d\uff08\u5317\uff09", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u7063\u4ed4", "\u9285\u947c\u7063", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "");
        // Thirteen stops, the same list that out[83] receives. The first and third entries are the
        // same string, with one stop between them.
        out[58] = new RouteRecord("\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u5317\uff09",
                "\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u7fe0\u6e56\uff0f\u5929\u745e\uff0f\u5929\u980c\uff09",
                "\u5929\u6c34\u570d\uff08\u6a02\u6e56\uff0f\u5929\u8000\uff0f\u5929\u6148\uff09", "\u9326\u7530",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "");
        // Nine stops: exactly the fifth through thirteenth entries of out[58].
        out[59] = new RouteRecord("\u5929\u6c34\u570d\uff08\u6a02\u6e56\uff0f\u5929\u8000\uff0f\u5929\u6148\uff09",
                "\u9326\u7530", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0",
                "\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "");
        // Eleven stops. The first four entries match out[42]'s first four. The same string stands
        // eighth and eleventh, so the list ends at a stop it has already passed.
        out[60] = new RouteRecord("\u7063\u4ed4", "\u91d1\u9418", "\u4e2d\u74b0", "\u4e0a\u74b0",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u9326\u7530",
                "\u5929\u6c34\u570d\uff08\u6a02\u6e56\uff0f\u5929\u8000\uff0f\u5929\u6148\uff09",
                "\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u5317\uff09",
                "\u5929\u6c34\u570d\uff08\u7fe0\u6e56\uff0f\u5929\u745e\uff0f\u5929\u980c\uff09",
                "\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Ten stops. The first and fourth entries are the same string, and out[62] and out[64]
        // open with the same four entries.
        out[61] = new RouteRecord("\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u7fe0\u6e56\uff0f\u5929\u745e\uff0f\u5929\u980c\uff09",
                "\u5929\u6c34\u570d\uff08\u5317\uff09",
                "\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u6a02\u6e56\uff0f\u5929\u8000\uff0f\u5929\u6148\uff09", "\u9326\u7530",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Nine stops. After the four-entry opening it shares with out[61], it skips that record's
        // fifth and sixth entries, runs through out[61]'s next four, and then adds one stop.
        out[62] = new RouteRecord("\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u7fe0\u6e56\uff0f\u5929\u745e\uff0f\u5929\u980c\uff09",
                "\u5929\u6c34\u570d\uff08\u5317\uff09",
                "\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "");
        // Six stops: out[58]'s fifth entry, then that record's seventh through eleventh entries.
        out[63] = new RouteRecord("\u5929\u6c34\u570d\uff08\u6a02\u6e56\uff0f\u5929\u8000\uff0f\u5929\u6148\uff09",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        // Eleven stops. The first seven entries are out[61]'s first seven. The eighth follows the
        // seventh directly here, while out[61] puts two stops between them, and four more stops
        // follow.
        out[64] = new RouteRecord("\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u7fe0\u6e56\uff0f\u5929\u745e\uff0f\u5929\u980c\uff09",
                "\u5929\u6c34\u570d\uff08\u5317\uff09",
                "\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u6a02\u6e56\uff0f\u5929\u8000\uff0f\u5929\u6148\uff09", "\u9326\u7530",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u91d1\u9418", "\u7063\u4ed4",
                "\u9285\u947c\u7063", "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Five stops. The second entry is the first entry of out[59] and out[63].
        out[65] = new RouteRecord("\u5929\u6c34\u570d\uff08\u7fe0\u6e56\uff0f\u5929\u745e\uff0f\u5929\u980c\uff09",
                "\u5929\u6c34\u570d\uff08\u6a02\u6e56\uff0f\u5929\u8000\uff0f\u5929\u6148\uff09",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u7063\u4ed4", "\u9285\u947c\u7063", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Fourteen stops. The last eight entries match the last eight of out[67] and out[68], so
        // these three records differ only near their start.
        out[66] = new RouteRecord("\u6578\u78bc\u6e2f", "\u83ef\u5bcc\uff0f\u83ef\u8cb4", "\u7f6e\u5bcc",
                "\u8584\u6276\u6797\u9053\uff08\u8584\u6276\u6797\u6751\u81f3\u6469\u661f\u5dba\u9053\uff09",
                "\u8584\u6276\u6797\u9053\uff08\u6469\u661f\u5dba\u9053\u81f3\u897f\u71df\u76e4\uff09",
                "\u77f3\u5858\u5480", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4f50\u6566",
                "\u6cb9\u9ebb\u5730", "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u8607\u5c4b", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Fourteen stops. Compared with out[66], it replaces the first entry with two others and
        // leaves out out[66]'s sixth entry.
        out[67] = new RouteRecord("\u9999\u6e2f\u4ed4\uff0f\u77f3\u6392\u7063", "\u7530\u7063", "\u83ef\u5bcc\uff0f\u83ef\u8cb4",
                "\u7f6e\u5bcc",
                "\u8584\u6276\u6797\u9053\uff08\u8584\u6276\u6797\u6751\u81f3\u6469\u661f\u5dba\u9053\uff09",
                "\u8584\u6276\u6797\u9053\uff08\u6469\u661f\u5dba\u9053\u81f3\u897f\u71df\u76e4\uff09",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4f50\u6566", "\u6cb9\u9ebb\u5730",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u8607\u5c4b", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Thirteen stops: out[67] without its first entry.
        out[68] = new RouteRecord("\u7530\u7063", "\u83ef\u5bcc\uff0f\u83ef\u8cb4", "\u7f6e\u5bcc",
                "\u8584\u6276\u6797\u9053\uff08\u8584\u6276\u6797\u6751\u81f3\u6469\u661f\u5dba\u9053\uff09",
                "\u8584\u6276\u6797\u9053\uff08\u6469\u661f\u5dba\u9053\u81f3\u897f\u71df\u76e4\uff09",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4f50\u6566", "\u6cb9\u9ebb\u5730",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u8607\u5c4b", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Fourteen stops. The first three entries are out[67]'s first three. The fourth appears in
        // no other record, and the fifth appears only here and in out[85]. The last two entries
        // are the last two of out[43].
        out[69] = new RouteRecord("\u9999\u6e2f\u4ed4\uff0f\u77f3\u6392\u7063", "\u7530\u7063", "\u83ef\u5bcc\uff0f\u83ef\u8cb4",
                "\u57df\u591a\u5229\u9053\uff08\u78a7\u7464\u7063\u81f3\u5927\u53e3\u74b0\u9053\uff09",
                "\u6469\u661f\u5dba\uff08\u57df\u591a\u5229\u9053\uff09", "\u5805\u5c3c\u5730\u57ce\uff0f\u897f\u74b0",
                "\u77f3\u5858\u5480", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4f50\u6566",
                "\u6cb9\u9ebb\u5730", "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9", "\u5927\u89d2\u5480",
                "\u6df1\u6c34\u57d7\uff08\u5357\u660c\uff0f\u5bcc\u660c\uff09", "\u897f\u4e5d\u9f8d\u65b0\u5340", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Sixteen stops. The first two entries are out[71]'s last two in reverse, and entries 5 to
        // 11 are out[71]'s first seven in reverse. The thirteenth entry is the second entry of
        // out[4].
        out[70] = new RouteRecord("\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9",
                "\u5c16\u6c99\u5480\uff0f\u5929\u661f\u78bc\u982d",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u897f\u71df\u76e4",
                "\u8584\u6276\u6797\u9053\uff08\u6469\u661f\u5dba\u9053\u81f3\u897f\u71df\u76e4\uff09",
                "\u8584\u6276\u6797\u9053\uff08\u8584\u6276\u6797\u6751\u81f3\u6469\u661f\u5dba\u9053\uff09",
                "\u7f6e\u5bcc", "\u83ef\u5bcc\uff0f\u83ef\u8cb4", "\u7530\u7063",
                "\u9999\u6e2f\u4ed4\uff0f\u77f3\u6392\u7063", "\u9ec3\u7af9\u5751\uff0f\u6df1\u7063",
                "\u6df1\u6c34\u7063\uff0f\u58fd\u81e3\u5c71", "\u6dfa\u6c34\u7063", "\u8202\u574e\u89d2",
                "\u99ac\u5751", "\u8d64\u67f1\u5e02\u5834\uff0f\u8d64\u67f1\u76e3\u7344", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "");
        // Eleven stops. The second entry opens out[67] and out[69], and the fourth through seventh
        // entries are out[66]'s second through fifth.
        out[71] = new RouteRecord("\u9ec3\u7af9\u5751\uff0f\u6df1\u7063", "\u9999\u6e2f\u4ed4\uff0f\u77f3\u6392\u7063",
                "\u7530\u7063", "\u83ef\u5bcc\uff0f\u83ef\u8cb4", "\u7f6e\u5bcc",
                "\u8584\u6276\u6797\u9053\uff08\u8584\u6276\u6797\u6751\u81f3\u6469\u661f\u5dba\u9053\uff09",
                "\u8584\u6276\u6797\u9053\uff08\u6469\u661f\u5dba\u9053\u81f3\u897f\u71df\u76e4\uff09",
                "\u77f3\u5858\u5480", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u5c16\u6c99\u5480\uff0f\u5929\u661f\u78bc\u982d",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "");
        // Seven stops. The first five entries are the first five of out[74], out[78] and out[102],
        // and the sixth entry is also sixth in out[74]. The last entry opens out[22].
        out[72] = new RouteRecord("\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9", "\u6c99\u7530\u7b2c\u4e00\u57ce", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Eleven stops. The fifth through tenth entries appear in the same order inside out[75]
        // and out[77].
        out[73] = new RouteRecord("\u5c0f\u897f\u7063", "\u67f4\u7063\uff08\u6771\uff09", "\u67f4\u7063\uff08\u897f\uff09",
                "\u9285\u947c\u7063", "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9", "\u4f50\u6566",
                "\u6cb9\u9ebb\u5730", "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u6df1\u6c34\u57d7\uff08\u5357\u660c\uff0f\u5bcc\u660c\uff09", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "");
        // Fifteen stops. The seventh through fifteenth entries are out[90]'s entries 12 down to 4.
        out[74] = new RouteRecord("\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9", "\u7d05\u78e1", "\u571f\u74dc\u7063",
                "\u99ac\u982d\u570d", "\u4e5d\u9f8d\u57ce", "\u65b0\u84b2\u5d17",
                "\u5f69\u9824\u82b1\u5712\uff0f\u5f69\u8679\uff08\u897f\uff09",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3",
                "\u555f\u696d\uff0f\u9e97\u6676\u82b1\u5712",
                "\u725b\u982d\u89d2\uff0f\u4e5d\u9f8d\u7063\uff08\u5fb7\u798f\u82b1\u5712\uff09", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "");
        // Twenty stops. Two strings repeat: the first entry returns as the third, and the
        // seventeenth returns as the nineteenth, each with one stop between.
        out[75] = new RouteRecord("\u7b72\u7b95\u7063", "\u611b\u79e9\u5e8f\u7063", "\u7b72\u7b95\u7063", "\u897f\u7063\u6cb3",
                "\u592a\u53e4\u57ce\u4e2d\u5fc3\uff0f\u5eb7\u6021\u82b1\u5712", "\u9c02\u9b5a\u6d8c", "\u5317\u89d2",
                "\u70ae\u53f0\u5c71", "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09",
                "\u9285\u947c\u7063", "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9", "\u4f50\u6566",
                "\u6cb9\u9ebb\u5730", "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u8607\u5c4b", "\u9577\u6c99\u7063", "\u7f8e\u5b5a", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "");
        // Seventeen stops. The sixth and eighth entries are the same string, with the seventh
        // between them. Entries 5 to 16 equal entries 4 to 15 of out[78], so the two lists share
        // twelve stops before parting at the end.
        out[76] = new RouteRecord("\u83ef\u5bcc\uff0f\u83ef\u8cb4", "\u7530\u7063", "\u9999\u6e2f\u4ed4\uff0f\u77f3\u6392\u7063",
                "\u9ec3\u7af9\u5751\uff0f\u6df1\u7063", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9",
                "\u4f55\u6587\u7530\uff08\u885b\u7406\u9053\uff0f\u516c\u4e3b\u9053\uff09",
                "\u4e5d\u9f8d\u57ce\uff08\u4e5d\u9f8d\u91ab\u9662\uff0f\u9999\u6e2f\u773c\u79d1\u91ab\u9662\uff09",
                "\u4e5d\u9f8d\u5858", "\u7345\u5b50\u5c71\u96a7\u9053\u516c\u8def",
                "\u5927\u570d\u7ad9\uff0f\u65b0\u7fe0\uff0f\u4e16\u754c\u82b1\u5712",
                "\u8eca\u516c\u5edf\uff0f\u65b0\u7530\u570d\uff0f\u79e6\u77f3",
                "\u6c99\u7530\u570d\uff0f\u4e59\u660e\uff0f\u6c99\u89d2\uff0f\u535a\u5eb7",
                "\u6c99\u7530\u5e02\u4e2d\u5fc3", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Eleven stops. The first two entries are the third and fourth entries of out[85], and
        // entries 5 to 11 are entries 11 to 17 of out[75].
        out[77] = new RouteRecord("\u9d28\u8137\u6d32\u90a8\uff0f\u9d28\u8137\u6d32\u5927\u8857", "\u5229\u6771",
                "\u9ec3\u7af9\u5751\uff0f\u6df1\u7063", "\u9285\u947c\u7063",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9", "\u4f50\u6566", "\u6cb9\u9ebb\u5730",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Twenty stops. The seventeenth, nineteenth and twentieth entries are out[24]'s fourth,
        // fifth and sixth in the same order, with one other stop inserted.
        out[78] = new RouteRecord("\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9",
                "\u4f55\u6587\u7530\uff08\u885b\u7406\u9053\uff0f\u516c\u4e3b\u9053\uff09",
                "\u4e5d\u9f8d\u57ce\uff08\u4e5d\u9f8d\u91ab\u9662\uff0f\u9999\u6e2f\u773c\u79d1\u91ab\u9662\uff09",
                "\u4e5d\u9f8d\u5858", "\u7345\u5b50\u5c71\u96a7\u9053\u516c\u8def",
                "\u5927\u570d\u7ad9\uff0f\u65b0\u7fe0\uff0f\u4e16\u754c\u82b1\u5712",
                "\u8eca\u516c\u5edf\uff0f\u65b0\u7530\u570d\uff0f\u79e6\u77f3",
                "\u6c99\u7530\u570d\uff0f\u4e59\u660e\uff0f\u6c99\u89d2\uff0f\u535a\u5eb7", "\u5bcc\u8c6a\u82b1\u5712",
                "\u6c99\u7530\u7b2c\u4e00\u57ce", "\u6109\u7530\u82d1\uff0f\u5a01\u723e\u65af\u89aa\u738b\u91ab\u9662",
                "\u6109\u7fe0\u82d1", "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Fifteen stops. The first eleven entries are the first eleven of out[81], and the first
        // nine are also the first nine of out[80]. The last entry recurs in out[98] and out[106].
        out[79] = new RouteRecord("\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u70ae\u53f0\u5c71",
                "\u5317\u89d2", "\u6cb9\u5858", "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09",
                "\u89c0\u5858\uff08\u5275\u7d00\u4e4b\u57ce\uff0f\u88d5\u6c11\u574a\uff09",
                "\u725b\u982d\u89d2\uff0f\u4e5d\u9f8d\u7063\uff08\u5fb7\u798f\u82b1\u5712\uff09", "\u6a02\u83ef",
                "\u9806\u5229\uff0f\u9806\u7dfb\uff0f\u9806\u5b89\uff0f\u9806\u5929", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "");
        // Eighteen stops. Entries 10 to 15 are out[24]'s first six entries in reverse, and the
        // last two are the first two entries of out[25] in the same order.
        out[80] = new RouteRecord("\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u70ae\u53f0\u5c71",
                "\u5317\u89d2", "\u6cb9\u5858", "\u5c0f\u701d\u6e90\uff0f\u5ee3\u6e90", "\u6109\u7fe0\u82d1",
                "\u6c99\u7530\u7b2c\u4e00\u57ce", "\u6ff1\u666f\uff0f\u77f3\u9580",
                "\u4e9e\u516c\u89d2\uff0f\u5bcc\u5b89", "\u8000\u5b89\uff0f\u6046\u5b89\uff0f\u980c\u5b89",
                "\u99ac\u978d\u5c71\u5e02\u4e2d\u5fc3", "\u5229\u5b89", "\u9326\u82f1\u82d1", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        // Twenty-one stops. Entries 12 to 16 are out[98]'s first five entries in reverse. Entries
        // 16 to 21 pass the same stops as out[97]'s first six, with the last two swapped.
        out[81] = new RouteRecord("\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u70ae\u53f0\u5c71",
                "\u5317\u89d2", "\u6cb9\u5858", "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09", "\u79c0\u8302\u576a",
                "\u5bf6\u9054", "\u99ac\u904a\u5858", "\u7fe0\u6797\uff0f\u5eb7\u76db\u82b1\u5712",
                "\u5bf6\u6797\uff0f\u65b0\u90fd\u57ce", "\u666f\u6797", "\u5751\u53e3",
                "\u5c07\u8ecd\u6fb3\u5e02\u4e2d\u5fc3", "\u5c1a\u5fb7\uff0f\u5ee3\u660e", "\u8abf\u666f\u5dba", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "");
        // Thirteen stops, the same list that out[49] receives, stored as a separate RouteRecord
        // object.
        out[82] = new RouteRecord("\u65b0\u5c6f\u9580\u4e2d\u5fc3\uff0f\u9f8d\u9580\u5c45",
                "\u8774\u8776\uff0f\u5146\u5c71\uff0f\u7f8e\u6a02",
                "\u6e56\u666f\uff0f\u6085\u6e56\uff0f\u5c6f\u9580\u78bc\u982d",
                "\u5146\u9e9f\uff0f\u6052\u798f\uff0f\u8c50\u666f\u5712",
                "\u4e09\u8056\uff0f\u9752\u5c71\u7063\uff0f\u6383\u7ba1\u7b0f", "\u5c0f\u6b16\uff0f\u5927\u6b16",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "");
        // Thirteen stops, the same list as out[58], stored as a separate object.
        out[83] = new RouteRecord("\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u5317\uff09",
                "\u5929\u6c34\u570d\uff08\u9e97\u6e56\uff0f\u7f8e\u6e56\uff0f\u666f\u6e56\uff09",
                "\u5929\u6c34\u570d\uff08\u7fe0\u6e56\uff0f\u5929\u745e\uff0f\u5929\u980c\uff09",
                "\u5929\u6c34\u570d\uff08\u6a02\u6e56\uff0f\u5929\u8000\uff0f\u5929\u6148\uff09", "\u9326\u7530",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9", "\u4e0a\u74b0", "\u4e2d\u74b0",
                "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "");
        // Five stops: one leading entry, then out[52]'s first four entries in reverse.
        out[84] = new RouteRecord("\u4e2d\u74b0", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u6e56\u666f\uff0f\u6085\u6e56\uff0f\u5c6f\u9580\u78bc\u982d",
                "\u8774\u8776\uff0f\u5146\u5c71\uff0f\u7f8e\u6a02",
                "\u65b0\u5c6f\u9580\u4e2d\u5fc3\uff0f\u9f8d\u9580\u5c45", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Sixteen stops. The first and third entries are the same string, with the second between
        // them. Entries 5 to 9 are out[67]'s first five, and the last two entries also end
        // out[86], out[87], out[89] and out[90].
        out[85] = new RouteRecord("\u9d28\u8137\u6d32\u90a8\uff0f\u9d28\u8137\u6d32\u5927\u8857",
                "\u6d77\u6021\u534a\u5cf6\uff0f\u5229\u5357",
                "\u9d28\u8137\u6d32\u90a8\uff0f\u9d28\u8137\u6d32\u5927\u8857", "\u5229\u6771",
                "\u9999\u6e2f\u4ed4\uff0f\u77f3\u6392\u7063", "\u7530\u7063", "\u83ef\u5bcc\uff0f\u83ef\u8cb4",
                "\u7f6e\u5bcc",
                "\u8584\u6276\u6797\u9053\uff08\u8584\u6276\u6797\u6751\u81f3\u6469\u661f\u5dba\u9053\uff09",
                "\u6469\u661f\u5dba\uff08\u6469\u661f\u5dba\u9053\uff09",
                "\u6469\u661f\u5dba\uff08\u57df\u591a\u5229\u9053\uff09", "\u5805\u5c3c\u5730\u57ce\uff0f\u897f\u74b0",
                "\u77f3\u5858\u5480", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "");
        // Ten stops. The first nine are the same as the first nine entries of out[109], and only
        // the last entry differs.
        out[86] = new RouteRecord("\u5317\u89d2", "\u70ae\u53f0\u5c71",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u4e2d\u74b0", "\u4e0a\u74b0",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Thirteen stops. The first twelve are also the first twelve entries of out[88], and the
        // first eight are out[37]'s first eight.
        out[87] = new RouteRecord("\u5c0f\u897f\u7063", "\u67f4\u7063\uff08\u6771\uff09", "\u67f4\u7063\uff08\u897f\uff09",
                "\u7b72\u7b95\u7063", "\u897f\u7063\u6cb3",
                "\u592a\u53e4\u57ce\u4e2d\u5fc3\uff0f\u5eb7\u6021\u82b1\u5712", "\u9c02\u9b5a\u6d8c", "\u5317\u89d2",
                "\u4e2d\u74b0", "\u77f3\u5858\u5480", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Sixteen stops. The fourteenth and sixteenth entries are the same string, with one stop
        // between them.
        out[88] = new RouteRecord("\u5c0f\u897f\u7063", "\u67f4\u7063\uff08\u6771\uff09", "\u67f4\u7063\uff08\u897f\uff09",
                "\u7b72\u7b95\u7063", "\u897f\u7063\u6cb3",
                "\u592a\u53e4\u57ce\u4e2d\u5fc3\uff0f\u5eb7\u6021\u82b1\u5712", "\u9c02\u9b5a\u6d8c", "\u5317\u89d2",
                "\u4e2d\u74b0", "\u77f3\u5858\u5480", "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u570b\u6cf0\u57ce",
                "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "\u6e2f\u9f8d\uff0f\u4e2d\u822a\u5927\u5ec8",
                "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Ten stops. The third through fifth entries are the second through fourth entries of
        // out[103] and out[104].
        out[89] = new RouteRecord("\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9",
                "\u5c16\u6c99\u5480\uff0f\u5929\u661f\u78bc\u982d", "\u4f50\u6566", "\u6cb9\u9ebb\u5730",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9", "\u5927\u89d2\u5480",
                "\u6df1\u6c34\u57d7\uff08\u5357\u660c\uff0f\u5bcc\u660c\uff09", "\u897f\u4e5d\u9f8d\u65b0\u5340",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Fifteen stops. The first fourteen are also the first fourteen entries of out[91], and
        // out[111] repeats them as its entries 2 to 15.
        out[90] = new RouteRecord("\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09",
                "\u89c0\u5858\uff08\u5275\u7d00\u4e4b\u57ce\uff0f\u88d5\u6c11\u574a\uff09",
                "\u725b\u982d\u89d2\uff0f\u4e5d\u9f8d\u7063\uff08\u5fb7\u798f\u82b1\u5712\uff09",
                "\u555f\u696d\uff0f\u9e97\u6676\u82b1\u5712",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3",
                "\u5f69\u9824\u82b1\u5712\uff0f\u5f69\u8679\uff08\u897f\uff09", "\u65b0\u84b2\u5d17",
                "\u4e5d\u9f8d\u57ce", "\u99ac\u982d\u570d", "\u571f\u74dc\u7063", "\u7d05\u78e1", "\u4f50\u6566",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        // Sixteen stops: out[90]'s first fourteen entries, then one extra stop before the same
        // final entry.
        out[91] = new RouteRecord("\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09",
                "\u89c0\u5858\uff08\u5275\u7d00\u4e4b\u57ce\uff0f\u88d5\u6c11\u574a\uff09",
                "\u725b\u982d\u89d2\uff0f\u4e5d\u9f8d\u7063\uff08\u5fb7\u798f\u82b1\u5712\uff09",
                "\u555f\u696d\uff0f\u9e97\u6676\u82b1\u5712",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3",
                "\u5f69\u9824\u82b1\u5712\uff0f\u5f69\u8679\uff08\u897f\uff09", "\u65b0\u84b2\u5d17",
                "\u4e5d\u9f8d\u57ce", "\u99ac\u982d\u570d", "\u571f\u74dc\u7063", "\u7d05\u78e1", "\u4f50\u6566",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u570b\u6cf0\u57ce",
                "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Fourteen stops. The first seven entries match out[46]'s first seven, and the last seven
        // are shared with out[93], out[96] and out[97].
        out[92] = new RouteRecord("\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u91d1\u9418", "\u4e2d\u74b0", "\u4e0a\u74b0",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u8ca8\u904b\u5340",
                "\u822a\u81b3\u5340", "\u570b\u6cf0\u57ce", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13",
                "\u4e9e\u6d32\u570b\u969b\u535a\u89bd\u9928", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "");
        // Fifteen stops. From the second entry on, it follows out[103]'s entries 4 to 16 and then
        // adds one more stop.
        out[93] = new RouteRecord("\u5927\u89d2\u5480", "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u7f8e\u5b5a", "\u8ca8\u6ac3\u78bc\u982d\u5340",
                "\u9752\u8863\uff08\u9577\u4ea8\uff0f\u9752\u83ef\u82d1\uff09",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u8ca8\u904b\u5340",
                "\u822a\u81b3\u5340", "\u570b\u6cf0\u57ce", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13",
                "\u4e9e\u6d32\u570b\u969b\u535a\u89bd\u9928", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Twelve stops. The first two entries appear in no other record, and entries 3 to 8 are
        // the same run as entries 2 to 7 of out[93].
        out[94] = new RouteRecord("\u4f55\u6587\u7530\uff08\u611b\u6c11\uff0f\u4f55\u6587\u7530\u90a8\uff09",
                "\u65fa\u89d2\uff08\u6771\uff09\uff0f\u4e5d\u9f8d\u516c\u5171\u5716\u66f8\u9928",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u7f8e\u5b5a", "\u8ca8\u6ac3\u78bc\u982d\u5340",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6771\u6d8c\uff08\u5317\uff09",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u6771\u6d8c\uff08\u9038\u6771\uff09",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Six stops. The first three entries are out[94]'s last three in reverse, and the last two
        // are out[89]'s first two in reverse.
        out[95] = new RouteRecord("\u6771\u6d8c\uff08\u9038\u6771\uff09",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u6771\u6d8c\uff08\u5317\uff09",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u5c16\u6c99\u5480\uff0f\u5929\u661f\u78bc\u982d",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Twenty stops. Entries 2, 3 and 5 to 8 are out[90]'s first six entries, with one stop
        // inserted after the second. The last seven match the last seven entries of out[92].
        out[96] = new RouteRecord("\u85cd\u7530\uff08\u5fb7\u7530\uff0f\u8208\u7530\uff09",
                "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09", "\u9e97\u6e2f\u57ce",
                "\u89c0\u5858\uff08\u5275\u7d00\u4e4b\u57ce\uff0f\u88d5\u6c11\u574a\uff09",
                "\u725b\u982d\u89d2\uff0f\u4e5d\u9f8d\u7063\uff08\u5fb7\u798f\u82b1\u5712\uff09",
                "\u555f\u696d\uff0f\u9e97\u6676\u82b1\u5712",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3", "\u947d\u77f3\u5c71",
                "\u9ec3\u5927\u4ed9", "\u6a02\u5bcc\uff0f\u6a6b\u982d\u78e1", "\u4e5d\u9f8d\u5858",
                "\u5927\u7aa9\u576a\uff0f\u6fa4\u5b89", "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u8ca8\u904b\u5340",
                "\u822a\u81b3\u5340", "\u570b\u6cf0\u57ce", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13",
                "\u4e9e\u6d32\u570b\u969b\u535a\u89bd\u9928", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Seventeen stops. The first six entries are out[107]'s first six, and entries 7 to 11 are
        // out[107]'s entries 13 to 17. After that, the two lists visit the same five stops in
        // opposite orders, and this one adds a final entry.
        out[97] = new RouteRecord("\u5bf6\u6797\uff0f\u65b0\u90fd\u57ce", "\u666f\u6797", "\u5751\u53e3",
                "\u5c07\u8ecd\u6fb3\u5e02\u4e2d\u5fc3", "\u8abf\u666f\u5dba", "\u5c1a\u5fb7\uff0f\u5ee3\u660e",
                "\u947d\u77f3\u5c71", "\u9ec3\u5927\u4ed9", "\u6a02\u5bcc\uff0f\u6a6b\u982d\u78e1",
                "\u5927\u7aa9\u576a\uff0f\u6fa4\u5b89", "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u8ca8\u904b\u5340",
                "\u822a\u81b3\u5340", "\u570b\u6cf0\u57ce", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13",
                "\u4e9e\u6d32\u570b\u969b\u535a\u89bd\u9928", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Eighteen stops. The fifteenth entry is the one that out[104] and out[112] through
        // out[116] also use.
        out[98] = new RouteRecord("\u5bf6\u6797\uff0f\u65b0\u90fd\u57ce", "\u7fe0\u6797\uff0f\u5eb7\u76db\u82b1\u5712",
                "\u99ac\u904a\u5858", "\u5bf6\u9054", "\u79c0\u8302\u576a",
                "\u9806\u5229\uff0f\u9806\u7dfb\uff0f\u9806\u5b89\uff0f\u9806\u5929", "\u5f69\u96f2",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3", "\u947d\u77f3\u5c71",
                "\u9ec3\u5927\u4ed9", "\u6a02\u5bcc\uff0f\u6a6b\u982d\u78e1", "\u5927\u7aa9\u576a\uff0f\u6fa4\u5b89",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u98db\u6a5f\u71c3\u6599\u5eab",
                "\u570b\u6cf0\u57ce", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13",
                "\u4e9e\u6d32\u570b\u969b\u535a\u89bd\u9928", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Nineteen stops. The first three entries are the first three of out[106], and entries 15
        // to 18 are out[101]'s last four.
        out[99] = new RouteRecord("\u6cb9\u5858", "\u85cd\u7530\uff08\u5ee3\u7530\uff09",
                "\u85cd\u7530\uff08\u5fb7\u7530\uff0f\u8208\u7530\uff09",
                "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09", "\u9e97\u6e2f\u57ce",
                "\u89c0\u5858\uff08\u5275\u7d00\u4e4b\u57ce\uff0f\u88d5\u6c11\u574a\uff09",
                "\u725b\u982d\u89d2\uff0f\u4e5d\u9f8d\u7063\uff08\u5fb7\u798f\u82b1\u5712\uff09",
                "\u555f\u696d\uff0f\u9e97\u6676\u82b1\u5712",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3", "\u947d\u77f3\u5c71",
                "\u9ec3\u5927\u4ed9", "\u6a02\u5bcc\uff0f\u6a6b\u982d\u78e1", "\u5927\u7aa9\u576a\uff0f\u6fa4\u5b89",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u570b\u6cf0\u57ce",
                "\u6e2f\u9f8d\uff0f\u4e2d\u822a\u5927\u5ec8", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13",
                "\u4e9e\u6d32\u570b\u969b\u535a\u89bd\u9928", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Fifteen stops. Entries 8 to 15 equal entries 8 to 15 of out[102].
        out[100] = new RouteRecord("\u5f69\u9824\u82b1\u5712\uff0f\u5f69\u8679\uff08\u897f\uff09", "\u65b0\u84b2\u5d17",
                "\u4e5d\u9f8d\u57ce", "\u99ac\u982d\u570d", "\u571f\u74dc\u7063", "\u7d05\u78e1",
                "\u7d05\u78e1\uff08\u9ec3\u57d4\u82b1\u5712\uff0f\u6d77\u9038\u8c6a\u5712\uff09", "\u4f50\u6566",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u8ca8\u904b\u5340",
                "\u822a\u81b3\u5340", "\u570b\u6cf0\u57ce", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "");
        // Fourteen stops: out[100]'s first four, then one stop that appears in no other record,
        // then out[100]'s fifth through ninth, and then four more stops.
        out[101] = new RouteRecord("\u5f69\u9824\u82b1\u5712\uff0f\u5f69\u8679\uff08\u897f\uff09", "\u65b0\u84b2\u5d17",
                "\u4e5d\u9f8d\u57ce", "\u99ac\u982d\u570d", "\u99ac\u982d\u89d2\uff0f\u4e5d\u9f8d\u57ce\u78bc\u982d",
                "\u571f\u74dc\u7063", "\u7d05\u78e1",
                "\u7d05\u78e1\uff08\u9ec3\u57d4\u82b1\u5712\uff0f\u6d77\u9038\u8c6a\u5712\uff09", "\u4f50\u6566",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u570b\u6cf0\u57ce",
                "\u6e2f\u9f8d\uff0f\u4e2d\u822a\u5927\u5ec8", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        // Fifteen stops. The first six entries are out[78]'s first six, and the seventh is
        // out[78]'s eighth, so this list does not repeat the stop that out[78] lists again
        // seventh.
        out[102] = new RouteRecord("\u4e0a\u74b0", "\u4e2d\u74b0", "\u91d1\u9418", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9", "\u4f50\u6566",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u8ca8\u904b\u5340",
                "\u822a\u81b3\u5340", "\u570b\u6cf0\u57ce", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "");
        // Sixteen stops. The first eleven are also out[104]'s first eleven, and the two lists then
        // reach the same last two entries through different middle stops.
        out[103] = new RouteRecord("\u5c16\u6c99\u5480\uff0f\u5929\u661f\u78bc\u982d", "\u4f50\u6566", "\u6cb9\u9ebb\u5730",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u7f8e\u5b5a", "\u8ca8\u6ac3\u78bc\u982d\u5340",
                "\u9752\u8863\uff08\u9577\u4ea8\uff0f\u9752\u83ef\u82d1\uff09",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u8ca8\u904b\u5340",
                "\u822a\u81b3\u5340", "\u570b\u6cf0\u57ce", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "");
        // Seventeen stops. After the eleven shared with out[103], entries 12, 13 and 15 are stops
        // that out[103] never lists.
        out[104] = new RouteRecord("\u5c16\u6c99\u5480\uff0f\u5929\u661f\u78bc\u982d", "\u4f50\u6566", "\u6cb9\u9ebb\u5730",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9", "\u6df1\u6c34\u57d7",
                "\u9577\u6c99\u7063", "\u7f8e\u5b5a", "\u8ca8\u6ac3\u78bc\u982d\u5340",
                "\u9752\u8863\uff08\u9577\u4ea8\uff0f\u9752\u83ef\u82d1\uff09",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6771\u6d8c\uff08\u5317\uff09",
                "\u6771\u6d8c\uff08\u9038\u6771\uff09", "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09",
                "\u98db\u6a5f\u71c3\u6599\u5eab", "\u570b\u6cf0\u57ce", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "");
        // Nineteen stops. The first entry is the last entry of out[9], and the second appears in
        // no other record. The last five entries are out[100]'s last five in reverse.
        out[105] = new RouteRecord("\u6148\u96f2\u5c71", "\u65a7\u5c71\uff0f\u74ca\u5bcc", "\u947d\u77f3\u5c71",
                "\u65b0\u84b2\u5d17", "\u4e5d\u9f8d\u57ce", "\u99ac\u982d\u570d", "\u571f\u74dc\u7063", "\u7d05\u78e1",
                "\u7d05\u78e1\uff08\u9ec3\u57d4\u82b1\u5712\uff0f\u6d77\u9038\u8c6a\u5712\uff09", "\u4f50\u6566",
                "\u6cb9\u9ebb\u5730", "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9", "\u5927\u89d2\u5480",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13",
                "\u570b\u6cf0\u57ce", "\u822a\u81b3\u5340", "\u8ca8\u904b\u5340",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Seventeen stops. The last six entries are identical to the last six of out[105] and
        // out[107], and the tenth entry is the last entry of out[14].
        out[106] = new RouteRecord("\u6cb9\u5858", "\u85cd\u7530\uff08\u5ee3\u7530\uff09",
                "\u85cd\u7530\uff08\u5fb7\u7530\uff0f\u8208\u7530\uff09", "\u79c0\u8302\u576a",
                "\u9806\u5229\uff0f\u9806\u7dfb\uff0f\u9806\u5b89\uff0f\u9806\u5929", "\u5f69\u96f2",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3", "\u947d\u77f3\u5c71",
                "\u9ec3\u5927\u4ed9", "\u7af9\u5712", "\u5927\u7aa9\u576a\uff0f\u6fa4\u5b89",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13",
                "\u570b\u6cf0\u57ce", "\u822a\u81b3\u5340", "\u8ca8\u904b\u5340",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "");
        // Twenty-two stops, the longest list any loader here stores; with 55 entries per record,
        // that leaves 33 empty strings after the last stop. Entries 7 to 12 are out[111]'s entries
        // 2 to 7.
        out[107] = new RouteRecord("\u5bf6\u6797\uff0f\u65b0\u90fd\u57ce", "\u666f\u6797", "\u5751\u53e3",
                "\u5c07\u8ecd\u6fb3\u5e02\u4e2d\u5fc3", "\u8abf\u666f\u5dba", "\u5c1a\u5fb7\uff0f\u5ee3\u660e",
                "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09",
                "\u89c0\u5858\uff08\u5275\u7d00\u4e4b\u57ce\uff0f\u88d5\u6c11\u574a\uff09",
                "\u725b\u982d\u89d2\uff0f\u4e5d\u9f8d\u7063\uff08\u5fb7\u798f\u82b1\u5712\uff09",
                "\u555f\u696d\uff0f\u9e97\u6676\u82b1\u5712",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3", "\u947d\u77f3\u5c71",
                "\u9ec3\u5927\u4ed9", "\u6a02\u5bcc\uff0f\u6a6b\u982d\u78e1", "\u5927\u7aa9\u576a\uff0f\u6fa4\u5b89",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13",
                "\u570b\u6cf0\u57ce", "\u822a\u81b3\u5340", "\u8ca8\u904b\u5340",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Three stops, the shortest list any loader here stores. The first and last entries are
        // the same string, with the shared second entry between them.
        out[108] = new RouteRecord("\u9999\u6e2f\u8fea\u58eb\u5c3c\u6a02\u5712\u5ea6\u5047\u5340",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u9999\u6e2f\u8fea\u58eb\u5c3c\u6a02\u5712\u5ea6\u5047\u5340", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Ten stops: out[86]'s first nine entries, then the entry that also closes out[108],
        // out[110] and out[111].
        out[109] = new RouteRecord("\u5317\u89d2", "\u70ae\u53f0\u5c71",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "\u9285\u947c\u7063",
                "\u7063\u4ed4", "\u4e2d\u74b0", "\u4e0a\u74b0",
                "\u4f50\u6566\uff08\u897f\uff09\uff0f\u4e5d\u9f8d\u7ad9",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u9999\u6e2f\u8fea\u58eb\u5c3c\u6a02\u5712\u5ea6\u5047\u5340", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "");
        // Ten stops minus one, nine in all. The first entry is a middle stop in out[100], out[101]
        // and out[105], and the second and third are out[89]'s first two.
        out[110] = new RouteRecord("\u7d05\u78e1\uff08\u9ec3\u57d4\u82b1\u5712\uff0f\u6d77\u9038\u8c6a\u5712\uff09",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9",
                "\u5c16\u6c99\u5480\uff0f\u5929\u661f\u78bc\u982d", "\u4f50\u6566", "\u6cb9\u9ebb\u5730",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9", "\u5927\u89d2\u5480",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u9999\u6e2f\u8fea\u58eb\u5c3c\u6a02\u5712\u5ea6\u5047\u5340", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "");
        // Sixteen stops: out[99]'s first entry, then out[90]'s first fourteen, then the final
        // entry shared with out[108] through out[110].
        out[111] = new RouteRecord("\u6cb9\u5858", "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09",
                "\u89c0\u5858\uff08\u5275\u7d00\u4e4b\u57ce\uff0f\u88d5\u6c11\u574a\uff09",
                "\u725b\u982d\u89d2\uff0f\u4e5d\u9f8d\u7063\uff08\u5fb7\u798f\u82b1\u5712\uff09",
                "\u555f\u696d\uff0f\u9e97\u6676\u82b1\u5712",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3",
                "\u5f69\u9824\u82b1\u5712\uff0f\u5f69\u8679\uff08\u897f\uff09", "\u65b0\u84b2\u5d17",
                "\u4e5d\u9f8d\u57ce", "\u99ac\u982d\u570d", "\u571f\u74dc\u7063", "\u7d05\u78e1", "\u4f50\u6566",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u9999\u6e2f\u8fea\u58eb\u5c3c\u6a02\u5712\u5ea6\u5047\u5340", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "");
        // Eight stops that read the same forward and backward. The fifth entry is the turning
        // point, and each stop before it is repeated after it in mirror order.
        out[112] = new RouteRecord("\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09",
                "\u98db\u6a5f\u71c3\u6599\u5eab", "\u6e2f\u9f8d\uff0f\u4e2d\u822a\u5927\u5ec8",
                "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "\u4e9e\u6d32\u570b\u969b\u535a\u89bd\u9928",
                "\u6e2f\u9f8d\uff0f\u4e2d\u822a\u5927\u5ec8", "\u98db\u6a5f\u71c3\u6599\u5eab",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        // Five stops. The first four are also out[114]'s first four, and the fifth appears in no
        // other record.
        out[113] = new RouteRecord("\u6771\u6d8c\uff08\u9038\u6771\uff09",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u98db\u6a5f\u71c3\u6599\u5eab",
                "\u8ca8\u904b\u5340", "\u98db\u6a5f\u7dad\u4fee\u5340", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "");
        // Six stops that start and end on the same string. The fifth entry repeats the second, so
        // the way back drops only the third entry.
        out[114] = new RouteRecord("\u6771\u6d8c\uff08\u9038\u6771\uff09",
                "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "\u98db\u6a5f\u71c3\u6599\u5eab",
                "\u8ca8\u904b\u5340", "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09",
                "\u6771\u6d8c\uff08\u9038\u6771\uff09", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "");
        // Eight stops in mirror order around the fifth entry, like out[112]. Removing the first
        // and last entries gives out[116].
        out[115] = new RouteRecord("\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09",
                "\u6771\u6d8c\uff08\u5317\uff09", "\u98db\u6a5f\u71c3\u6599\u5eab", "\u570b\u6cf0\u57ce",
                "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "\u98db\u6a5f\u71c3\u6599\u5eab",
                "\u6771\u6d8c\uff08\u5317\uff09", "\u6771\u6d8c\uff08\u6771\u8588\u57ce\uff0f\u5bcc\u6771\uff09", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Six stops, mirrored around the fourth entry: the inner six entries of out[115].
        out[116] = new RouteRecord("\u6771\u6d8c\uff08\u5317\uff09", "\u98db\u6a5f\u71c3\u6599\u5eab", "\u570b\u6cf0\u57ce",
                "\u6a5f\u5834\u5ba2\u904b\u5927\u6a13", "\u98db\u6a5f\u71c3\u6599\u5eab",
                "\u6771\u6d8c\uff08\u5317\uff09", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "");
        // Ten stops. Entries 3 to 6 are out[103]'s entries 5 down to 2, and the last three are
        // entries 5 to 7 of out[76]. The first two entries are also the first two of the final
        // store below.
        out[117] = new RouteRecord("\u4e9e\u6d32\u570b\u969b\u535a\u89bd\u9928",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834",
                "\u592a\u5b50\uff0f\u65fa\u89d2\uff08\u5317\uff09\uff0f\u65fa\u89d2\u6771\u7ad9",
                "\u65fa\u89d2\uff08\u5357\uff09\uff0f\u65fa\u89d2\u7ad9", "\u6cb9\u9ebb\u5730", "\u4f50\u6566",
                "\u5c16\u6c99\u5480\uff08\u6771\uff09\uff0f\u7d05\u78e1\u7ad9", "\u7063\u4ed4", "\u9285\u947c\u7063",
                "\u9285\u947c\u7063\uff08\u6469\u9813\u53f0\u53ca\u5929\u540e\uff09", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        // Highest index written here; this store sets the 119-entry minimum for the array.
        out[118] = new RouteRecord("\u4e9e\u6d32\u570b\u969b\u535a\u89bd\u9928",
                "\u9752\u5dbc\u5e79\u7dda\u7e73\u8cbb\u5ee3\u5834", "\u4f50\u6566", "\u7d05\u78e1",
                "\u571f\u74dc\u7063", "\u99ac\u982d\u570d", "\u4e5d\u9f8d\u57ce", "\u65b0\u84b2\u5d17",
                "\u5f69\u9824\u82b1\u5712\uff0f\u5f69\u8679\uff08\u897f\uff09",
                "\u725b\u6c60\u7063\uff0f\u5f69\u8679\uff08\u6771\uff09\uff0f\u576a\u77f3",
                "\u555f\u696d\uff0f\u9e97\u6676\u82b1\u5712",
                "\u725b\u982d\u89d2\uff0f\u4e5d\u9f8d\u7063\uff08\u5fb7\u798f\u82b1\u5712\uff09",
                "\u89c0\u5858\uff08\u5275\u7d00\u4e4b\u57ce\uff0f\u88d5\u6c11\u574a\uff09",
                "\u89c0\u5858\u904a\u6a02\u5834\uff0f\u7fe0\u5c4f\uff08\u5357\uff09",
                "\u85cd\u7530\uff08\u532f\u666f\uff0f\u555f\u7530\uff09", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "");
    }
}
