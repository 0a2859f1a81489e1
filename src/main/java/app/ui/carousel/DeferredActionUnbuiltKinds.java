// Kinds of DeferredAction that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by J4 (session 6, wave J) from app/ui/carousel/DeferredAction.java. Files construct this DeferredAction only
// with types 14 (app/storage/ReportStore.java) and 15 (app/ble/connection/ConnectionMaintainer.kt); the
// (ConnectRequest, byte[]) constructor (type 13) is called by no file (SuspendTaskUnbuiltKinds' DeferredAction(host, 25)
// is app.coroutines.DeferredAction, and is unbuilt itself). Moved: types 0-5 and 7-13, the default branch and the
// type-13 constructor; they copy library internals (carousel, Compose accessibility/content capture, camera, Nordic
// MCU transport) and need names that exist nowhere (PendingAction, AccessibilityHost, ContentCaptureSession, ViewRef,
// camera.*, McuTransport, ConnectRequest, SparseCache, ResourceMap, Cancellable, ...). Types 6, 14, 15, 16 stay.

// Imports these kinds used in DeferredAction.java:
// import android.os.Trace;
// import android.view.View;
// import android.view.ViewGroup;
// import android.view.ViewParent;
// import androidx.lifecycle.f1_2;
// import androidx.lifecycle.j1_2;
// import app.util2.SparseCache;
// import com.google.android.gms.internal.measurement.z3_2;
// import com.google.android.material.carousel.CarouselLayoutManager;
// import java.util.AbstractMap;
// import java.util.Collection;
// import java.util.LinkedHashSet;
// import no.nordicsemi.android.ble.j0;
// import app.lazy.UnitValue;
// import app.collections3.HashKeys;
// import app.dispatch3.Releasable;
// import app.dispatch3.ResourceMap;
// import layout.DispatchHandler;
// import app.pending.PendingAction;
// import app.compose.AccessibilityHost;
// import app.compose.ComposeViewHost;
// import app.capture.ContentCaptureSession;
// import app.capture.ContentChangeType;
// import app.capture.ContentEvent;
// import app.view.ViewRef;
// import camera.BatchQueue;
// import camera.CameraSession;
// import camera.ReaderHolder;
// import camera.Subscription;
// import app.mcu.McuTransport;
// import app.mcu.ConnectRequest;
// import upgrade.DisconnectHandler;
// import app.tasks.Cancellable;

    // run():
            case 0:
                ((CarouselLayoutManager) target).t0();
                return;
            case 1:
                {
                    PendingAction pendingAction = (PendingAction) target;
                    // Set before stop(), so anything stop() reaches already sees the action as
                    // stopped.
                    pendingAction.stopped = true;
                    pendingAction.stop();
                    return;
                }
            case 2:
                {
                    AbstractMap resourceMap = (ResourceMap) ((j1_2) target).l0;
                    // A null map means nothing to release. Every value in the map is released,
                    // once per run.
                    if (resourceMap != null) {
                        for (Releasable release : (Collection<Releasable>) resourceMap.values()) {
                            release.release();
                        }
                    }
                    return;
                }
            case 3:
                {
                    AccessibilityHost accessibilityHost = (AccessibilityHost) target;
                    // Layout runs before the semantics check, so the check sees current positions.
                    // Each finally keeps trace sections balanced if a step throws.
                    Trace.beginSection("measureAndLayout");
                    try {
                        accessibilityHost.layoutHost.measureAndLayout(true);
                    } finally {
                        Trace.endSection();
                    }
                    Trace.beginSection("checkForSemanticsChanges");
                    try {
                        accessibilityHost.checkForSemanticsChanges();
                    } finally {
                        Trace.endSection();
                    }
                    // Cleared only when both steps return. If either throws, pendingSemantics
                    // stays true.
                    accessibilityHost.pendingSemantics = false;
                    return;
                }
            case 4:
                {
                    ContentCaptureSession contentCaptureSession = (ContentCaptureSession) target;
                    boolean hasChanges = contentCaptureSession.hasChanges();
                    ComposeViewHost composeViewHost = contentCaptureSession.rootView;
                    // When nothing changed, no trace section is opened and no events are sent.
                    if (hasChanges) {
                        Trace.beginSection("ContentCapture:changeChecker");
                        try {
                            composeViewHost.rebuild(true);
                            HashKeys keys = contentCaptureSession.keys;
                            int[] elements = keys.elements;
                            long[] metadata = keys.metadata;
                            // Walks the occupied slots of the key table, eight metadata bytes per group
                            int lastGroup = metadata.length - 2;
                            // A metadata array with fewer than two words leaves lastGroup
                            // negative, and the scan is skipped.
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    // A group is skipped when all eight bytes have the high bit
                                    // set and the low bit clear. Such bytes never pass the
                                    // occupancy test below.
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Yields 8 for groups before lastGroup and 7 for lastGroup
                                        // itself. For example, with four metadata words lastGroup
                                        // is 2: groups 0 and 1 scan eight slots and group 2 scans
                                        // seven.
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            // A byte with the high bit clear marks an occupied
                                            // slot. Its element sits at index group * 8 + slot.
                                            if ((0xffL & word) < 128L) {
                                                int id = elements[(group << 3) + slot];
                                                // Each id the checker no longer contains gets one
                                                // disappear event and one channel signal.
                                                if (!contentCaptureSession.getChecker().contains(id)) {
                                                    contentCaptureSession.pendingEvents.add(new ContentEvent(id, contentCaptureSession.sessionId, ContentChangeType.VIEW_DISAPPEAR, null));
                                                    contentCaptureSession.eventChannel.send(UnitValue.unit);
                                                }
                                            }
                                            word >>= 8;
                                        }
                                        // Only lastGroup scans fewer than eight slots, so the walk
                                        // ends here for a group that was not skipped.
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                            Trace.beginSection("ContentCapture:sendAppearEvents");
                            try {
                                // Appear events are sent only after every disappear event is
                                // queued.
                                contentCaptureSession.sendEvents(composeViewHost.getSemanticsOwner().getRootNode(), contentCaptureSession.tree);
                            } finally {
                                Trace.endSection();
                            }
                            // Both event passes read the current checker before it is bound again.
                            contentCaptureSession.bindChecker(contentCaptureSession.getChecker());
                            contentCaptureSession.finish();
                            // Cleared at the end of the try, so an exception anywhere above leaves
                            // changesPending set for the next run.
                            contentCaptureSession.changesPending = false;
                        } finally {
                            Trace.endSection();
                        }
                    }
                    return;
                }
            case 5:
                {
                    ViewRef viewRef = (ViewRef) target;
                    View view = viewRef.view;
                    ViewParent parent = view.getParent();
                    // Only a ViewGroup parent can remove the view. A detached view is left alone.
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    return;
                }
            case 7:
                {
                    f1_2 observerHolder = (f1_2) target;
                    if (!observerHolder.Y) {
                        CameraSession cameraSession = (CameraSession) observerHolder.k0;
                        z3_2.K(null, cameraSession.controller.stateCode == 8 || cameraSession.controller.stateCode == 7);
                        // Readiness alone chooses between setActive and setInactive.
                        if (cameraSession.isReady()) {
                            cameraSession.controller.setActive(true);
                        } else {
                            cameraSession.controller.setInactive(true);
                        }
                    }
                    return;
                }
            case 8:
                ((ReaderHolder) target).reader.release();
                return;
            case 9:
                ((SparseCache) target).clear();
                return;
            case 10:
                {
                    BatchQueue batchQueue = (BatchQueue) target;
                    // Flush and clear run under one lock, so no item can be added between them.
                    synchronized (batchQueue.lock) {
                        if (!batchQueue.pending.isEmpty()) {
                            try {
                                batchQueue.flush(batchQueue.pending);
                                batchQueue.pending.clear();
                            } catch (Throwable th) {
                                batchQueue.pending.clear();
                                throw th;
                            }
                        }
                    }
                    return;
                }
            case 11:
                for (Subscription subscription : (LinkedHashSet<Subscription>) target) {
                    subscription.dispatch(subscription);
                }
                return;
            case 12:
                {
                    McuTransport mcuTransport = (McuTransport) target;
                    // Handlers run while the transport's monitor is held, so code synchronized on
                    // the transport cannot change the list during iteration.
                    synchronized (mcuTransport) {
                        Iterator iterator = mcuTransport.disconnectHandlers.iterator();
                        while (iterator.hasNext()) {
                            ((DisconnectHandler) iterator.next()).run();
                        }
                    }
                    return;
                }
            case 13:
                {
                    ConnectRequest connectRequest = (ConnectRequest) target;
                    McuTransport transport = connectRequest.transport;
                    j0 request = transport.buildRequest(transport.gatt, connectRequest.attempts, 1);
                    request.t = j0.A;
                    request.b();
                    return;
                }
            default:
                {
                    // Any type not matched above, including out-of-range values, lands here and
                    // needs a DispatchHandler target.
                    Cancellable cancellable = (Cancellable) ((DispatchHandler) target).secondary;
                    if (cancellable != null) {
                        cancellable.cancel();
                    }
                    return;
                }

    /**
     * The marker array only selects this overload. The type is fixed to 13, the ConnectRequest
     * case.
     */
    public DeferredAction(ConnectRequest connectRequest, byte[] marker) {
        this.type = 13;
        this.target = connectRequest;
    }
