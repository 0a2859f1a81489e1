/*
 * Backs the message center screen. The constructor starts collecting MessageSource's message flow
 * for this view model's lifetime and builds the helpers for writes, referrals and dalnora removal.
 * Loading, message, subtitle, hide, reset and dismiss calls are forwarded to preferenceRepository.
 * Hint calls (getState, load, onAction) are forwarded to activityRecognitionSupport. Each message
 * write goes through MessageCenterStore with a1_2.j(this), the same value that scopes the flow
 * collection.
 */
package app.messagecenter;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.j0;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.u_2;

import app.bluetooth.DalnoraScanner;

import app.dalnora.core.DispatchHolder;
import app.dalnora.core.MultiPurposeHolder;

import kotlin.coroutines.Continuation;


import app.hint.HintController;
import app.hint.HintEvent;

import app.stateholder.ActiveStateHolder;

import app.mainscreen.MessageSource;

import app.screen.OwnershipController;
import app.screen.OwnershipControllerImpl;
import app.screen.ScreenState;

import androidx.lifecycle.LiveData;
import app.message.ListEntry;
import java.util.List;

import flow.PlaceFlowResult;
import app.flow.RingStateHolder;

import camera.LifecycleHost;

import com.google.android.libraries.places.internal.ge0;

import coroutine.support.ServiceContainer;

public final class MessageCenterViewModel extends i1_2 implements OwnershipController, HintController, ScreenState {
    public final LifecycleHost ssoRequestHandler;
    public final DispatchHolder messageActionHandler;
    public final DalnoraScanner sessionListener;
    public final ServiceContainer deeplinkResolver;
    public final MultiPurposeHolder networkCallback;
    public final OwnershipControllerImpl preferenceRepository;
    public final ge0 activityRecognitionSupport;
    public final ActiveStateHolder platformVersion;
    public final n0_2 messages;
    public final n0_2 settings;
    /** The message list's writes (read, seen, remind later, dismiss) to the stored messages. */
    public final MessageCenterStore messageStore;
    /** The referral page; logger.openReferral() is the referral message's action. */
    public final ReferralHelper referralHelper;
    /**
     * Refers to the same ReferralHelper instance as referralHelper; see the constructor.
     */
    public final ReferralHelper logger;
    /** Removes the dalnora confirmed in the "renewed empty battery" dialog. */
    public final DalnoraRemover dalnoraRemover;

    public MessageCenterViewModel(MessageSource resultProvider, LifecycleHost ssoRequestHandler, DispatchHolder messageActionHandler, DalnoraScanner sessionListener, ServiceContainer deeplinkResolver, MultiPurposeHolder networkCallback, OwnershipControllerImpl preferenceRepository, ge0 activityRecognitionSupport, ActiveStateHolder platformVersion) {
        this.ssoRequestHandler = ssoRequestHandler;
        this.messageActionHandler = messageActionHandler;
        this.sessionListener = sessionListener;
        this.deeplinkResolver = deeplinkResolver;
        this.networkCallback = networkCallback;
        this.preferenceRepository = preferenceRepository;
        this.activityRecognitionSupport = activityRecognitionSupport;
        this.platformVersion = platformVersion;
        messages = new n0_2();
        // settings aliases messages, so both fields refer to one n0_2 instance.
        settings = messages;
        // Registers this view model with platformVersion before messageStore, referralHelper and
        // dalnoraRemover are assigned.
        platformVersion.setOwner(this);
        messageStore = new MessageCenterStore(deeplinkResolver);
        // Takes its resources from deeplinkResolver, which is also what the message store is built
        // on.
        referralHelper = new ReferralHelper(deeplinkResolver.resources, a1_2.j(this));
        logger = referralHelper;
        dalnoraRemover = new DalnoraRemover(preferenceRepository);
        // resultProvider itself is not stored; only the flow returned by observeMessages() is used.
        kotlinx.coroutines.flow.Flow results = resultProvider.observeMessages();
        // onEach runs this u_2 (built with this and 21) for each value the flow emits. launchIn
        // starts that collection with a1_2.j(this) as the scope.
        u_2 collector = new u_2(this, null, 21);
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(results, collector), a1_2.j(this));
    }

    @Override
    public final void dismiss() {
        preferenceRepository.dismiss();
    }

    @Override
    public final RingStateHolder getState() {
        // Casts the k0 field; this throws ClassCastException if k0 holds anything other than a
        // RingStateHolder.
        return (RingStateHolder) activityRecognitionSupport.k0;
    }

    @Override
    public final Object load(Continuation continuation) {
        return activityRecognitionSupport.d(continuation);
    }

    /**
     * Forwards to setLoading, so setSharingEnabled(x) and setLoading(x) have the same effect.
     */
    @Override
    public final void setSharingEnabled(boolean enabled) {
        preferenceRepository.setLoading(enabled);
    }

    @Override
    public final j0 getProgressState() {
        // Returns the same object as getMessage(), cast to j0.
        return (j0) preferenceRepository.getMessage();
    }

    @Override
    public final void reset() {
        preferenceRepository.reset();
    }

    @Override
    public final j0 getPendingState() {
        // Returns the same object as getSubtitle(), cast to j0.
        return (j0) preferenceRepository.getSubtitle();
    }

    @Override
    public final void onAction(HintEvent event) {
        activityRecognitionSupport.m(event);
    }

    @Override
    public final void hide() {
        preferenceRepository.hide();
    }

    @Override
    public final void setLoading(boolean loading) {
        preferenceRepository.setLoading(loading);
    }

    @Override
    public final LiveData<Object> getMessage() {
        return preferenceRepository.getMessage();
    }

    @Override
    public final LiveData<Object> getSubtitle() {
        return preferenceRepository.getSubtitle();
    }

    /** A tapped message is stored as read. */
    public final void markAsRead(ListEntry message) {
        // Every store write gets a1_2.j(this) as its first argument, the same value the
        // constructor's flow collection uses.
        messageStore.markAsRead(a1_2.j(this), message);
    }

    /** The messages the list shows are stored as read. */
    public final void markAsSeen(List<ListEntry> messages) {
        messageStore.markAsSeen(a1_2.j(this), messages);
    }

    /** "Remind me later": the message comes back a day from now. */
    public final void launchRenewal(ListEntry message) {
        messageStore.remindLater(a1_2.j(this), message);
    }

    /** The context menu's "dismiss". */
    public final void dismissMessage(ListEntry message) {
        messageStore.dismiss(a1_2.j(this), message);
    }
}
