// Copies of library internals that no code of the program calls, moved out of DispatchAdapter; left out of the build.
// Moved unchanged from app/coroutines/DispatchAdapter.kt. Files construct DispatchAdapter only as DispatchAdapter() (TaskJoiner,
// android/support/v4/os/d_2: kind 1, a TaskCompletionSource-like holder), DispatchAdapter(cameraInfo, 22) (AppHelpers.resolveFeatureGroup,
// itself a CameraX copy no file calls) and DispatchAdapter(DalnoraEventInteractor, 29) (SelfieViewModel, which only stores it).
// None of the members below is reached by those kinds; the real libraries (AppCompat, RecyclerView, ViewPager2, Compose, gRPC,
// Play services Tasks/Places/Identity, Crashlytics, CameraX, Nordic ble-ktx, Material) do this work.

package app.coroutines

// Imports as they stood in DispatchAdapter.kt (those still used there stay there too):
import accessibility.ViewCommand
import analytics.AnalyticsBridge
import analytics.AnalyticsLogger
import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.e0_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.o3_2
import androidx.camera.core.internal.CameraUseCaseAdapter.CameraException
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b2_2
import androidx.recyclerview.widget.k1_2
import androidx.viewpager2.widget.ViewPager2
import animation.AnimStates
import animation.DecaySpec
import async.Resumption
import no.nordicsemi.android.ble.callback.FailCallback as FailureCallback
import app.async2.CallbackAdapter
import camera.CameraDetails
import checks.Checks
import net.dalnora.app.R
import clients.ApiSource
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.af0
import com.google.android.libraries.places.internal.c50_2
import com.google.android.libraries.places.internal.d70_2
import com.google.android.libraries.places.internal.di0
import com.google.android.libraries.places.internal.e70_2
import com.google.android.libraries.places.internal.f70
import com.google.android.libraries.places.internal.fm0
import com.google.android.libraries.places.internal.ge0
import com.google.android.libraries.places.internal.qk0
import com.google.android.libraries.places.internal.s30_2
import com.google.android.libraries.places.internal.td_2
import com.google.android.libraries.places.internal.vf0
import com.google.android.libraries.places.internal.y20
import com.google.android.libraries.places.internal.yd0
import com.google.android.libraries.places.internal.ye_2
import com.google.android.libraries.places.internal.zz_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.b_2
import commands.CommandNames
import continuations.PendingResult
import credentials.CredentialCallback
import credentials.CredentialClient
import credentials.CredentialService
import credentials.CredentialServiceProxy
import database.StorageModule
import di.Providers
import events.EventListener
import extractor.ExtractorSet
import factories.DualFactory
import features.Feature
import fling.FlingAnimations
import fling.FlingApproach
import fling.FlingProgress
import fling.FlingResult
import androidx.core.graphics.Insets as InsetValues
import groups.CaseType
import groups.FeatureGroup
import holders.ConfigFactory
import holders.Holder
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.ViewCompat
import insets.ViewRegistry
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper
import intrinsics.SuspendMarker
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import app.coroutines.LambdaAdapter
import lists.Lists
import logging.AppLog
import media.MediaSource
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import navigation.MainNavigationModel
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.RequestFailedException
import operations.ErrorCallback
import operations.SuccessCallback
import ops.ControlCommandWrite
import ops.SecretOverrideWrite
import ops.SystemNotificationsEnable
import parcels.ParcelWriter
import photos.PhotoRequest
import photos.PhotoResponse
import player.PlayerConfig
import remote.BinderCall
import resolution.NotResolved
import resolution.Resolution
import resolution.Resolved
import resolution.UnmetRequirement
import results.Failures
import sharing.StreamSharingCheck
import com.google.android.gms.tasks.OnCanceledListener as CancelListener
import tasks.CompletionListener
import tasks.TaskContinuation
import tasks.TaskImpl
import tasks.TaskSource
import usecases.CaseGroup
import usecases.ImageCaptureCase
import usecases.PreviewCase
import usecases.UseCaseItem
import util.CancellableFuture
import util.FeatureChecks
import visibility.VisibilityListener

// Class header these members belonged to (DispatchAdapter.kt:143):
// class DispatchAdapter: InsetsListener, MenuCallback, androidx.recyclerview.widget.t0_2, ViewCommand, FlingApproach, TaskContinuation, CompletionListener, c50_2, CancelListener, FailureCallback, EventListener, BinderCall, SuccessCallback, ErrorCallback {

