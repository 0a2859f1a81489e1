/*
 * Key that matches a listener by reference identity, not by its equals, together with a string
 * tag, so it can be used in hash maps and sets.
 */
package app.lifecycle2;

public final class ClientKey {
	/** Identifies a listener by its identity together with a tag. */
	public final com.google.android.gms.location.b_2 listener;
	public final String tag;

	public ClientKey(final com.google.android.gms.location.b_2 listener, final String tag) {
		this.listener = listener;
		this.tag = tag;
	}

	public final String describe() {
		final String tag = this.tag;
		final int listener = System.identityHashCode(this.listener);
		// Builds tag@hash, e.g. tag "gps" with identity hash 42 gives "gps@42"; the buffer is
		// sized to that exact length.
		return new StringBuilder(tag.length() + 1 + String.valueOf(listener).length()).append(tag).append("@").append(listener).toString();
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		return (o instanceof ClientKey) && this.listener == ((ClientKey)o).listener && this.tag.equals(((ClientKey)o).tag);
	}

	@Override
	public final int hashCode() {
		return 31 * System.identityHashCode(this.listener) + this.tag.hashCode();
	}
}
