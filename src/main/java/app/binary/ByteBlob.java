package app.binary;

/**
 * A {@code byte} tag paired with a payload. The size passed to the constructor is not stored.
 */
public final class ByteBlob {

	public final byte tag;
	public final byte[] payload;

	public ByteBlob(byte tagIn, short sizeIn, byte[] payloadIn) {
		tag = tagIn;
		// The array reference is stored directly; later changes to it show here.
		payload = payloadIn;
	}

}
