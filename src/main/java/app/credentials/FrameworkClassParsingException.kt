package app.credentials

/**
 * Thrown while mapping a framework credential error type that has no match; the mapper catches it
 * and falls back to a custom exception. The library's own class of this name is internal.
 */
class FrameworkClassParsingException : Exception()