// ---- Moved from DispatchAdapter.kt (lines 152-171): companion findConflict (CameraX DefaultFeatureGroupResolver feature/use-case check). AppHelpers calls findMissingDependency, not this; no file calls findConflict.
    companion object {
        /**
         * Feature types with ordinal 0–2 need a preview or a sharing use case, and ordinal 3 needs
         * image capture. Any other ordinal throws. Returns null when the requirement is met.
         */
        @JvmStatic
        fun findConflict(feature: Feature, useCases: List<UseCaseItem>): UnmetRequirement? {
            val hasImageCapture = useCases.any { it is ImageCaptureCase }
            val hasPreviewOrSharing = useCases.any { it is PreviewCase || StreamSharingCheck.isSharing(it) }
            val message: String? = when (feature.type().ordinal) {
                0, 1, 2 -> if (hasPreviewOrSharing) null else "${CaseType.PREVIEW} or ${CaseType.VIDEO_CAPTURE}"
                3 -> if (hasImageCapture) null else CaseType.IMAGE_CAPTURE.toString()
                else -> throw NoWhenBranchMatchedException()
            }
            if (message != null) {
                return UnmetRequirement(message, feature)
            }
            return null
        }
    }

// ---- Moved from DispatchAdapter.kt (lines 173-173): ignoreMenu (private, unused; MenuBuilder.Callback part).
    private fun ignoreMenu(menu: MenuModel) {}

