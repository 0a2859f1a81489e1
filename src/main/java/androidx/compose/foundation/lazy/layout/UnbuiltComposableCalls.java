package androidx.compose.foundation.lazy.layout;

import callbacks.Callback;
import kotlin.jvm.functions.Function1;
import tagselect.TagSelectViewState;

import app.coroutine.FlowHelpers;
import app.flow2.TransitionState;
import app.flow2.SyncGuard;
import flow.InputLockController;
import app.flow2.AnimationSpecs;
import flow.FlowStateHolder;

import com.google.android.gms.internal.measurement.z3_2;

import async.AsyncContent;

import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import app.ui.func.BinaryFunction;
import app.ui.func.TernaryFunction;

import config.ConfigContent;
import screens.ScreenHost;
import items.ItemList;
import app.share.HelpActionHandler;
import app.dalnora.sync.SubprocessContent;
import app.util7.SharedHelpers;
import menu.MenuScreens;
import model.ModelState;
import app.pairing.PairingScreenKt;
import saveable.SaveableRegistry;
import resources.Closeable2;
import data.DataHolder;
import permissions.PermissionHolder;
import components.UiComponents;
import app.theme2.ButtonColors;
import app.locationservices.LocationServicesScreenKt;
import app.miroza.MapState;
import app.compat.MultiCaseAction;
import mapui.MapHelpers;
import menus.MenuHelpers;
import firmwareupdate.FirmwareUpdateViewState;
import app.domain.MessageEvent;
import app.dalnora.ui.UiHelpers;
import app.exec.ComposeHelpers;
import app.lazy.UnitValue;
import util.Modifier2;
import util.UtilHelper;
import app.api.ApiEvent;
import colors.ItemColor;
import viewmodel.ViewModelState;
import viewmodel.ViewModelEvent;
import widgets.EventComponents;
import app.compose.ui.ErrorType;
import app.compose.ui.TextComponents;
import compose2.Compose2Model;
import compose2.Compose2Components;
import classifier.TextClassifier;
import closing.CloseUtils;

/**
 * The kinds of b0_2 that no file constructs (all but 6, 23 and 24), moved here unchanged so that
 * b0_2 compiles without their names. They wait on the names they call.
 *
 * One class stands in for 28 two-argument composable calls. kind picks the call and fixes how
 * receiver, value and extra are cast. A kind that does not match the stored objects fails with
 * ClassCastException only when invoke runs, not at construction.
 */
