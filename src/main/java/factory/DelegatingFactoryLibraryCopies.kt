// Copies of library internals that no code of the program calls, moved out of DelegatingFactory.kt; left out of the build.
package factory

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import bindings.BindingData
import app.core.ValueHolder
import app.font.FontFamilies
import font.FontFamilyRequest
import font.FontResolverImpl
import app.font.FontStyle
import app.font.FontValue
import androidx.compose.ui.text.font.FontWeight
import text.FontRequest
import app.holder2.TaggedHolder

/**
 * kind 0 builds an SQLite cursor with bound arguments, and any other kind resolves a typeface.
 * Arguments are cast per kind, so a mismatched type throws ClassCastException.
 */
internal class DelegatingFactory(
    private val delegate: Any,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
    ): Any? {
        return when (kind) {
            0 -> {
                val delegate = delegate as ValueHolder
                val outerDelegate = arg1 as SQLiteDatabase
                val cursorDriver = arg2 as SQLiteCursorDriver
                val editTable = arg3 as String
                val query = arg4 as SQLiteQuery
                val binder = SQLiteProgramBinder(query)
                val bindingFactory = delegate.payload as BindingData
                // Binds each argument by its type code: 1 long, 2 double, 3 string, 4 blob, 5 null.
                for (i in 1 until bindingFactory.types.size) {
                    // Any other type code leaves that argument unbound.
                    when (bindingFactory.types[i]) {
                        1 -> binder.bindLong(
                            i,
                            bindingFactory.longs[i],
                        )

                        2 -> binder.bindDouble(
                            i,
                            bindingFactory.doubles[i],
                        )

                        // A null entry under code 3 or 4 throws NullPointerException.
                        3 -> binder.bindString(
                            i,
                            bindingFactory.strings[i]!!,
                        )

                        4 -> binder.bindBlob(
                            i,
                            bindingFactory.blobs[i]!!,
                        )

                        5 -> binder.bindNull(i)
                    }
                }
                SQLiteCursor(cursorDriver, editTable, query)
            }

            else -> {
                val delegate = delegate as FontRequest
                val fontFamilies = arg1 as FontFamilies
                val familyRequest = arg2 as FontFamilyRequest
                val fontStyle = arg3 as FontStyle
                val weight = arg4 as FontWeight
                val getResult = (delegate.loader as FontResolverImpl).resolve(
                    fontFamilies,
                    familyRequest,
                    fontStyle.style,
                    weight.weight,
                )
                // A result that is not a FontValue becomes the new cachedTypeface, linked to the
                // previous one, and its typeface is returned.
                if (getResult !is FontValue) {
                    val tmpResult = TaggedHolder(getResult, delegate.cachedTypeface)
                    delegate.cachedTypeface = tmpResult
                    tmpResult.typeface as Typeface
                } else {
                    getResult.value as Typeface
                }
            }
        }
    }
}
