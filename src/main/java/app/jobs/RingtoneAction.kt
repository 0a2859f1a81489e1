package app.jobs

/** What the user did with a row of the ringtone list. */
sealed class RingtoneAction
