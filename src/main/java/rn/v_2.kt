package rn

/**
 * A channel that chipolo events are sent into (b_2.y sends to it): the program's name for
 * kotlinx.coroutines.channels.SendChannel, with any element.
 */
typealias v_2 = kotlinx.coroutines.channels.SendChannel<Any?>
