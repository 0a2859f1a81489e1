package appwidgets

/**
 * Marks the component that can inject [net.dalnora.app.ui.appwidget.DalnoraAppWidgetProvider]. The component that implements it
 * hands its dependency providers to that class, which fetches them itself.
 */
interface ChipoloAppWidgetProviderInjector
