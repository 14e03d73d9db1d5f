/*
 * Holds one route's stop names in a fixed array of 55 slots, filled from the constructor's
 * arguments in order. RouteSearchList has the RouteTable loaders fill an array of these records by
 * route index. It then reads each record's slots in order and stops at the first empty string, so
 * unused trailing slots are expected to hold an empty string, not null.
 */
package selledor;

public class RouteRecord {
	/**
	 * Always 55 long. The transfer scan compares each slot, up to the first empty one, by name
	 * against another route's stop list.
	 */
	String[] values;

	public RouteRecord(String stop1, String stop2, String stop3, String stop4, String stop5,  String stop6,
			                String stop7, String stop8, String stop9, String stop10, String stop11, String stop12, String stop13,
			                String stop14, String stop15, String stop16, String stop17, String stop18, String stop19, String stop20,
			                String stop21, String stop22, String stop23, String stop24, String stop25, String stop26,
			                String stop27, String stop28, String stop29, String stop30, String stop31, String stop32,
			                String stop33, String stop34, String stop35, String stop36, String stop37, String stop38,
			                String stop39, String stop40, String stop41, String stop42, String stop43, String stop44, String stop45, String stop46,
			                String stop47, String stop48, String stop49, String stop50, String stop51, String stop52, String stop53, String stop54,
			                String stop55) {
		// A slot follows the argument's position, so each stopN lands in slot N - 1: stop52 lands
		// in 51 and stop55 in 54.
		values = new String[55];
		// Arguments are taken in route order, so a route with ten stops passes its names as stop1
		// to stop10 and empty strings for stop11 to stop55.
		values[0] = stop1;
		values[1] = stop2;
		values[2] = stop3;
		values[3] = stop4;
		values[4] = stop5;
		values[5] = stop6;
		values[6] = stop7;
		values[7] = stop8;
		values[8] = stop9;
		values[9] = stop10;
		values[10] = stop11;
		values[11] = stop12;
		values[12] = stop13;
		values[13] = stop14;
		values[14] = stop15;
		values[15] = stop16;
		values[16] = stop17;
		values[17] = stop18;
		values[18] = stop19;
		values[19] = stop20;
		values[20] = stop21;
		values[21] = stop22;
		values[22] = stop23;
		values[23] = stop24;
		values[24] = stop25;
		values[25] = stop26;
		values[26] = stop27;
		values[27] = stop28;
		values[28] = stop29;
		values[29] = stop30;
		values[30] = stop31;
		values[30] = stop31;
		values[31] = stop32;
		values[32] = stop33;
		values[33] = stop34;
		values[34] = stop35;
		values[35] = stop36;
		values[36] = stop37;
		values[37] = stop38;
		values[38] = stop39;
		values[39] = stop40;
		values[40] = stop41;
		values[41] = stop42;
		values[42] = stop43;
		values[43] = stop44;
		values[44] = stop45;
		values[45] = stop46;
		values[46] = stop47;
		values[47] = stop48;
		values[48] = stop49;
		values[49] = stop50;
		values[50] = stop51;
		values[51] = stop52;
		values[52] = stop53;
		values[53] = stop54;
		values[54] = stop55;
	}
}
