package app.mivevik

/**
 * Stands for the in-range event processing the component starts: the launched task joins
 * DalnoraInRangeHandler's events with the per-Dalnora notification presenter and the in-range
 * sound helper, and this object is what the component hands out for it.
 */
class InRangeEventProcessor
