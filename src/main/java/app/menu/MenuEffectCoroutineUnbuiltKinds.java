// Kinds of MenuEffectCoroutine that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by J4 (session 6, wave J) from app/menu/MenuEffectCoroutine.java. The only constructor call in the tree is
// MenuEffectCoroutine(this, flag, null, 1) in ge0.bondedDevices (places/internal/ge0.kt), which only
// TaggedHolderUnbuiltKinds calls (TaggedHolder's scan kind, moved out in session 5), and which no file builds a ge0 for
// (context in Y, TaggedDispatcher in k0); kinds 0, 2, 3, 4 and 7 are made only by create() of their own kind, and the
// constructors for kinds 2 and 3 are called by no file. The moved kinds need names that exist nowhere:
// InputLockController (0), MappingSource/EventStream and TaggedDispatcher.primary/secondary (1), AsyncController (2),
// RequestBuilder/ListBuilder/ListKey/KeyHolder (3), OutOfRangeViewModel.physicalState and the view states'
// permissionState (4, 7), CydaVexOverviewViewModel.mutableUiState/initialized as public fields (7).
// Kinds 5 and 6 stay in MenuEffectCoroutine.java.

// Imports these kinds used in MenuEffectCoroutine.java:
// import kotlinx.coroutines.CoroutineScope;
// import app.util.AppHelpers;
// import app.async2.AsyncController;
// import app.devices.FlowDispatcher;
// import app.flow.LookupResult;
// import app.flow2.InputLockController;
// import app.flow3.IndexedFlow;
// import app.flows.EventStream;
// import app.flow.MutableRingState;
// import app.guide.actions.GrantedByUser;
// import app.guide.actions.PermissionDeniedType;
// import app.keys.KeyHolder;
// import app.lists.ListBuilder;
// import app.lists.ListKey;
// import app.mapping.MappingSource;
// import app.requests.RequestBuilder;
// import app.query.CydaVexOverviewViewModel;
// import app.query.CydaVexOverviewViewState;
// import app.savedstate3.SavedStateChecks;
// import app.support.TaggedDispatcher;
// import app.ui.dialogs.OutOfRangeViewModel;
// import app.ui.dialogs.OutOfRangeViewState;
// import addflow.BooleanSupplier;
// import com.google.android.libraries.places.internal.ge0;
// import java.util.Set;

    // Constructors only kinds 2 and 3 use:
    public MenuEffectCoroutine(boolean z4, AsyncController asyncController, Continuation continuation) {
        this.mode = 2;
        this.flag = z4;
        this.state = asyncController;
        super(2, continuation);
    }

    public MenuEffectCoroutine(boolean z4, Continuation continuation) {
        this.mode = 3;
        this.flag = z4;
        super(2, continuation);
    }

    // create():
            case 0:
                MenuEffectCoroutine coroutine = new MenuEffectCoroutine((InputLockController) this.state, continuation, 0);
                coroutine.flag = ((Boolean) obj).booleanValue();
                return coroutine;
            case 1:
                return new MenuEffectCoroutine((ge0) this.state, this.flag, continuation, 1);
            case 2:
                return new MenuEffectCoroutine(this.flag, (AsyncController) this.state, continuation);
            case 3:
                MenuEffectCoroutine coroutine2 = new MenuEffectCoroutine(this.flag, continuation);
                coroutine2.state = obj;
                return coroutine2;
            case 4:
                return new MenuEffectCoroutine((OutOfRangeViewModel) this.state, this.flag, continuation, 4);
            // Any mode above 6 is treated as mode 7.
            default:
                return new MenuEffectCoroutine((CydaVexOverviewViewModel) this.state, this.flag, continuation, 7);

    // invoke():
            case 0:
                return ((MenuEffectCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 1:
                return ((MenuEffectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 2:
                return ((MenuEffectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 3:
                return ((MenuEffectCoroutine) create((RequestBuilder) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 4:
                return ((MenuEffectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            default:
                return ((MenuEffectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);

    // invokeSuspend():
            case 0:
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Each body first rethrows a failure delivered as the resume value, before
                // touching any state.
                IntrinsicsUtils.throwOnFailure(obj);
                // Unlocks only when the flag is false; true leaves the lock as it is.
                if (!this.flag) {
                    ((InputLockController) this.state).unlock();
                }
                return unit;
            case 1:
                CoroutineSingletons coroutineSuspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwOnFailure(obj);
                ge0 source = (ge0) this.state;
                Context context = (Context) source.Y;
                // If this check fails, the body throws before the bonded devices are read.
                if (!com.bumptech.glide.d_2.e(context)) {
                    throw new IllegalStateException("Cannot scan for bonded Trackits. Bluetooth permissions not granted.");
                }
                Set validBondedDevices = SavedStateChecks.getValidBondedDevices(context);
                // Only null aborts here; an empty set still goes on to the scan.
                if (validBondedDevices == null) {
                    throw new IllegalStateException("Cannot scan for bonded Trackits. Could not get the list of bonded devices.");
                }
                TaggedDispatcher taskHolder = (TaggedDispatcher) source.k0;
                boolean scanFlag = this.flag;
                Context primary = (Context) taskHolder.primary;
                // Availability is checked on taskHolder.primary, not on the context used for the
                // checks above.
                if (!AppHelpers.canScanBluetooth(primary)) {
                    throw new IllegalStateException("BLE scan is not available");
                }
                EventStream stream = ((MappingSource) taskHolder.secondary).observe(scanFlag, false);
                LookupResult lookup = new LookupResult(stream, 3);
                IndexedFlow indexed = new IndexedFlow(lookup, 1);
                // Unlike the other modes, this one returns a flow object rather than unit.
                return new FlowDispatcher(1, indexed, validBondedDevices);
            case 2:
                CoroutineSingletons coroutineSuspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwOnFailure(obj);
                // Cancels only when the flag is false.
                if (!this.flag) {
                    ((AsyncController) this.state).scheduler.cancel(-1);
                }
                return unit;
            case 3:
                RequestBuilder request = (RequestBuilder) this.state;
                CoroutineSingletons coroutineSuspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwOnFailure(obj);
                ListBuilder builder = request.builder;
                ListKey key = KeyHolder.flagKey;
                boolean valueOf = this.flag;
                // Records the flag in the request under KeyHolder.flagKey.
                builder.put(key, new BooleanSupplier(valueOf, 2));
                return unit;
            case 4:
                CoroutineSingletons coroutineSuspended5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwOnFailure(obj);
                OutOfRangeViewModel viewModel = (OutOfRangeViewModel) this.state;
                boolean requested = this.flag;
                MutableRingState stateFlow = viewModel.physicalState;
                // Written before the check, so false still updates the field while leaving the
                // view state alone.
                viewModel.wasBackgroundLocationRequested = requested;
                if (requested) {
                    OutOfRangeViewState value = (OutOfRangeViewState) stateFlow.getValue();
                    // Only a state that already has a permission entry is replaced, with a
                    // settings-only denial.
                    if (value.permissionState != null) {
                        GrantedByUser permissionItem = new GrantedByUser(PermissionDeniedType.SettingsOnly);
                        stateFlow.set(null, OutOfRangeViewState.copy(value, null, null, null, null, null, null, null, permissionItem, false, 1919));
                    }
                }
                return unit;
            default:
                CoroutineSingletons coroutineSuspended8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwOnFailure(obj);
                CydaVexOverviewViewModel cydaVexOverviewViewModel = (CydaVexOverviewViewModel) this.state;
                boolean initialized = this.flag;
                MutableRingState stateFlow2 = cydaVexOverviewViewModel.mutableUiState;
                // Written before the check, so false still updates the field while leaving the
                // view state alone.
                cydaVexOverviewViewModel.initialized = initialized;
                if (initialized) {
                    CydaVexOverviewViewState value2 = (CydaVexOverviewViewState) stateFlow2.getValue();
                    // Only a state that already has a permission entry is replaced, with a
                    // settings-only denial.
                    if (value2.permissionState != null) {
                        GrantedByUser permissionItem2 = new GrantedByUser(PermissionDeniedType.SettingsOnly);
                        stateFlow2.set(null, CydaVexOverviewViewState.copy(value2, null, null, null, permissionItem2, 23));
                    }
                }
                return unit;
