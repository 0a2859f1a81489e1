/*
 * Subclasses the AndroidX FileProvider unchanged, giving this app its own provider class.
 */
package net.dalnora.app.fileprovider

import androidx.core.content.FileProvider

class DalnoraFileProvider : FileProvider()
