package path

import android.graphics.Path

/** A shape outline backed by an android.graphics.Path. */
open class PathHolder(val path: Path = Path())
