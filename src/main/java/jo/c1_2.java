package jo;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Serialization helpers shared by the generated serializers: missing-field reporting, enum
 * serializers and the class lookups used when a serializer is resolved from a type.
 */
public final class c1_2 {

    private c1_2() {
    }

    /**
     * Serializer for an enum whose constants are encoded by their names.
     */
    public static <T extends Enum<T>> KSerializer<T> f(String serialName, T[] values) {
        return EnumsKt.createSimpleEnumSerializer(serialName, values);
    }

    /**
     * True when the class is an interface, so that a polymorphic serializer can stand for it.
     */
    public static boolean i(KClass<?> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass).isInterface();
    }

    /**
     * The class of a type; a type whose classifier is not a class (a type parameter) has none.
     */
    public static KClass<Object> j(KType type) {
        KClassifier classifier = type.getClassifier();
        if (classifier instanceof KClass) {
            @SuppressWarnings("unchecked")
            KClass<Object> kClass = (KClass<Object>) classifier;
            return kClass;
        }
        throw new IllegalArgumentException("Only KClass supported as classifier, got " + classifier);
    }

    /**
     * Reports the required fields of the descriptor that are absent from the seen mask. Always
     * throws a MissingFieldException.
     */
    public static void l(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
