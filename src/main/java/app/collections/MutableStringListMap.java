package app.collections;

import java.util.List;
import java.util.Set;

/**
 * A mutable mapping from {@link String} keys to lists of {@link String} values.
 */
public interface MutableStringListMap {
	/**
	 * The name differs from StringListMap.entrySet, so one class can implement both without a
	 * clash.
	 */
	Set entrySet2();

	boolean hasValues();

	void clear();

	boolean contains(String paramString);

	List get2(String paramString);

	void put(String paramString, List paramList);

	boolean isEmpty();

	Set names();
}
