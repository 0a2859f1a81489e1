package app.mivevik

/**
 * Stands for the found-event processing the component starts: the launched task joins
 * DalnoraFoundHandler's events with the per-Dalnora notification presenter and the analytics
 * reporter, and this object is what the component hands out for it.
 */
class FoundEventProcessor