// ---- Moved from DispatchAdapter.kt (lines 175-332): onApplyWindowInsets (AppCompatDelegateImpl status-guard insets listener, class implemented androidx.core.view.OnApplyWindowInsetsListener); no file constructs a DispatchAdapter over an e0_2.
    /**
     * Sets the top, left and right margins of C0 from the insets and keeps the status guard view
     * J0 sized to the top margin. The top inset is rewritten only when the guard takes it.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsWrapper): WindowInsetsWrapper {
        var result = windowInsets
        val insets0 = windowInsets.systemWindowInsetTop;
        val delegate = this.target as e0_2
        val context = delegate.r0
        var insets = windowInsets.systemWindowInsetTop
        var updateOffset = 0;
        var showStatusGuard = false;
        if(delegate.C0 != null && delegate.C0.layoutParams is ViewGroup.MarginLayoutParams) {
            var mlp = delegate.C0.layoutParams as ViewGroup.MarginLayoutParams
            if(delegate.C0.isShown) {
                if(delegate.j1 == null) {
                    delegate.j1 = Rect()
                    delegate.k1 = Rect()
                }
                var baseRect = delegate.j1
                var insetRect = delegate.k1
                baseRect.set(windowInsets.systemWindowInsetLeft, windowInsets.systemWindowInsetTop, windowInsets.systemWindowInsetRight, windowInsets.systemWindowInsetBottom)
                var decorGroup = delegate.H0
                run {
                    if (Build.VERSION.SDK_INT >= 29) {
                        o3_2.a(decorGroup, baseRect, insetRect)
                        return@run
                    }
                    // The flag is set before the lookup, so a failed reflective lookup is not
                    // retried on later inset passes.
                    if (!b_2.b) {
                        b_2.b = true
                        try {
                            b_2.c = View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!b_2.c.isAccessible) {
                                b_2.c.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    if(b_2.c != null) {
                        try {
                            b_2.c.invoke(decorGroup, baseRect, insetRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }

                var newTopInset = baseRect.top
                var newLeftInset = baseRect.left
                var newRightInset = baseRect.right
                val viewRegistry = ViewRegistry.map
                var rootWindowInsets = ViewCompat.getRootWindowInsets(delegate.H0)
                var rootLeftInset = if (rootWindowInsets != null) rootWindowInsets.systemWindowInsetLeft else 0
                var rootRightInset = if (rootWindowInsets != null) rootWindowInsets.systemWindowInsetRight else 0
                // Layout params are reapplied only when a margin changed, which avoids a needless
                // layout pass.
                if (mlp.topMargin != newTopInset || mlp.leftMargin != newLeftInset || mlp.rightMargin != newRightInset) {
                    updateOffset = 1
                    mlp.topMargin = newTopInset
                    mlp.leftMargin = newLeftInset
                    mlp.rightMargin = newRightInset
                }
                // The guard is created lazily and only when there is a top inset. Its width is
                // MATCH_PARENT (-1) and its height equals the top margin, e.g. a top inset of 63
                // gives a 63px guard. It is added last (index -1), so it draws above earlier
                // children.
                if (newTopInset > 0 && delegate.J0 == null) {
                    delegate.J0 = View(context)
                    delegate.J0.setVisibility(View.GONE)
                    var lp = FrameLayout.LayoutParams(
                        -1,
                        mlp.topMargin,
                        Gravity.TOP or Gravity.LEFT
                    )
                    lp.leftMargin = rootLeftInset
                    lp.rightMargin = rootRightInset
                    delegate.H0.addView(delegate.J0, -1, lp)
                } else if (delegate.J0 != null) {
                    // Once the guard exists it keeps tracking the margins, even when the top inset
                    // drops to 0.
                    val lp = delegate.J0.layoutParams as ViewGroup.MarginLayoutParams
                    if (lp.height != mlp.topMargin || lp.leftMargin != rootLeftInset || lp.rightMargin != rootRightInset) {
                        lp.height = mlp.topMargin
                        lp.leftMargin = rootLeftInset
                        lp.rightMargin = rootRightInset
                        delegate.J0.setLayoutParams(lp)
                    }
                }
                showStatusGuard = (delegate.J0 != null)
                // The colour is chosen only while the guard is not yet visible. It follows the
                // light-status-bar flag at that moment.
                if (showStatusGuard && delegate.J0.visibility != View.VISIBLE) {
                    delegate.J0.setBackgroundColor(
                        if ((delegate.J0.getWindowSystemUiVisibility() and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
                            context.getColor(R.color.abc_decor_view_status_guard_light)
                        else
                            context.getColor(R.color.abc_decor_view_status_guard)
                    )
                }
                // Without the overlay action mode the status guard takes the top inset.
                if (!delegate.O0 && showStatusGuard) {
                    insets = 0
                }
            } else if (mlp.topMargin != 0) {
                // A hidden C0 only has its top margin cleared; left and right margins keep their
                // last values.
                updateOffset = 1
                showStatusGuard = false
                mlp.topMargin = 0
            } else {
                showStatusGuard = false
                updateOffset = 0
            }

            if (updateOffset != 0) {
                delegate.C0.setLayoutParams(mlp)
            }
        }

        // The guard's visibility is set on every pass, so it hides again when C0 is not shown.
        if (delegate.J0 != null) {
            delegate.J0.setVisibility(if (showStatusGuard) View.VISIBLE else View.GONE)
        }
        // A new insets object is built only when the top value changed. Left, right and bottom are
        // copied from the input.
        if (insets0 != insets) {
            val left = windowInsets.systemWindowInsetLeft
            val right = windowInsets.systemWindowInsetRight
            val bottom = windowInsets.systemWindowInsetBottom
            val builder: WindowInsetsWrapper.Builder = if (Build.VERSION.SDK_INT >= 34) {
                WindowInsetsWrapper.Builder(windowInsets)
            } else if (Build.VERSION.SDK_INT >= 31) {
                WindowInsetsWrapper.Builder(windowInsets)
            } else if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsWrapper.Builder(windowInsets)
            } else if (Build.VERSION.SDK_INT >= 29) {
                WindowInsetsWrapper.Builder(windowInsets)
            } else {
                WindowInsetsWrapper.Builder(windowInsets)
            }
            builder.setSystemWindowInsets(InsetValues.of(left, insets, right, bottom))
            result = builder.build()
        }
        val registry = ViewRegistry.map;
        val platformInsets = result.toWindowInsets();
        if(platformInsets != null) {
            val consumed = view.onApplyWindowInsets(platformInsets);
            // The view's own handling runs last. Its output replaces result only when it returned
            // a different object.
            if(consumed != platformInsets) {
                result = WindowInsetsWrapper.toWindowInsetsCompat(consumed, view);
            }
        }
        return result;
    }

// ---- Moved from DispatchAdapter.kt (lines 369-388): onMenuModeChange (tag 4: Toolbar's MenuBuilder.Callback); no file constructs tag 4.
    override fun onMenuModeChange(menu: MenuModel) {
        when(tag) {
            4 -> {
                var toolbar = target as Toolbar;
                val presenter = toolbar.k0.D0;
                // The loop iterates a CopyOnWriteArrayList snapshot, so listeners added or removed
                // during the loop do not affect this pass.
                if(presenter == null || !presenter.i()) {
                    for(item in toolbar.Q0.Z as CopyOnWriteArrayList<*>) {
                        (item as androidx.fragment.app.q0).a.u();
                    }
                }

                // Y0 is told of the mode change in every case, after the loop.
                if(toolbar.Y0 != null) {
                    toolbar.Y0.onMenuModeChange(menu);
                }
            }
        }
    }

// ---- Moved from DispatchAdapter.kt (lines 390-393): constructor tag 14 (Places photo request); no file calls it.
    constructor (client: af0, request: PhotoRequest, options: yd0) {
        tag = 14;
        target = client;
    }

// ---- Moved from DispatchAdapter.kt (lines 400-403): constructor tag 19 (Nordic ble-ktx suspend fail callback); no file calls it.
    constructor (request: no.nordicsemi.android.ble.b0_2, continuation: PendingResult) {
        tag = 19;
        target = continuation;
    }

// ---- Moved from DispatchAdapter.kt (lines 405-427): constructors tag 17 (Places SDK Dagger providers), 24 and 18; no file calls them.
    /**
     * Each provider is built from the ones before it. target holds the last, cached holder, which
     * depends on all of them.
     */
    constructor (config: vf0) {
        tag = 17;
        val factory = ConfigFactory(config, 17);
        val first = Providers.cached(CallbackAdapter(factory, 19));
        val second = Providers.cached(DualFactory(21, factory, first));
        val third = Providers.cached(com.google.android.gms.auth.api.signin.internal.h_2(factory, 20));
        val fourth = Providers.cached(ge0(second, third, factory, 1));
        target = Providers.cached(Holder(fourth, 22));
    }

    constructor (module: StorageModule, databaseManager: ge0) {
        tag = 24;
        target = databaseManager;
    }

    constructor (source: MediaSource, config: PlayerConfig, extractors: ExtractorSet) {
        tag = 18;
        target = ge0(4);
    }

