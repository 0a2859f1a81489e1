package chipolocategory

/**
 * The group a tracker falls in for the features the app offers it. [OutOfRangeCategory]: an own
 * product of a known model, whose out-of-range alerts the app runs; [OtherCategory]: a product the
 * app knows only by name.
 */
sealed interface DalnoraCategory

object OutOfRangeCategory : DalnoraCategory

object OtherCategory : DalnoraCategory
