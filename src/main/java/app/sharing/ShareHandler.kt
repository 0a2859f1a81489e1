package app.sharing

/** Handles shares for DeviceManager, which holds it without calling it. */
interface ShareHandler
