package app.update;

/**
 * A serializer as the serializable classes' companions hand it out: the kotlinx KSerializer of the
 * class (serialize through an Encoder, deserialize from a Decoder, with its descriptor).
 */
public interface AppUpdateListener extends kotlinx.serialization.KSerializer<Object> {
}
