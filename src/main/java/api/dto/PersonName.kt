/*
 * Holds a first and a last name and is serialized through UserParametersSerializer2. One
 * constructor checks a presence mask from decoding; the other builds a value in code with an empty
 * last name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UserParametersSerializer2::class)
class PersonName {
    companion object {
        fun serializer(): KSerializer<PersonName> = UserParametersSerializer2
    }

    val firstName: String
    val lastName: String

    constructor(seen: Int, firstName: String?, lastName: String?) {
        // Bit 1 stands for firstName. If it is clear, throwMissingFieldException reports the field
        // as missing before the !! below could fail.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, UserParametersSerializer2.descriptor)
        }
        this.firstName = firstName!!
        // Bit 2 stands for lastName. When the key is absent, lastName defaults to an empty string;
        // for example, seen = 1 leaves it empty.
        if ((seen and 2) == 0) {
            this.lastName = ""
        } else {
            this.lastName = lastName!!
        }
    }

    constructor(firstName: String) {
        this.firstName = firstName
        lastName = ""
    }
}
