/*
 * Pairs a text with a hit counter that starts at zero.
 */
package selledor;

public class Label {
	String text;
	int hits;

	public Label(String s) {
		text = s;
		hits = 0;
	}
}
