package lifecycle

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * How MainApplication.onCreate reaches the application component through Hilt; the component
 * implements it, and the caller uses the component itself.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppInitializerEntryPoint
