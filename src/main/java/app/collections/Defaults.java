/*
 * Exposes zero as a default; loading also builds and discards an EntryMap.
 */
package app.collections;

public abstract class Defaults {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		new EntryMap(pm.s.X, false);
	}

}
