/*
 * Packs nineteen different composable calls into one two-argument function object. The constructor
 * stores a branch number, two payload objects and an int. invoke then casts its arguments to a
 * Composer and an Integer flag word, and forwards the stored values to the call that the branch
 * number selects. Branch 0 alone reads the flags to choose between rendering item content and
 * skipping the group, while every other branch calls its target unconditionally. All fields are
 * final and set once, so an instance repeats the same call with the same payloads each time it is
 * invoked.
 */
package androidx.compose.foundation.lazy.layout;

import app.analytics.ScreenViewTracker;
import androidx.appcompat.widget.ContentItem;
import androidx.compose.runtime.ComposeRuntimeHelpers;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import async.AsyncContent;
import com.google.android.gms.internal.measurement.MeasurementComposables;
import app.compat.MultiCaseAction;
import ble.commands.ComponentProvider;
import content.UiContent;
import destinations.DestinationObserver;
import app.dalnora.detail2.Idle;
import features.FeatureUiHelpers;
import flow.FlowItem;
import flow.FlowItemContent;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import app.misc.GeoPoint;
import app.share.HelpActionHandler;
import items.ItemFactory;
import lang.Unit;
import menu.MenuState;
import util.Modifier2;
import navigation.NavControllerState;
import onboarding.OnboardingScreens;
import pairing.PairingComposables;
import app.dalnora.add.NavigateAction;
import permissions.PermissionScreens;
import rendering.ItemRenderer;
import app.dalnora.setup.QuickPairViewState;
import app.dalnora.sync.SubprocessContent;
import app.sync2.SyncSession;
import tracking.ScreenTracking;
import values.LazyValue;

import java.util.List;

public final class ComposableSwitchLambda implements BinaryFunction {
   /**
    * Selects the branch in invoke. Values 0 through 17 have their own cases, and any other value,
    * negative ones included, falls to the default branch.
    */
   public final int switchId;
   /**
    * First payload, whose expected type depends on switchId. A mismatch only surfaces as a
    * ClassCastException when invoke runs, not at construction.
    */
   public final Object target;
   /**
    * Holds either an item index or a changed-flag word. Branches 0, 7 and 8 pass it as the first
    * argument, branch 5 forwards it untouched as a trailing int, and the other branches transform
    * it before passing it on.
    */
   public final int changed;
   /**
    * Second payload, cast per branch like target. Branches 0, 7, 8, 13 and 15 hand it on as an
    * untyped Object.
    */
   public final Object extra;

