/*
 * Four shared codecs built once when the class loads. Each wraps a base serializer: IntSerializer
 * with 5 or 6, or TypedSerializer with 14 or 15. The wrapper is WrappedCodec when
 * FeatureFlags.enabled is set; otherwise it is TaskHolder for the int serializers and ObjectHolder
 * for the typed ones.
 */
package app.update;

import app.maps.compose.IntSerializer;

import app.maps.compose.TypedSerializer;

import app.support.TaskHolder;

import app.holder.ObjectHolder;

import codec.Codec;

import codec.EncodingCodec;

import codec.FeatureFlags;

import codec.WrappedCodec;

public abstract class SerializerRegistry {
    public static final Codec firstSerializer;
    public static final Codec secondSerializer;
    public static final EncodingCodec thirdSerializer;
    public static final EncodingCodec fourthSerializer;

    static {
        IntSerializer intSerializer = new IntSerializer(5);
        // The flag is read once, so all four codecs share the same wrapping even if the flag
        // changes later.
        boolean useWrapped = FeatureFlags.enabled;
        firstSerializer = useWrapped ? new WrappedCodec(intSerializer) : new TaskHolder(intSerializer);
        IntSerializer intSerializer2 = new IntSerializer(6);
        secondSerializer = useWrapped ? new WrappedCodec(intSerializer2) : new TaskHolder(intSerializer2);
        TypedSerializer typedSerializer = new TypedSerializer(14, (byte) 0);
        thirdSerializer = useWrapped ? new WrappedCodec(typedSerializer) : new ObjectHolder(typedSerializer);
        TypedSerializer typedSerializer2 = new TypedSerializer(15, (byte) 0);
        fourthSerializer = useWrapped ? new WrappedCodec(typedSerializer2) : new ObjectHolder(typedSerializer2);
    }
}
