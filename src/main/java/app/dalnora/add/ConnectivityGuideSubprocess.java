/*
 * Route that carries one SelectedProductInfo, serialized through
 * ConnectivityGuideSubprocessSerializer and reached through Companion. The two-argument
 * constructor is the deserialization path and checks a presence bit mask before storing the field.
 * The one-argument constructor stores the value directly. equals compares the product info by
 * reference, while hashCode uses its hashCode.
 */
package app.dalnora.add;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.guide.actions.LazyInitializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import app.update.Serializable2;

import net.dalnora.app.ui.add.SelectedProductInfo;

@Serializable2
public final class ConnectivityGuideSubprocess implements Route {
    public static final ConnectivityGuideCompanion Companion = new ConnectivityGuideCompanion();
    /**
     * One-element array holding a lazy value built with LazyMode.PUBLICATION and LazyInitializer
     * 24.
     */
    public static final LazyValue[] childSerializers = new LazyValue[]{j1_2.A(LazyMode.PUBLICATION, new LazyInitializer(24))};

    public final SelectedProductInfo selectedProductInfo;

    static {
        j1_2.B(new LazyInitializer(25));
    }

    /** Deserialization constructor; bit 0 of {@code seen} marks the selected product info as present. */
    public ConnectivityGuideSubprocess(int seen, SelectedProductInfo selectedProductInfo) {
        // Example: seen 0 has bit 0 clear, so the missing-field exception is raised; seen 1 or 3
        // passes and the field is stored.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ConnectivityGuideSubprocessSerializer.INSTANCE.getDescriptor());
            // throw null only ends this branch for flow checking; it runs only if the call above
            // returns instead of throwing.
            throw null;
        }
        this.selectedProductInfo = selectedProductInfo;
    }

    public ConnectivityGuideSubprocess(SelectedProductInfo selectedProductInfo) {
        this.selectedProductInfo = selectedProductInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reference comparison: two routes holding equal but distinct SelectedProductInfo objects
        // are not equal.
        return obj instanceof ConnectivityGuideSubprocess && this.selectedProductInfo == ((ConnectivityGuideSubprocess) obj).selectedProductInfo;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when selectedProductInfo is null, since neither constructor
        // rejects null.
        return this.selectedProductInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ConnectivityGuideSubprocess(selectedProductInfo=" + this.selectedProductInfo + ")";
    }
}
