package app.dalnora.ui2

/**
 * Holder of a screen's UI settings, created empty. Its only use in this source is as the default
 * value behind [UiLocals]; the members that fill it are not part of this source.
 */
class UiStateHolder
