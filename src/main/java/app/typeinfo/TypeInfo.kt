/*
 * Pairs a classifier with an optional full Kotlin type. Equality, hashing and printing use the
 * type when present and the classifier otherwise.
 */
package app.typeinfo

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

class TypeInfo(
    val classifier: KClassifier,
    val kotlinType: KType?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false
        // Classifiers are compared only when both types are null. If just one type is null, the
        // two values are unequal even with the same classifier.
        if (kotlinType == null && other.kotlinType == null) {
            return classifier == other.classifier
        }
        return kotlinType == other.kotlinType
    }

    override fun hashCode(): Int {
        return kotlinType?.hashCode() ?: classifier.hashCode()
    }

    override fun toString(): String {
        val printedType = kotlinType ?: classifier
        return "TypeInfo($printedType)"
    }
}
