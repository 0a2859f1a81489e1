package z40

/** The conference-mode repository of the component (id 83), built with no arguments. */
class ConferenceModeRepository
