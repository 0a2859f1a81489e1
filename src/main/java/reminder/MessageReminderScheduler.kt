package reminder

/**
 * The scheduler of message reminders that the "remind me later" receiver
 * (NotificationActionMessageSetReminderReceiver) is given. The receiver itself reads no member of
 * it: a message whose reminder is set is notified again by MessageNotifier once its remindAt is
 * due.
 */
class MessageReminderScheduler
