package cbor;

import com.fasterxml.jackson.dataformat.cbor.CBORFactory;

/** The Jackson factory that reads and writes the device's CBOR bodies. */
public class CborFactory extends CBORFactory {
}
