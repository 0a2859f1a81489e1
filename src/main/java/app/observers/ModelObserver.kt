package app.observers

/** Observer of DeviceManager's model, which holds it without calling it. */
interface ModelObserver
