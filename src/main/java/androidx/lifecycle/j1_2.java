package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Holder of up to six values whose meaning depends on how it was built. Callers read the slots
 * directly and cast them to what they stored:
 * <ul>
 * <li>(context, client): Y is the context, k0 the client; Z, l0 and m0_3 are filled in later
 * (callback, handler thread, handler).</li>
 * <li>(a, b, c): Y, Z, k0.</li>
 * <li>(viewModelClass, storeProducer, factoryProducer, extrasProducer): a lazy view model, see
 * {@link #getValue()}.</li>
 * <li>(a, b, c, d, e, kind): Y, Z, k0, l0, m0_3 and the kind.</li>
 * <li>six providers: Y, Z, k0, l0, m0_3, n0.</li>
 * <li>(kind): all slots empty.</li>
 * </ul>
 * A connection holder keeps its connection manager in Y, its scope in Z, the state mirroring and
 * bonding jobs in k0 and l0, and the lazy characteristic dispatcher in m0_3.
 */
public class j1_2 {
    public final int kind;
    public Object Y;
    public Object Z;
    public Object k0;
    public Object l0;
    public Object m0_3;
    public Object n0;

    /** Cached view model of the lazy form; null until first read. */
    private Object cached;

    public j1_2(int kind) {
        this.kind = kind;
    }

    public j1_2(Object context, Object client) {
        this.kind = -1;
        this.Y = context;
        this.k0 = client;
    }

    public j1_2(Object first, Object second, Object third) {
        this.kind = -1;
        this.Y = first;
        this.Z = second;
        this.k0 = third;
    }

    public j1_2(KClass<?> viewModelClass, Function0<?> storeProducer, Function0<?> factoryProducer, Function0<?> extrasProducer) {
        this.kind = -2;
        this.Y = viewModelClass;
        this.Z = storeProducer;
        this.k0 = factoryProducer;
        this.l0 = extrasProducer;
    }

    public j1_2(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.Y = first;
        this.Z = second;
        this.k0 = third;
        this.l0 = fourth;
        this.m0_3 = fifth;
    }

    public j1_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.kind = -1;
        this.Y = first;
        this.Z = second;
        this.k0 = third;
        this.l0 = fourth;
        this.m0_3 = fifth;
        this.n0 = sixth;
    }

    /**
     * The lazy view model: built on first read from the store, factory and extras producers and
     * kept afterwards.
     */
    @SuppressWarnings("unchecked")
    public Object getValue() {
        Object viewModel = cached;
        if (viewModel == null) {
            ViewModelStore store = (ViewModelStore) ((Function0<?>) Z).invoke();
            ViewModelProvider.Factory factory = (ViewModelProvider.Factory) ((Function0<?>) k0).invoke();
            CreationExtras extras = (CreationExtras) ((Function0<?>) l0).invoke();
            Class<ViewModel> modelClass = (Class<ViewModel>) JvmClassMappingKt.getJavaClass((KClass<?>) Y);
            viewModel = new ViewModelProvider(store, factory, extras).get(modelClass);
            cached = viewModel;
        }
        return viewModel;
    }

    /** True once the lazy view model was built. */
    public boolean isInitialized() {
        return cached != null;
    }
}
