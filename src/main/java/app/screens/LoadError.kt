package app.screens

/**
 * Why a screen's content could not be loaded or saved. ErrorState carries one; screens compare it
 * with their known errors (InvalidInput, DefaultError) to pick the message they show.
 */
interface LoadError
