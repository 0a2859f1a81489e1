package app.units

/** A value packed into one Long (SingletonFactory kinds 1 and 2 start it at 0). */
class PackedValue(val packedValue: Long)
