// Kinds of a0_2 that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from androidx/compose/foundation/lazy/layout/a0_2.kt (session 5, W1): `when (kind)` branches 9, 10, 11
// of invoke(). They are the restart lambdas of DalnoraHelpers.AddPartnerProductRow (9), DalnoraHelpers.DontHaveDalnoraButtons
// (10) and app.livedata.ComposeHelpers.PairingHeader (11), which construct them and which are themselves already moved
// to app/dalnora/DalnoraHelpersUnbuiltKinds.kt and app/livedata/ComposeHelpersUnbuiltKinds.kt (no live code calls them).
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.s
import app.dalnora.DalnoraHelpers
import app.livedata.ComposeHelpers as LiveDataComposeHelpers
import app.share.HelpActionHandler
import pairing.PairingViewState
import partner.AddPartnerAction
import util.Modifier2

@Suppress("UNCHECKED_CAST")
private fun a0_2UnbuiltKinds(first: Any?, second: Any?, kind: Int, composer: s, flags: Int) {
        when (kind) {
            9 -> DalnoraHelpers.AddPartnerProductRow(first as AddPartnerAction, second as Modifier2?, composer, flags)
            10 -> DalnoraHelpers.DontHaveDalnoraButtons(first as HelpActionHandler, second as Modifier2, composer, flags)
            11 -> LiveDataComposeHelpers.PairingHeader(first as PairingViewState, second as () -> Unit, composer, flags)
        }
}
