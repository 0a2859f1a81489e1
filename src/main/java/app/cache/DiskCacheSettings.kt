package app.cache

import okio.FileSystem
import okio.Path

/**
 * Settings of the image loader's disk cache: at most maxSize bytes in directory on fileSystem.
 */
class DiskCacheSettings(val maxSize: Long, val fileSystem: FileSystem, val directory: Path)
