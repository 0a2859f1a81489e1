package app.dalnora.hardware

/** Usage statistics of a chipolo; a new Dalnora starts with DalnoraStatistics(0). */
class DalnoraStatistics(@JvmField val value: Int)
