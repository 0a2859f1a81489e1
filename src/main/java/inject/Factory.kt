package inject

/**
 * A provider that builds its instance from the values it was made with.
 */
interface Factory : Provider
