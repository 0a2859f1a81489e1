package io.ktor.utils.io

/**
 * The channel a response body is read from: Ktor's own [ByteReadChannel], so bodies that the
 * client hands over are recognised as channels.
 */
typealias t_2 = ByteReadChannel
