package conference

/**
 * Tells whether conference mode is on; the map controller and the main settings screen take it.
 * The component's binding for it (SwitchingProvider id 82) fails its requirement, so no instance is
 * ever built, and no caller reads a member of it.
 */
class GetConferenceModeUseCase
