package app.usecase

/** A use case of the item list over its [source] (the item store it reads and writes). */
class ItemUseCase(val source: Any)
