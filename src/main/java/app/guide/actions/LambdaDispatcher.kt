package app.guide.actions

import app.id.GenericId
import net.dalnora.model.db.datasource.RealmDataSource
import app.ui.func.UnaryFunction

/**
 * One class stands in for many small callbacks: kind picks the behaviour, and first and second are
 * the two values it captured, whose types depend on kind.
 */
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : dn.c_2, UnaryFunction<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = h(p1)

    /**
     * Each branch casts first, second and input to the types that kind expects, so a value of the
     * wrong type throws ClassCastException. Kinds not listed, including negatives, fall to the
     * last branch.
     */
    override fun h(input: Any?): Any? = when (kind) {
        19 -> {
            val dataSource = first as RealmDataSource<*>
            val id = second as GenericId
            val realm = input as io.realm.k0_2
            val query = realm.r0(dataSource.transactions.entityType.java)
            // The query matches on the "id" field using the long form of the id.
            query.e("id", id.longId)
            query.g()
        }

        24 -> {
            val navController: androidx.navigation.NavController = first as androidx.navigation.NavHostController
            val onDone = second as dn.a_2
            val email = input as String
            // The previous entry is the one before the current entry that is not a graph. If no
            // such entry exists, the email is dropped, but onDone still runs.
            val previousEntry = navController.previousBackStackEntry
            if (previousEntry != null) {
                // The email is passed back under the "emailPasswordReset" key of the earlier
                // entry's saved state.
                previousEntry.savedStateHandle["emailPasswordReset"] = email
            }
            onDone.b()

            om.z_2.a
        }

        else -> {
            val scope = first as androidx.compose.runtime.a1_2
            val state = second as c2.k
            androidx.compose.foundation.lazy.layout.e1_2(9, scope, state)
        }
    }
}
