package o00

/**
 * Icon shown for a dalnora: a custom face (Face) or an icon chosen by type.
 */
abstract class DalnoraIcon