// ---- Moved from DispatchAdapter.kt (lines 429-472): a() and accept(): gRPC SharedResourceHolder acquire (ObjectPool c50_2) and the Identity Credentials binder call (BinderCall); no file constructs these tags.
    /**
     * Acquire: makes the entry on first use and cancels a pending delayed destroy. cancel(false)
     * does not interrupt a destroy that is already running. Then it raises the count and returns
     * the shared instance.
     */
    override fun a(): Any? {
        val e70 = this.target as e70_2;
        val cache = f70.c;
        synchronized(cache) {
            var entry = cache.a.get(e70) as d70_2?;
            if(entry == null) {
                entry = d70_2(e70.d());
                cache.a.put(e70, entry);
            }
            if(entry.c != null) {
                entry.c!!.cancel(false);
                entry.c = null;
            }
            entry.b += 1;
            return entry.a;
        }
    }

    /**
     * Binder parcel order: interface token, callback binder, request, metadata. It must match the
     * order the receiving side reads, under transaction code 1.
     */
    override fun accept(clientObject: Any, sourceObject: Any) {
        val source = sourceObject as TaskSource
        val request = target as GetCredentialRequest
        val client: com.google.android.gms.common.internal.e_2 = clientObject as CredentialClient
        val callback = CredentialCallback(1, source)
        val service = client.n() as CredentialService
        val builder = ComplianceOptions.newBuilder(client.c)
        val metadata = ApiMetadata.fromComplianceOptions(ComplianceOptions(builder.a, builder.b, builder.c, builder.d))
        val proxy = service as CredentialServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
        val marker = ParcelWriter.marker
        parcel.writeStrongBinder(callback)
        ParcelWriter.writeParcelable(parcel, request)
        ParcelWriter.writeParcelable(parcel, metadata)
        proxy.transact(parcel, 1)
    }

// ---- Moved from DispatchAdapter.kt (lines 492-494): c() (RecyclerView AdapterHelper callback t0_2).
    override fun c(position: Int, count: Int) {
        (target as androidx.recyclerview.widget.z0_2).a_4.c(position, count);
    }