   /**
    * Fixes the branch to 0, so invoke renders the item at index changed of the given provider,
    * with extra as its second argument.
    */
   public ComposableSwitchLambda(int changed, LazyLayoutItemProvider itemProvider, Object extra) {
      this.switchId = 0;
      this.target = itemProvider;
      this.changed = changed;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch (this.switchId) {
         case 0: {
            LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) this.target;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            // Only the low two bits of flags matter here. With flags 2 the call receives (0,
            // false), and with flags 3 it receives (1, true); when shouldExecute returns false the
            // group is skipped instead of rendered.
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               itemProvider.Item(this.changed, this.extra, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            // Returns at once instead of breaking, giving the same Unit.unit that the other
            // branches reach at the end.
            return Unit.unit;
         }
         case 1: {
            ContentItem item = (ContentItem) this.target;
            BinaryFunction content = (BinaryFunction) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            // OR-ing 1 sets the lowest bit of changed before updateChangedFlags transforms it.
            // With changed 6 the helper receives 7, and with changed 7 it still receives 7.
            ComposeRuntimeHelpers.renderContent(item, content, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 2: {
            ContentItem[] items = (ContentItem[]) this.target;
            BinaryFunction content = (BinaryFunction) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            ComposeRuntimeHelpers.renderContentArray(items, content, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 3: {
            FlowItem flowItem = (FlowItem) this.target;
            MenuState menuState = (MenuState) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            FlowItemContent.render(flowItem, menuState, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 4: {
            NavControllerState navState = (NavControllerState) this.target;
            BinaryFunction content = (BinaryFunction) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            DestinationObserver.ObserveDestinationChanges(navState, content, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 5: {
            LifecycleOwner owner = (LifecycleOwner) this.target;
            UnaryFunction onResult = (UnaryFunction) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).getClass();
            // The SyncSession that the four-argument constructor stored as a LifecycleOwner is
            // cast back here. Unlike most branches, changed goes in as a separate last argument,
            // while the flag word is the constant updateChangedFlags(1).
            PermissionScreens.PermissionRequestContent((SyncSession) owner, onResult, composer, ComposeRuntimeHelpers.updateChangedFlags(1), this.changed);
            break;
         }
         case 6: {
            NavControllerState navState = (NavControllerState) this.target;
            ScreenViewTracker tracker = (ScreenViewTracker) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            ScreenTracking.TrackScreenView(navState, tracker, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 7: {
            ItemRenderer renderer = (ItemRenderer) this.target;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).getClass();
            // Here changed is used as the item argument, so the flag word is built from the
            // constant 1 alone; branch 8 follows the same shape.
            int changedFlags = ComposeRuntimeHelpers.updateChangedFlags(1);
            renderer.renderItem(this.changed, this.extra, composer, changedFlags);
            break;
         }
         case 8: {
            ItemFactory factory = (ItemFactory) this.target;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).getClass();
            int changedFlags = ComposeRuntimeHelpers.updateChangedFlags(1);
            factory.renderItem(this.changed, this.extra, composer, changedFlags);
            break;
         }
         case 9: {
            NavigateAction navigateAction = (NavigateAction) this.target;
            Modifier2 modifier = (Modifier2) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).getClass();
            OnboardingScreens.AddPartnerProductRow(navigateAction, modifier, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 10: {
            HelpActionHandler helpHandler = (HelpActionHandler) this.target;
            Modifier2 modifier = (Modifier2) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).getClass();
            OnboardingScreens.DontHaveDeviceButtons(helpHandler, modifier, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 11: {
            QuickPairViewState viewState = (QuickPairViewState) this.target;
            ThunkFunction action = (ThunkFunction) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            PairingComposables.PairingStatusContent(viewState, action, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 12: {
            GeoPoint point = (GeoPoint) this.target;
            List list = (List) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            AsyncContent.render(point, list, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 13: {
            SubprocessContent subprocessContent = (SubprocessContent) this.target;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            // updateChangedFlags sees changed as it is, and 1 is OR-ed into its result afterwards,
            // the reverse of the other branches. With changed 6 the helper receives 6 rather than
            // 7.
            int changedFlags = ComposeRuntimeHelpers.updateChangedFlags(this.changed) | 1;
            subprocessContent.render(this.extra, composer, changedFlags);
            break;
         }
         case 14: {
            MultiCaseAction multiCaseAction = (MultiCaseAction) this.target;
            ThunkFunction action = (ThunkFunction) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).getClass();
            // The argument order differs from the neighbouring branches: the flag word comes first
            // and the target object last.
            FeatureUiHelpers.UseWithoutExtraFeaturesContent(ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1), composer, action, multiCaseAction);
            break;
         }
         case 15: {
            LazyValue lazyValue = (LazyValue) this.target;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            int changedFlags = ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1);
            lazyValue.render(this.extra, composer, changedFlags);
            break;
         }
         case 16: {
            Modifier2 modifier = (Modifier2) this.target;
            UnaryFunction content = (UnaryFunction) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).getClass();
            UiContent.render(modifier, content, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         case 17: {
            UnaryFunction onEvent = (UnaryFunction) this.target;
            Idle idle = (Idle) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).intValue();
            MeasurementComposables.DeviceStateScreen(onEvent, idle, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
         // Reached for any switchId not matched above, including values outside 0 to 17. The
         // payloads must then be a ComponentProvider and a Modifier2, or the casts throw.
         default: {
            ComponentProvider provider = (ComponentProvider) this.target;
            Modifier2 modifier = (Modifier2) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) flagsArg).getClass();
            MeasurementComposables.ComponentContent(provider, modifier, composer, ComposeRuntimeHelpers.updateChangedFlags(this.changed | 1));
            break;
         }
      }
      return Unit.unit;
   }

   /**
    * Accepts only a LazyLayoutItemProvider as target, with any branch number, so it suits branches
    * whose cast that provider satisfies. The fourth int is not stored.
    */
   public ComposableSwitchLambda(LazyLayoutItemProvider itemProvider, int changed, Object extra, int unused, int switchId) {
      this.switchId = switchId;
      this.target = itemProvider;
      this.changed = changed;
      this.extra = extra;
   }

   /**
    * Builds branch 5. The session is stored as a LifecycleOwner and cast back to SyncSession in
    * invoke, and the third int is ignored.
    */
   public ComposableSwitchLambda(SyncSession session, UnaryFunction onResult, int unused, int changed) {
      this.switchId = 5;
      this.target = (LifecycleOwner) session;
      this.extra = onResult;
      this.changed = changed;
   }

   /**
    * General form that accepts any payloads with any branch number; they are checked only by the
    * casts inside invoke.
    */
   public ComposableSwitchLambda(Object target, Object extra, int changed, int switchId) {
      this.switchId = switchId;
      this.target = target;
      this.extra = extra;
      this.changed = changed;
   }
}
