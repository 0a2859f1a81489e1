package ble.listener

import app.bonding.state.CharacteristicValue

/** Receives each value a subscribed characteristic notifies. */
fun interface SubscriptionListener {
    fun onValue(value: CharacteristicValue)
}