// ---- Moved from DispatchAdapter.kt (lines 497-569): d() (gRPC SharedResourceHolder release), perform() (ViewPager2 accessibility ViewCommand), f(), approach() (Compose snap-fling FlingApproach), h() (RecyclerView t0_2).
    /**
     * Release, paired with a(). Both lock the same cache, so count changes and destroy scheduling
     * never interleave.
     */
    override fun d(o1: Any?) {
        val e70 = this.target as e70_2;
        val cache = f70.c;
        synchronized(cache) {
            val entry = cache.a.get(e70) as d70_2?;
            if(entry == null)
                throw IllegalArgumentException("No cached instance found for " + e70.toString());
            // Preconditions: an entry must exist, o1 must be the cached instance, and the count
            // must be above zero.
            Checks.checkArgument("Releasing the wrong instance", o1 == entry.a);
            Checks.checkState("Refcount has already reached zero", entry.b > 0);
            entry.b -= 1;
            // Destroy is delayed, not immediate. If the count goes 1 → 0 and a() runs within one
            // second, it cancels the task and the instance is reused.
            if(entry.b == 0) {
                Checks.checkState("Destroy task already scheduled", entry.c == null);
                // The destroy executor is single-threaded and created lazily on the first release
                // that reaches zero.
                if(cache.b == null) {
                    cache.b = Executors.newSingleThreadScheduledExecutor(y20.c("grpc-shared-destroyer-%d"));
                }

                entry.c = cache.b!!.schedule(s30_2(zz_2(cache, entry, e70, o1)), 1, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Always reports the command as handled, even when B0 is false and no scroll happens.
     */
    override fun perform(view: View): Boolean {
        val pager = (view as ViewPager2);
        val owner = target as com.google.firebase.messaging.v_2
        val previousItemIndex = pager.currentItem - 1;
        val viewPager = owner.l0_3 as ViewPager2;
        if(viewPager.B0) {
            viewPager.d(previousItemIndex, true);
        }
        return true;
    }

    override fun f(index: Int, count: Int) {
        (target as androidx.recyclerview.widget.z0_2).a_4.e(index, count);
    }

    /**
     * The first value passed to animateDecay has the size of offsetFromStart and the sign of
     * offsetFromEnd. With start -300 and end 40 it is 300. When end is 0, signum gives 0.
     */
    override fun approach(scope: ScrollHandle, offsetFromStart: Float, offsetFromEnd: Float, continuation: Resumption, origin: FlingProgress): Any? {
        val start = offsetFromStart.toFloat();
        val end = offsetFromEnd.toFloat();
        val animState = AnimStates.create(0.0f, end, 28);
        val decay = Math.abs(start);
        val signum = Math.signum(end);
        val result = FlingAnimations.animateDecay(
            scope, signum * decay, start, animState, target as DecaySpec,
            continuation, origin);
        // The suspension marker is passed back unchanged so the caller suspends. Only a finished
        // value is cast to FlingResult.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return result as FlingResult
    }

    override fun h(fromPosition: Int, toPosition: Int) {
        (target as androidx.recyclerview.widget.z0_2).a_4.f(fromPosition, toPosition);
    }

// ---- Moved from DispatchAdapter.kt (lines 571-589): onRequestFailed (ble-ktx FailCallback -> exception) and j() (RecyclerView t0_2).
    /**
     * Status -1 and -100 map to their own exception types. Every other status keeps its code
     * inside RequestFailedException.
     */
    override fun onRequestFailed(device: BluetoothDevice, status: Int) {
        val exception: Exception;
        when(status) {
            -1 -> exception = DeviceDisconnectedException();
            -100 -> exception = BluetoothDisabledException();
            else -> {
                exception = RequestFailedException(status)
            }
        }

        (target as PendingResult).complete(Failures.wrap(exception));
    }
    override fun j(positionStart: Int, itemCount: Int) {
	(target as androidx.recyclerview.widget.z0_2).a_4.d(positionStart, itemCount, null);
    }

// ---- Moved from DispatchAdapter.kt (lines 591-593): onEvent (Crashlytics analytics breadcrumb listener "clx"/"_ae", EventListener).
    override fun onEvent(params: Bundle?) {
        ((target as AnalyticsBridge) as AnalyticsLogger).logEvent("clx", "_ae", params);
    }

// ---- Moved from DispatchAdapter.kt (lines 599-672): onCanceled (tag 12: gms location binder one-way call; else CancellableFuture.cancel), applyUpdateOp and findHolderForPosition (RecyclerView AdapterHelper callback).
    override fun onCanceled() {
        when(tag) {
            12 -> {
                val client = target as com.google.android.gms.common.internal.i_2;
                try {
                    val binderProxy: com.google.android.gms.internal.location.a_2 = client as com.google.android.gms.common.internal.j0;
                    val parcel = binderProxy.W();
                    try {
                        // Transaction code 2 with FLAG_ONEWAY (1): no reply parcel, and the call
                        // does not wait for the remote side. The parcel is recycled even if
                        // transact throws.
                        binderProxy.i.transact(2, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                } catch (e: RemoteException) {
                    // One-way call; a failure is ignored.
                }
            }
            else -> {
                (target as CancellableFuture).cancel(true);
            }
        }

    }

    /**
     * Only op codes 1, 2, 4 and 8 are dispatched; any other code is ignored.
     */
    fun applyUpdateOp(op: androidx.recyclerview.widget.a_2) {
        val recyclerView = target as RecyclerView;
        when(op.a) {
            4 -> {
                recyclerView.x0.g0(op.b, op.d);
            }
            2 -> {
                recyclerView.x0.f0(op.b, op.d);
            }
            1 -> {
                recyclerView.x0.c0(op.b, op.d);
            }
            8 -> {
                recyclerView.x0.e0(op.b, op.d);
            }
        }
    }

    /**
     * Prefers a matching holder whose view is not in the hidden list. A hidden match is only
     * remembered, and the last one seen replaces earlier ones.
     */
    fun findHolderForPosition(position: Int): b2_2? {
        val recyclerView = target as RecyclerView;
        var hiddenHolder: b2_2? = null;
        val childCount = recyclerView.p0.q();
        for (i in 0 until childCount) {
            val child = recyclerView.p0.p(i);
            val holder = RecyclerView.M(child);
            // Holders where j() is true never match, whatever their position.
            if(holder != null && !holder.j() && holder.c == position) {
                if(!(recyclerView.p0.Y as ArrayList<*>).contains(holder.a))
                    return holder;
                hiddenHolder = holder;
            }
        }
        if(hiddenHolder != null) {
            if(!(recyclerView.p0.Y as ArrayList<*>).contains(hiddenHolder.a)) {
                return hiddenHolder;
            }
            if(RecyclerView.K1)
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
        }
        return null;
    }

// ---- Moved from DispatchAdapter.kt (lines 698-990): then() (Places fetchPhoto continuation, TaskContinuation), resolveFeatures (CameraX DefaultFeatureGroupResolver; AppHelpers calls resolveFeatureGroup, not this), markRangeUpdated and offsetPositionRecordsForInsert/ForMove (RecyclerView).
    override fun then(task: TaskImpl): Any {
	val client = target as af0;
        val state = client.d;
        val builder = ye_2.v();
        builder.s();
        (builder.Y as ye_2).w(2);
        val media = builder.o() as ye_2;
        val source = state.b;
        val apiSource = ApiSource.instance;
        val request = fm0.i(source, 3, di0.PROGRAMMATIC_KOTLIN_API, apiSource);
        request.w(5);
        request.s();
        (request.Y as td_2).y(media);
        request.v(state.c.c());
        state.a.z(request);
	"GetPhotoMedia".plus("Duration");
	qk0.g();
	qk0.g();
	"GetPhotoMedia".plus("Battery");
	qk0.g();
	
        return task.getResult() as PhotoResponse;
    }

    /**
     * Include/exclude search over candidateFeatures. At each index it first tries keeping the
     * candidate, then tries dropping it, so earlier candidates win. For [A, B] the sets tried are
     * {A,B}, {A}, {B}, {}, stopping at the first Resolved. With n candidates that is up to 2^n
     * leaf checks.
     */
    fun resolveFeatures(
    caseGroup: CaseGroup,
    candidateFeatures: ArrayList<*>,
    featureIndex: Int,
    filteredFeatures: List<*>): Resolution {
        // Leaf case: every candidate has been kept or dropped. The chosen ones are merged with the
        // required features and checked as a whole.
        if (featureIndex >= candidateFeatures.size) {
            val usedFeatures = FeatureChecks.mergeFeatures(
                caseGroup.requiredFeatures,
                filteredFeatures
            )
            g4_2.x(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = $usedFeatures, useCases = ${caseGroup.useCases}"
            )

            val cameraInfoInternal = target as CameraDetails
            val resolvedFeatureGroup = FeatureGroup(usedFeatures)
            for (item in usedFeatures) {
                val feature = item as Feature
                var isFeatureSupported = feature.isSupported(
                    caseGroup,
                    cameraInfoInternal
                )
                // One unsupported feature rejects the whole combination. The search then moves on
                // to the next subset.
                if (!isFeatureSupported) {
                    g4_2.x("CameraInfoInternal", "$feature is not supported.")
                    return NotResolved.instance
                }
            }
            // Only IllegalArgumentException and CameraException count as "not supported". Any
            // other exception escapes the whole search.
            try {
                FeatureChecks.verifyFeatureGroup(cameraInfoInternal, caseGroup, resolvedFeatureGroup)
            } catch (e: IllegalArgumentException) {
                g4_2.y(
                    "CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                    e
                )
                return NotResolved.instance
            } catch (e: CameraException) {
                g4_2.y(
                    "CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                    e
                )
                return NotResolved.instance
            }

            return Resolved(FeatureGroup(usedFeatures))
        }

        val result = resolveFeatures(
            caseGroup,
            candidateFeatures,
            featureIndex + 1,
            Lists.plus(filteredFeatures, candidateFeatures[featureIndex])
        )

        return if (result is Resolved) {
            // If the result is solvable, return the solution.
            result
        } else {
            // Otherwise try again without the current candidate feature.
            resolveFeatures(
                caseGroup,
                candidateFeatures,
                featureIndex + 1,
                filteredFeatures
            )
        }
    }


    /**
     * positionEnd is exclusive: start 3, count 2 updates positions 3 and 4.
     */
    fun markRangeUpdated(payload: Any?, positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView;
        val childCount = recyclerView.p0.q()
        val positionEnd = positionStart + itemCount;

        for (i in 0 until childCount) {
            val child = recyclerView.p0.p(i)
            val holder = RecyclerView.M(child)
            if (holder != null && !holder.q()) {
                if (holder.c >= positionStart && holder.c < positionEnd) {
                    holder.a(2)
                    // A null payload sets flag 1024 (0x400). Once that flag is set, later payloads
                    // are not stored, so a payload-less update wins over payloads.
                    if (payload == null) {
                        holder.a(1024)
                    } else if ((0x400 and holder.j) == 0) {
                        // The payload list is created lazily; l_2 holds an unmodifiable view of
                        // the same list.
                        if (holder.k == null) {
                            val list = ArrayList<Any?>()
                            holder.l_2 = Collections.unmodifiableList(list)
                            holder.k = list
                        }
                        holder.k.add(payload)
                    }
                    (child.getLayoutParams() as k1_2).c = true
                }
            }
        }
        val recycler = recyclerView.m0
        val cachedHolders = recycler.e as ArrayList<*>

        // Walks backwards because recycler.m(i) removes index i. Going forward would skip the
        // entry that shifts into i.
        for (i in cachedHolders.size - 1 downTo 0) {
            val holder = cachedHolders[i] as b2_2?
            if (holder != null) {
                val pos: Int = holder.c
                if (pos >= positionStart && pos < positionEnd) {
                    holder.a(2)
                    recycler.m(i)
                }
            }
        }
        recyclerView.s1 = true
    }

    /**
     * Holders at or after positionStart shift by itemCount. Inserting 2 at 5 moves a holder at 5
     * to 7 and leaves a holder at 4 in place.
     */
    fun offsetPositionRecordsForInsert(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView;

        val childCount = recyclerView.p0.q()
        for (i in 0 until childCount) {
            val holder = RecyclerView.M(recyclerView.p0.p(i))
            // Attached holders where q() is true are skipped. The cached pass below has no such
            // check.
            if (holder != null && !holder.q()) {
                if (holder.c >= positionStart) {
                    if (RecyclerView.K1) {
                        Log.d(
                            "RecyclerView",
                            "offsetPositionRecordsForInsert attached child " + i + " holder " + holder + " now at position " + (holder.c + itemCount)
                        )
                    }
                    holder.n(itemCount, false)
                    recyclerView.o1.f = true
                }
            }
        }

        val recycler = recyclerView.m0
        val cachedHolders: ArrayList<b2_2?> =
            recycler.e as ArrayList<b2_2?>
        val cachedCount = cachedHolders.size
        for (i in 0 until cachedCount) {
            val holder: b2_2? = cachedHolders.get(i)
            if (holder != null && holder.c >= positionStart) {
                if (RecyclerView.K1) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForInsert cached " + i + " holder " + holder + " now at position " + (holder.c + itemCount)
                    )
                }
                holder.n(itemCount, false)
            }
        }

        recyclerView.requestLayout()
        recyclerView.r1 = true
    }

    /**
     * The range is inclusive at both ends. The moved holder jumps by to - from, and the others
     * shift one step the opposite way. From 2 to 5: the holder at 2 goes to 5, and holders at 3..5
     * go to 2..4. From 5 to 2: the holder at 5 goes to 2, and holders at 2..4 go to 3..5.
     */
    fun offsetPositionRecordsForMove(from: Int, to: Int) {
        val recyclerView = target as RecyclerView;
        val childCount = recyclerView.p0.q()

        val inBetweenStart: Int;
        val inBetweenEnd: Int;
        val delta: Int;
        if (from < to) {
            delta = -1;
            inBetweenStart = from;
            inBetweenEnd = to;
        } else {
            delta = 1;
            inBetweenStart = to;
            inBetweenEnd = from;
        }

        for (i in 0 until childCount) {
            val holder = RecyclerView.M(recyclerView.p0.p(i))
            if (holder != null) {
                val position: Int = holder.c
                if (position >= inBetweenStart &&
                    position <= inBetweenEnd
                ) {
                    if (RecyclerView.K1) {
                        Log.d(
                            "RecyclerView",
                            "offsetPositionRecordsForMove attached child " + i + " holder " + holder
                        )
                    }
                    // Compares against from before any offset is applied in this pass. Each holder
                    // is moved once.
                    if (holder.c == from) {
                        holder.n(to - from, false)
                    } else {
                        holder.n(delta, false)
                    }
                    recyclerView.o1.f = true
                }
            }
        }

        // Same range and delta as above, computed again for the cached holders.
        var inBetweenStart2: Int;
        var inBetweenEnd2: Int;
        var delta2: Int;
        if (from < to) {
            delta2 = -1;
            inBetweenStart2 = from;
            inBetweenEnd2 = to;
        } else {
            delta2 = 1;
            inBetweenStart2 = to;
            inBetweenEnd2 = from;
        }

        val cachedHolders =
            recyclerView.m0.e as ArrayList<b2_2?>
        val cachedCount = cachedHolders.size
        for (i in 0 until cachedCount) {
            val holder: b2_2? = cachedHolders[i]
            if (holder != null) {
                val position: Int = holder.c
                if (position >= inBetweenStart2 &&
                    position <= inBetweenEnd2
                ) {
                    if (holder.c == from) {
                        holder.n(to - from, false)
                    } else {
                        holder.n(delta2, false)
                    }
                    if (RecyclerView.K1) {
                        Log.d(
                            "RecyclerView",
                            "offsetPositionRecordsForMove cached child " + i + " holder " + holder
                        )
                    }
                }
            }
        }

        recyclerView.requestLayout()
        recyclerView.r1 = true
    }

// ---- Moved from DispatchAdapter.kt (lines 992-1011): onComplete (gms Tasks.await latch listener, CompletionListener) and dismiss (Material BaseTransientBottomBar swipe-dismiss, DISMISS_EVENT_SWIPE = 0).
    /**
     * Counts down on every completion, so a waiting thread resumes whether the task succeeded,
     * failed or was cancelled.
     */
    override fun onComplete(task: TaskImpl?) {
        val latch = target as CountDownLatch;
        latch.countDown();
    }

    /**
     * Hiding happens only for a view with a parent, but the listener is notified with 0 every
     * time.
     */
    fun dismiss(view: View) {
        if(view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        val listener = this.target as VisibilityListener
        listener.onChanged(0);
    }