public final class UnbuiltComposableCalls implements BinaryFunction {

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Any kind outside 0 to 26 falls through to the default branch, so an unknown kind is not
        // rejected; it is treated as the TextClassifier call.
        switch(kind) {
            case 6: {
                TagSelectViewState items = (TagSelectViewState) receiver;
                Callback handler = (Callback) value;
                Function1 callback = (Function1) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                helpers.ComposeHelpersScreens.TagSelectScreen(items, handler, callback, composer, flags);
                break;
            }
            case 0: {
                c0_2 itemProvider = (c0_2) receiver;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                // Kind 0 computes flags from the constant 1 and passes changed on to m_2.d as a
                // separate argument, exactly as the first constructor stored it.
                int flags = androidx.compose.runtime.t_2.M(1);
                m_2.d(itemProvider, value, changed, extra, composer, flags);
                break;
            }
            case 1: {
                f1_2 itemContent = (f1_2) receiver;
                SubprocessContent lambda = (SubprocessContent) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                // Here changed is OR-ed with 1 before t_2.M, the same form most branches below
                // use.
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                itemContent.a(value, lambda, composer, flags);
                break;
            }
            case 2: {
                ConfigContent config = (ConfigContent) receiver;
                ScreenHost host = (ScreenHost) value;
                UnaryFunction callback = (UnaryFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                no.nordicsemi.android.support.v18.scanner.b_2.g(config, host, callback, composer, flags);
                break;
            }
            case 3: {
                Modifier2 modifier = (Modifier2) receiver;
                UnaryFunction callback = (UnaryFunction) value;
                FlowStateHolder holder = (FlowStateHolder) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                // Kind 3 uses the constant 7 and passes changed to renderFlow as its second
                // argument, so the stored value is data here, not a flag set.
                int flags = androidx.compose.runtime.t_2.M(7);
                FlowHelpers.renderFlow(modifier, changed, callback, holder, composer, flags);
                break;
            }
            case 4: {
                SyncGuard guard = (SyncGuard) receiver;
                Modifier2 modifier = (Modifier2) value;
                SubprocessContent lambda = (SubprocessContent) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                AnimationSpecs.runSync(guard, modifier, lambda, composer, flags);
                break;
            }
            case 5: {
                TransitionState state = (TransitionState) receiver;
                Modifier2 modifier = (Modifier2) value;
                SubprocessContent lambda = (SubprocessContent) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                AnimationSpecs.runTransition(state, modifier, lambda, composer, flags);
                break;
            }
            case 7: {
                InputLockController controller = (InputLockController) receiver;
                androidx.compose.runtime.a1_2 state = (androidx.compose.runtime.a1_2) value;
                SubprocessContent lambda = (SubprocessContent) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                MenuScreens.lockContent(controller, state, lambda, composer, flags);
                break;
            }
            case 8: {
                AsyncContent asyncContent = (AsyncContent) receiver;
                // value must really be an Object[]; any other type fails at this cast.
                Object[] keys = (Object[]) value;
                UnaryFunction callback = (UnaryFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                asyncContent.render(keys, callback, composer, flags);
                break;
            }
            case 9: {
                SubprocessContent lambda = (SubprocessContent) receiver;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                // Unlike the other branches, the 1 is OR-ed in after t_2.M, not before. For
                // changed = 4 this gives M(4) | 1 rather than M(5).
                int flags = androidx.compose.runtime.t_2.M(changed) | 1;
                // value and extra are passed through uncast, so show receives whatever objects the
                // constructor stored.
                lambda.show(value, extra, composer, flags);
                break;
            }
            case 10: {
                ModelState state = (ModelState) receiver;
                ThunkFunction primaryAction = (ThunkFunction) value;
                ThunkFunction secondaryAction = (ThunkFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                PairingScreenKt.PairingStatusContent(state, primaryAction, secondaryAction, composer, flags);
                break;
            }
            case 11: {
                FirmwareUpdateViewState state = (FirmwareUpdateViewState) receiver;
                ThunkFunction action = (ThunkFunction) value;
                Modifier2 modifier = (Modifier2) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                SharedHelpers.firmwareUpdateContent(state, action, modifier, composer, flags);
                break;
            }
            case 12: {
                MessageEvent event = (MessageEvent) receiver;
                ThunkFunction action = (ThunkFunction) value;
                Modifier2 modifier = (Modifier2) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                UiHelpers.messageContent(event, action, modifier, composer, flags);
                break;
            }
            case 13: {
                SaveableRegistry registry = (SaveableRegistry) receiver;
                SubprocessContent lambda = (SubprocessContent) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                // value is passed to save uncast; only the receiver and lambda are type-checked
                // here.
                registry.save(value, lambda, composer, flags);
                break;
            }
            case 14: {
                Closeable2 closeable = (Closeable2) receiver;
                DataHolder holder = (DataHolder) value;
                ThunkFunction action = (ThunkFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                MenuHelpers.dataContent(closeable, holder, action, composer, flags);
                break;
            }
            case 15: {
                PermissionHolder permission = (PermissionHolder) receiver;
                ThunkFunction action = (ThunkFunction) value;
                Modifier2 modifier = (Modifier2) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                SharedHelpers.permissionContent(permission, action, modifier, composer, flags);
                break;
            }
            case 16: {
                Modifier2 modifier = (Modifier2) receiver;
                androidx.compose.runtime.t1_2 state = (androidx.compose.runtime.t1_2) value;
                SubprocessContent lambda = (SubprocessContent) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                z3_2.v(modifier, state, lambda, composer, flags);
                break;
            }
            case 17: {
                TernaryFunction content = (TernaryFunction) receiver;
                Modifier2 modifier = (Modifier2) value;
                UnaryFunction callback = (UnaryFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                UiComponents.modifierContent(content, modifier, callback, composer, flags);
                break;
            }
            case 18: {
                TernaryFunction content = (TernaryFunction) receiver;
                UnaryFunction firstCallback = (UnaryFunction) value;
                UnaryFunction secondCallback = (UnaryFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                UiComponents.callbackContent(content, firstCallback, secondCallback, composer, flags);
                break;
            }
            case 19: {
                ButtonColors colors = (ButtonColors) receiver;
                ThunkFunction primaryAction = (ThunkFunction) value;
                ThunkFunction secondaryAction = (ThunkFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                LocationServicesScreenKt.LocationServicesScreen(colors, primaryAction, secondaryAction, composer, flags);
                break;
            }
            case 20: {
                MapState state = (MapState) receiver;
                ThunkFunction action = (ThunkFunction) value;
                MultiCaseAction caseAction = (MultiCaseAction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                MapHelpers.mapContent(state, action, caseAction, composer, flags);
                break;
            }
            case 21: {
                androidx.lifecycle.a0_2 owner = (androidx.lifecycle.a0_2) receiver;
                ViewModelState state = (ViewModelState) value;
                UnaryFunction callback = (UnaryFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                UiHelpers.stateContent(owner, state, callback, composer, flags);
                break;
            }
            case 22: {
                androidx.lifecycle.a0_2 owner = (androidx.lifecycle.a0_2) receiver;
                ViewModelEvent event = (ViewModelEvent) value;
                UnaryFunction callback = (UnaryFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                UiHelpers.eventContent(owner, event, callback, composer, flags);
                break;
            }
            case 25: {
                Modifier2 modifier = (Modifier2) receiver;
                Compose2Model model = (Compose2Model) value;
                UnaryFunction callback = (UnaryFunction) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                // Kind 25 ignores changed when computing flags, because its constructor stores the
                // defaults mask there. The mask reaches modelContent as the last argument.
                int flags = androidx.compose.runtime.t_2.M(1);
                int defaults = this.changed;
                Compose2Components.modelContent(modifier, model, callback, composer, flags, defaults);
                break;
            }
            case 26: {
                Compose2Model model = (Compose2Model) receiver;
                Modifier2 modifier = (Modifier2) value;
                SubprocessContent lambda = (SubprocessContent) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                Compose2Components.modelSection(model, modifier, lambda, composer, flags);
                break;
            }
            // Reached for kind 27 and for every other kind the switch does not list.
            default: {
                TextClassifier classifier = (TextClassifier) receiver;
                UtilHelper helper = (UtilHelper) value;
                SubprocessContent lambda = (SubprocessContent) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                CloseUtils.showClose(classifier, helper, lambda, composer, flags);
                break;
            }
        }
        return UnitValue.unit;
    }

    /**
     * Field roles depend on kind. changed holds call flags for most kinds, the defaults mask for
     * kind 25, and a plain argument for kinds 0 and 3.
     */
    public final int kind;
    public final Object receiver;
    public final int changed;
    public final Object value;

    public final Object extra;

    /**
     * Kind 0. changed is stored here and later passed to m_2.d as an argument, while the flags are
     * fixed from 1.
     */
    public UnbuiltComposableCalls(c0_2 itemProvider, Object value, int changed, Object extra, int ignored) {
        kind = 0;
        receiver = itemProvider;
        this.value = value;
        this.changed = changed;
        this.extra = extra;
    }

    /**
     * Kind 7. When invoked, changed is OR-ed with 1 to form the flags.
     */
    public UnbuiltComposableCalls(InputLockController controller, androidx.compose.runtime.a1_2 state, SubprocessContent lambda, int changed) {
        kind = 7;
        receiver = controller;
        value = state;
        extra = lambda;
        this.changed = changed;
    }


    /**
     * Kind 3. changed is the second parameter here, matching its position in the renderFlow call.
     */
    public UnbuiltComposableCalls(Modifier2 modifier, int changed, UnaryFunction callback, FlowStateHolder holder, int ignored) {
        kind = 3;
        receiver = modifier;
        this.changed = changed;
        value = callback;
        extra = holder;
    }

    public UnbuiltComposableCalls(TernaryFunction content, UnaryFunction firstCallback, UnaryFunction secondCallback, int changed) {
        kind = 18;
        receiver = content;
        value = firstCallback;
        extra = secondCallback;
        this.changed = changed;
    }

    /**
     * Generic form for every other kind. The caller must pass objects whose types match the casts
     * in that kind's branch, or invoke throws ClassCastException.
     */
    public UnbuiltComposableCalls(Object receiver, Object value, Object extra, int changed, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Kind 25. defaults is kept in changed and later reaches modelContent as its last argument.
     */
    public UnbuiltComposableCalls(Modifier2 modifier, Compose2Model model, UnaryFunction callback, int ignored, int defaults) {
        kind = 25;
        receiver = modifier;
        value = model;
        extra = callback;
        changed = defaults;
    }
}
