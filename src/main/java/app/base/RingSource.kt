package app.base

/** The voice assistant that asked for a ring from outside the app. */
enum class RingSource {
  SIRI,
  ALEXA,
  GOOGLE_HOME,
}
