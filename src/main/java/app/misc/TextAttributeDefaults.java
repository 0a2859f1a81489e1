/*
 * Holds a fixed set of savers built once in the static initializer, plus a helper that saves a
 * value which may be null. Each TaggedDispatcher pairs a CredentialLambda or BiometricLambda with
 * an index-based function and the same extra arguments 25 and false. Each FontMatcherAdapter pairs
 * a save function with a restore function directly. resolveOrFalse hands a value to any Saver and
 * turns a null input or a null result into false.
 */
package app.misc;

import app.credentials.dispatch.CredentialLambda;
import app.saveable.AnimationScope;
import androidx.compose.runtime.saveable.Saver;
import app.support.TaggedDispatcher;

public abstract class TextAttributeDefaults {

    /**
     * Fields are declared in a different order from their assignment. As static finals, each is
     * assigned exactly once in the static block, and static code that reads one before that
     * assignment sees null.
     */
    public static final TaggedDispatcher credential15Holder;
    public static final TaggedDispatcher credential22Holder;
    public static final TaggedDispatcher biometric4Holder;
    public static final TaggedDispatcher biometric11Holder;
    public static final TaggedDispatcher biometric13Holder;
    public static final TaggedDispatcher credential20Holder;
    public static final TaggedDispatcher biometric1Holder;
    public static final TaggedDispatcher biometric12Holder;
    public static final TaggedDispatcher biometric14Holder;
    public static final TaggedDispatcher biometric15Holder;
    public static final TaggedDispatcher credential16Holder;
    public static final TaggedDispatcher credential17Holder;
    public static final TaggedDispatcher credential18Holder;
    public static final TaggedDispatcher credential19Holder;
    public static final TaggedDispatcher credential21Holder;
    public static final TaggedDispatcher credential23Holder;
    public static final TaggedDispatcher credential24Holder;
    public static final FontMatcherAdapter fontWeightAdapter;
    public static final FontMatcherAdapter credential25Adapter;
    public static final FontMatcherAdapter credential26Adapter;
    public static final FontMatcherAdapter credential27Adapter;
    public static final TaggedDispatcher credential28Holder;
    public static final TaggedDispatcher credential29Holder;
    public static final FontMatcherAdapter biometric0Adapter;
    public static final FontMatcherAdapter biometric2Adapter;
    public static final FontMatcherAdapter biometric3Adapter;
    public static final TaggedDispatcher biometric5Holder;
    public static final TaggedDispatcher biometric6Holder;
    public static final TaggedDispatcher biometric7Holder;
    public static final FontMatcherAdapter biometric8Adapter;
    public static final FontMatcherAdapter biometric9Adapter;
    public static final FontMatcherAdapter biometric10Adapter;

