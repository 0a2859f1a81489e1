/*
 * Groups static helpers: lookups from int codes to booleans and names, a name parser that reverses
 * one lookup, small arithmetic formulas, string-building shortcuts, and null-parameter checks
 * before reading an inset edge.
 */
package io.realm.internal

import io.realm.exceptions.RealmException
import kotlin.jvm.internal.Intrinsics
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult
import java.util.ArrayList

abstract class s {
    companion object {
        @JvmStatic
        fun a(i: Int): Boolean {
            // Codes 1 to 3 give false and 4 to 5 give true. Any other value, 0 included, throws
            // NullPointerException.
            return when (i) {
                1, 2, 3 -> false
                4, 5 -> true
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun b(f: Float, f1: Float, f2: Float, f3: Float): Float {
            // For example, f=5, f1=1, f2=2, f3=3 gives (5-1)*2+3 = 11.
            return (f - f1) * f2 + f3
        }

        @JvmStatic
        fun c(i: Int, i1: Int, i2: Int): Int {
            // An Int's hashCode is its own value, so this is (i + i1) * i2 with wrapping on
            // overflow; for example, 2, 3, 4 gives 20.
            return (i.hashCode() + i1) * i2
        }

        @JvmStatic
        fun d(result: WindowInsetsResult?, s1: String, padding: InitialPadding?, s2: String): Int {
            // Both checks run before the read, so a null padding throws even though only result is
            // used. s1 and s2 are the parameter names shown in the exception.
            Intrinsics.checkNotNullParameter(result, s1)
            Intrinsics.checkNotNullParameter(padding, s2)
            return result!!.top
        }

        @JvmStatic
        fun f(realm: io.realm.e_2, s1: String): RealmException {
            // h() runs on the realm first. The exception is returned, not thrown, so the caller
            // must throw it.
            realm.h()
            return RealmException(s1)
        }

        @JvmStatic
        fun g(i: Int, list: ArrayList<*>): Any? {
            // Indexes from the end, so i=1 gives the last element. An i of 0 or larger than size
            // is out of range and throws.
            return list.get(list.size - i)
        }

        @JvmStatic
        fun h(c: Char, s1: String, s2: String): String {
            // The char goes last; for example, 'x', "a", "b" gives "abx".
            return StringBuilder(s1).append(s2).append(c).toString()
        }

        @JvmStatic
        fun i(i: Int, s1: String): String {
            return StringBuilder(s1).append(i).toString()
        }

        @JvmStatic
        fun j(l1: Long, s1: String): String {
            return StringBuilder(s1).append(l1).toString()
        }

        @JvmStatic
        fun k(l1: Long, s1: String, s2: String): String {
            return StringBuilder(s1).append(l1).append(s2).toString()
        }

        @JvmStatic
        fun l(c: Class<*>, builder: StringBuilder, s1: String): String {
            // Appends to the caller's builder, so the builder keeps the added text after the call.
            builder.append(c.name)
            builder.append(s1)
            return builder.toString()
        }

        @JvmStatic
        fun m(o: Any?, s1: String): String {
            return StringBuilder(s1).append(o).toString()
        }

        @JvmStatic
        fun n(s1: String, s2: String, s3: String): String {
            return s1 + s2 + s3
        }

        @JvmStatic
        fun o(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String): String {
            builder.append(s1)
            builder.append(s2)
            builder.append(s3)
            builder.append(s4)
            return builder.toString()
        }

        @JvmStatic
        fun p(l1: Long, s1: String, s2: String): StringBuilder {
            // Returns the builder rather than a string, so the caller can keep appending.
            return StringBuilder(s1).append(l1).append(s2)
        }

        // Throws the runtime's null-parameter exception when i is 0.
        @JvmStatic
        fun r(i: Int, s1: String) {
            if (i == 0) {
                Intrinsics.checkNotNullParameter(null, s1)
            }
        }

        @JvmStatic
        fun t(result: WindowInsetsResult?, s1: String, padding: InitialPadding?, s2: String): Int {
            // Runs the same checks as d but returns the bottom edge.
            Intrinsics.checkNotNullParameter(result, s1)
            Intrinsics.checkNotNullParameter(padding, s2)
            return result!!.bottom
        }

        @JvmStatic
        fun u(i: Int): String {
            // Unknown codes return the four-letter text "null", not a null reference.
            return when (i) {
                1 -> "CONTAINS_ALL"
                2 -> "ADD_ALL"
                3 -> "REMOVE_ALL"
                4 -> "RETAIN_ALL"
                else -> "null"
            }
        }

        @JvmStatic
        fun v(i: Int): String {
            // Unknown codes return the text "null", as in u.
            return when (i) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                10 -> "END_DOCUMENT"
                else -> "null"
            }
        }

        @JvmStatic
        fun w(i: Int): String {
            // x reverses this mapping for codes 1 to 5.
            return when (i) {
                1 -> "pending"
                2 -> "accepted"
                3 -> "rejected"
                4 -> "revoked"
                5 -> "unshared"
                else -> "null"
            }
        }

        @JvmStatic
        fun x(s1: String?): Int {
            // Matching is exact and case-sensitive.
            if (s1 == null) {
                throw NullPointerException("Name is null")
            }
            if (s1 == "pending") {
                return 1
            }
            if (s1 == "accepted") {
                return 2
            }
            if (s1 == "rejected") {
                return 3
            }
            if (s1 == "revoked") {
                return 4
            }
            // The last check is negated so that only "unshared" falls through to 5. Any other name
            // throws.
            if (s1 != "unshared") {
                throw IllegalArgumentException("No enum constant net.dalnora.model.model.ShareImpl.Status." + s1)
            }
            return 5
        }
    }
}
