package selledor;

/**
 * The constructor takes companyCode before endName. The eight ints land in stopIndexes in argument
 * order.
 */
public class StopInfo {
	String routeName;
	String startName;
	String endName;
	String companyCode;
	int[] stopIndexes;

	public StopInfo(String routeName2, String startName2,
			String companyCode2, String endName2, int i, int j, int k, int l,
			int m, int n, int o, int p) {

		stopIndexes = new int[8];

		routeName = routeName2;
		startName = startName2;
		endName = endName2;
		companyCode = companyCode2;

		stopIndexes[0] = i;
		stopIndexes[1] = j;
		stopIndexes[2] = k;
		stopIndexes[3] = l;
		stopIndexes[4] = m;
		stopIndexes[5] = n;
		stopIndexes[6] = o;
		stopIndexes[7] = p;

	}
}
