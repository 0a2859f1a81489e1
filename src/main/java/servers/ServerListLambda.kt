package servers

import androidx.compose.runtime.s
import app.compose.ui.TextComponents
import app.domain.MessageEvent
import app.lazy.UnitValue
import app.ui.func.TernaryFunction
import net.dalnora.app.R

/**
 * Content of the server selection dialog: one clickable row per server option, labelled with the
 * develop_server_* text of that server; a click hands the server to onServerSelectedClick.
 */
class ServerListLambda(
    private val availableServers: List<*>,
    private val onServerSelectedClick: (Any?) -> Unit,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as s
        val flags = changed as Int
        if (c.P(flags and 1, (flags and 0x11) != 16)) {
            for (server in availableServers) {
                val label = when (server as MessageEvent) {
                    MessageEvent.Production -> R.string.develop_server_production
                    MessageEvent.Staging -> R.string.develop_server_staging
                    MessageEvent.Sandbox -> R.string.develop_server_sandbox
                }
                TextComponents.LinkText(jh.s1_2.H(label, c), { onServerSelectedClick(server) }, null, c, 0)
            }
        } else {
            c.S()
        }
        return UnitValue.unit
    }
}
