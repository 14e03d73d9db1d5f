/*
 * Holds one route's name, start and end names and company code, plus eight stop indexes that the
 * constructor copies into stopIndexes in argument order, so stopIndex0 lands in slot 0. Arguments
 * come as route, start, company, end, so companyCode comes before endName.
 */
package selledor;

public class StopInfo {
	String routeName;
	String startName;
	String endName;
	String companyCode;
	int[] stopIndexes;

	public StopInfo(String routeName, String startName,
			String companyCode, String endName, int stopIndex0, int stopIndex1, int stopIndex2, int stopIndex3,
			int stopIndex4, int stopIndex5, int stopIndex6, int stopIndex7) {

		stopIndexes = new int[8];

		this.routeName = routeName;
		this.startName = startName;
		this.endName = endName;
		this.companyCode = companyCode;

		stopIndexes[0] = stopIndex0;
		stopIndexes[1] = stopIndex1;
		stopIndexes[2] = stopIndex2;
		stopIndexes[3] = stopIndex3;
		stopIndexes[4] = stopIndex4;
		stopIndexes[5] = stopIndex5;
		stopIndexes[6] = stopIndex6;
		stopIndexes[7] = stopIndex7;

	}
}
