package selledor;

/**
 * One row of the transfer table. It holds up to 55 names, and searchTransfers stops at the first
 * empty string, so unused trailing arguments should be "".
 */
public class RouteRecord {
	String[] values;

	public RouteRecord(String one, String two, String three, String four, String five,  String six,
			                String sev, String ot, String nn, String ti, String el, String tw, String tn,
			                String fo, String fi, String si, String eg, String nt, String twe, String twone,
			                String twtwo, String twthr, String twfo, String twfi, String twsi, String twsev,
			                String twei, String twni, String th, String thone, String two2, String thr,
			                String fou, String fiv, String six2, String sev2, String eig, String nin,
			                String fort, String forone, String fortwo, String forth, String forfo, String forfi, String forsi, String forsev,
			                String foright, String forni, String fift, String fiftone, String fifttwo, String forthr, String fiffo, String fiffi,
			                String fifsi) {
		// A slot follows the argument's position, not its parameter name. forthr lands in 51 and
		// fifsi in 54.
		values = new String[55];
		values[0] = one;
		values[1] = two;
		values[2] = three;
		values[3] = four;
		values[4] = five;
		values[5] = six;
		values[6] = sev;
		values[7] = ot;
		values[8] = nn;
		values[9] = ti;
		values[10] = el;
		values[11] = tw;
		values[12] = tn;
		values[13] = fo;
		values[14] = fi;
		values[15] = si;
		values[16] = eg;
		values[17] = nt;
		values[18] = twe;
		values[19] = twone;
		values[20] = twtwo;
		values[21] = twthr;
		values[22] = twfo;
		values[23] = twfi;
		values[24] = twsi;
		values[25] = twsev;
		values[26] = twei;
		values[27] = twni;
		values[28] = th;
		values[29] = thone;
		values[30] = two2;
		values[30] = two2;
		values[31] = thr;
		values[32] = fou;
		values[33] = fiv;
		values[34] = six2;
		values[35] = sev2;
		values[36] = eig;
		values[37] = nin;
		values[38] = fort;
		values[39] = forone;
		values[40] = fortwo;
		values[41] = forth;
		values[42] = forfo;
		values[43] = forfi;
		values[44] = forsi;
		values[45] = forsev;
		values[46] = foright;
		values[47] = forni;
		values[48] = fift;
		values[49] = fiftone;
		values[50] = fifttwo;
		values[51] = forthr;
		values[52] = fiffo;
		values[53] = fiffi;
		values[54] = fifsi;
	}
}
