package app.message

/**
 * Stands for the thank-you message handling the component starts: building it launches the task
 * that links push messages to the thank-you command interactor, and this object is what the
 * component hands out for it.
 */
class ThankYouMessageHandler
