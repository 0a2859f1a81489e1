package dates

import date.DateConverter
import java.util.Date

/** The date these stored epoch milliseconds stand for (the inverse of g4_2.i). */
fun Long.toDate(): Date = DateConverter.fromMillis(this)
