package base

/** The contract of the program's helper collections (c0.AppUtils); it declares no member that a file calls. */
interface UtilityContract
