package de

import android.content.Context

/**
 * Reads the app's package information from [context]; the quick-pair sources (id 105) are built
 * with it.
 */
class PackageInfoReader(val context: Context)
