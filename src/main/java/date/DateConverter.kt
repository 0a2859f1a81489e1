package date

import java.util.Date

/**
 * Turns stored epoch milliseconds back into dates (the inverse of g4_2.i).
 */
object DateConverter {
    @JvmStatic
    fun fromMillis(millis: Long): Date = Date(millis)
}
