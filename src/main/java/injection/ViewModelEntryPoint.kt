package injection

/**
 * Entry point of the view-model component: ViewModelFactory asks EntryPointAccess.fromComponent for it and uses the
 * result as the component itself (app.component.ServiceProvider implements it), reading its view-model providers.
 */
interface ViewModelEntryPoint
