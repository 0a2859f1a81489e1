package app.startup

/** Start-up hook held by DeviceManager, which holds it without calling it. */
interface StartupHook