    static {
        // Across these fields the restore sides use IndexFunction with each index from 0 to 29
        // exactly once. biometric14Holder instead uses IndexOf(0).
        credential15Holder = new TaggedDispatcher(25, new CredentialLambda(15, (byte) 0), new IndexFunction(1), false);
        credential22Holder = new TaggedDispatcher(25, new CredentialLambda(22, (byte) 0), new IndexFunction(13), false);
        biometric4Holder = new TaggedDispatcher(25, new BiometricLambda(4, (byte) 0), new IndexFunction(25), false);
        biometric11Holder = new TaggedDispatcher(25, new BiometricLambda(11, (byte) 0), new IndexFunction(27), false);
        biometric13Holder = new TaggedDispatcher(25, new BiometricLambda(13, (byte) 0), new IndexFunction(28), false);
        credential20Holder = new TaggedDispatcher(25, new CredentialLambda(20, (byte) 0), new IndexFunction(10), false);
        biometric1Holder = new TaggedDispatcher(25, new BiometricLambda(1, (byte) 0), new IndexFunction(21), false);
        biometric12Holder = new TaggedDispatcher(25, new BiometricLambda(12, (byte) 0), new IndexFunction(29), false);
        biometric14Holder = new TaggedDispatcher(25, new BiometricLambda(14, (byte) 0), new IndexOf(0), false);
        // This holder gets index 0 through IndexFunction, while biometric14Holder gets 0 through
        // IndexOf, so the two restore functions differ in type despite the same argument.
        biometric15Holder = new TaggedDispatcher(25, new BiometricLambda(15, (byte) 0), new IndexFunction(0), false);
        credential16Holder = new TaggedDispatcher(25, new CredentialLambda(16, (byte) 0), new IndexFunction(2), false);
        credential17Holder = new TaggedDispatcher(25, new CredentialLambda(17, (byte) 0), new IndexFunction(3), false);
        credential18Holder = new TaggedDispatcher(25, new CredentialLambda(18, (byte) 0), new IndexFunction(4), false);
        credential19Holder = new TaggedDispatcher(25, new CredentialLambda(19, (byte) 0), new IndexFunction(5), false);
        credential21Holder = new TaggedDispatcher(25, new CredentialLambda(21, (byte) 0), new IndexFunction(6), false);
        credential23Holder = new TaggedDispatcher(25, new CredentialLambda(23, (byte) 0), new IndexFunction(7), false);
        credential24Holder = new TaggedDispatcher(25, new CredentialLambda(24, (byte) 0), new IndexFunction(8), false);
        // Both sides are shared singleton instances rather than functions built here. In
        // resolveOrFalse, the false that FontWeightSelector returns for a ColorValue of 16 cannot
        // be told apart from the false returned for a null input.
        fontWeightAdapter = new FontMatcherAdapter(FontWeightSelector.instance, DefaultFontFunction.instance);
        // These FontMatcherAdapter fields wrap the lambdas directly, without TaggedDispatcher's extra
        // arguments.
        credential25Adapter = new FontMatcherAdapter(new CredentialLambda(25, (byte) 0), new IndexFunction(9));
        credential26Adapter = new FontMatcherAdapter(new CredentialLambda(26, (byte) 0), new IndexFunction(11));
        credential27Adapter = new FontMatcherAdapter(new CredentialLambda(27, (byte) 0), new IndexFunction(12));
        credential28Holder = new TaggedDispatcher(25, new CredentialLambda(28, (byte) 0), new IndexFunction(14), false);
        credential29Holder = new TaggedDispatcher(25, new CredentialLambda(29, (byte) 0), new IndexFunction(15), false);
        biometric0Adapter = new FontMatcherAdapter(new BiometricLambda(0, (byte) 0), new IndexFunction(16));
        biometric2Adapter = new FontMatcherAdapter(new BiometricLambda(2, (byte) 0), new IndexFunction(17));
        biometric3Adapter = new FontMatcherAdapter(new BiometricLambda(3, (byte) 0), new IndexFunction(18));
        biometric5Holder = new TaggedDispatcher(25, new BiometricLambda(5, (byte) 0), new IndexFunction(19), false);
        biometric6Holder = new TaggedDispatcher(25, new BiometricLambda(6, (byte) 0), new IndexFunction(20), false);
        biometric7Holder = new TaggedDispatcher(25, new BiometricLambda(7, (byte) 0), new IndexFunction(22), false);
        biometric8Adapter = new FontMatcherAdapter(new BiometricLambda(8, (byte) 0), new IndexFunction(23));
        biometric9Adapter = new FontMatcherAdapter(new BiometricLambda(9, (byte) 0), new IndexFunction(24));
        biometric10Adapter = new FontMatcherAdapter(new BiometricLambda(10, (byte) 0), new IndexFunction(26));
    }

    /**
     * Returns false for a null obj without calling the saver. Otherwise it returns
     * twoWayConverter.save(obj2, obj). For example, with fontWeightAdapter a null colour and a
     * ColorValue of 16 both give false, and any other colour gives its ARGB int.
     */
    public static final Object resolveOrFalse(final Object obj, final Saver twoWayConverter, final AnimationScope obj2) {
        Object f = false;
        if (obj != null) {
            final Object f2 = twoWayConverter.save(obj2, obj);
            // A Compose Saver returning null means nothing was saved, and false is returned
            // instead so callers never receive null.
            if (f2 == null) {
                return f;
            }
            f = f2;
        }
        return f;
    }
}
