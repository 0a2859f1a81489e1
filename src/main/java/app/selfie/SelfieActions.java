/*
 * Click action for the selfie camera screen, with its behaviour chosen by index. Index 0 switches
 * between the front and back lens, and any other index cycles the flash mode. Each branch first
 * logs an event through the view model's analytics instance, then acts on the SelteZoController.
 * Both branches return the Unit value, so the object works as a no-argument function.
 */
package app.selfie;

import kotlin.NoWhenBranchMatchedException;

import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;
import app.device4.ScreenHelpers;
import seltezo.CameraLens;
import seltezo.FlashMode;
import seltezo.FlashModeMappings;
import app.seltezo.SelteZoController;
import app.seltezo.SelteZoControllerState;
import tracking.EventLogger;

public final class SelfieActions implements ThunkFunction {
    public final int index;
    public final SelfieViewModel viewModel;
    public final SelteZoController controller;

    public SelfieActions(SelfieViewModel selfieViewModel, SelteZoController selteZoController, int i) {
        this.index = i;
        this.viewModel = selfieViewModel;
        this.controller = selteZoController;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                {
                    EventLogger.logEvent(this.viewModel.cameraSettings.firebaseAnalytics, "selfie_change_camera");
                    SelteZoController controller = this.controller;
                    // The ordinal of the active lens picks the new lens. Ordinal 0 gives BACK,
                    // ordinal 1 gives FRONT, and any other ordinal throws
                    // NoWhenBranchMatchedException.
                    int ordinal = controller.currentState().getActiveCamera().ordinal();
                    CameraLens newCamera;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        newCamera = CameraLens.FRONT;
                    } else {
                        newCamera = CameraLens.BACK;
                    }
                    ScreenHelpers.lensSelector(newCamera);
                    // The camera selector is switched before the state is updated, so the state
                    // records the lens that was just requested.
                    controller.getCameraController().setCameraSelector(ScreenHelpers.lensSelector(newCamera));
                    SelteZoControllerState state = controller.currentState();
                    // The copied state keeps the ready flag, the error flag and the flash mode,
                    // and replaces only the lens. The next line then sets the flash to OFF,
                    // whatever mode was copied.
                    controller.setState(state.copy(state.isReady(), state.getHasError(), newCamera, state.getFlashMode()));
                    controller.setFlashMode(FlashMode.OFF);
                    break;
                }
            default:
                {
                    EventLogger.logEvent(this.viewModel.cameraSettings.firebaseAnalytics, "selfie_change_flash");
                    SelteZoController controller = this.controller;
                    FlashMode flashMode = controller.currentState().getFlashMode();
                    int mapped;
                    // A null flash mode cannot index the switch map, so it becomes -1 and falls
                    // through to OFF.
                    if (flashMode == null) {
                        mapped = -1;
                    } else {
                        mapped = FlashModeMappings.SWITCH_MAP[flashMode.ordinal()];
                    }
                    // A mapped 1 gives ON and a mapped 2 gives AUTO. A mapped 3, -1 or any other
                    // number gives OFF.
                    controller.setFlashMode(mapped != 1 ? mapped != 2 ? mapped != 3 ? FlashMode.OFF : FlashMode.OFF : FlashMode.AUTO : FlashMode.ON);
                    break;
                }
        }
        return UnitValue.unit;
    }
}
