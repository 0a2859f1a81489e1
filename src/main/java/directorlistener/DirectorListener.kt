package directorlistener

/**
 * The listener the director (DeviceManager.directorListener) holds. The component provides one
 * (directorListenerProvider); MainApplication.onCreate hands it to the director through
 * AppInitializer before the first store access. No file calls a member of it, so it holds no
 * callbacks.
 */
open class DirectorListener
