/*
 * A single function object whose behaviour depends on type. Type 4 tests a File, 8 steps a
 * DbStatement, 10 formats a map entry as "key : value", and 11 returns the constant 100L. Any
 * other type throws NoWhenBranchMatchedException.
 */
package window2

import app.image.options.HashMixer

import app.ui.func.UnaryFunction

import java.io.File

import sqlite.DbStatement

public class ValueMapper(public val type: Int) : UnaryFunction<Any?, Any?> {

    public override fun invoke(o: Any?): Any? {
        when (type) {
            4 -> {
                // Accepts only regular files whose name starts with the static map prefix.
                val file = (o as File)
                return file.isFile && file.name.startsWith("static_map_", false)
            }
            8 -> {
                return (o as DbStatement).step()
            }
            10 -> {
                val entry = (o as Map.Entry<*, *>)
                val key = entry.key as String?
                var value = entry.value
                val builder = HashMixer.startWith(key, " : ")
                // Arrays print their contents, for example [1, 2], instead of an identity string.
                if (value is Array<*>) value = value.contentToString()
                return builder.append(value).toString()
            }
            11 -> {
                return (100L)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
