package o5

/** Text alignment codes as TextStyleSpec.copy takes them (text/TextStyleSpec.kt textAlignOf; TextAlign's values). */
object e_2 {
    /** Centre (TextAlign.Center). */
    const val d = 3
}
