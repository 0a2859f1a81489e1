/*
 * Wraps an address string with value semantics. Equality requires the exact same runtime class and
 * an equal string, and hashCode and toString both pass straight through to the string.
 */
package bluetooth

class BluetoothAddress(
    val address: String
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val otherClass = other?.javaClass
        if (BluetoothAddress::class.java != otherClass) {
            return false
        }
        return this.address == (other as BluetoothAddress).address
    }

    public override fun hashCode(): Int {
        return this.address.hashCode()
    }

    public override fun toString(): String {
        return this.address
    }
}
