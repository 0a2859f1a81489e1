package mac

/**
 * A Bluetooth MAC address as text, e.g. "AA:BB:CC:DD:EE:FF". Callers validate the text before
 * wrapping it; two addresses are equal when their texts are.
 */
data class MacAddress(val value: String)
