package app.dalnora.core

/**
 * Handle of a slot whose content was composed ahead of use.
 */
interface SlotHandle
