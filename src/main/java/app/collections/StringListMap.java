package app.collections;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * Maps {@link String} keys to lists of {@link String} values.
 */
public interface StringListMap {

	/**
	 * Interface fields are set when the interface initializes, so initialize() runs at that point.
	 */
	boolean initialized = (initialize());

	// Reading the field makes sure Defaults has been initialized.
	static boolean initialize() {
		int defaultValue = Defaults.DEFAULT_VALUE;

		return true;
	}

	Set entrySet();

	boolean hasValues();

	default void forEachEntry(Function2 operation) {
		Iterator iterator = this.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			// Keys must be String and values List; any other type throws ClassCastException.
			operation.invoke((String) entry.getKey(), (List) entry.getValue());
		}
	}

	/**
	 * Returns null for an unknown name; a found list goes to m0 as is.
	 */
	default String getFirst(String name) {
		List list = get(name);
		return list != null ? (String) pm.m_2.m0(list) : null;
	}

	Set names();

	boolean isEmpty();
	List get(String paramString);
}
