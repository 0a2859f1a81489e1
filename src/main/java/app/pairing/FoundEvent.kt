package app.pairing

/**
 * A lost tracker was found, either by its owner's phone (FoundByMe) or by another user's
 * (FoundByCommunity). The notifier handles exactly those two kinds.
 */
interface FoundEvent
