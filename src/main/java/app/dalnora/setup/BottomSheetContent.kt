/*
 * Renders one of two bottom sheets as a three-argument function. Variants 0 and 1 show
 * DalnoraInfoSheet with the DalnoraInfo held in state. Every other variant shows
 * SearchSheetContent with the SearchState held in state. The secondary constructors fix which
 * argument types go together, and invoke casts data, onEdit and onNameChange back to those types
 * before use. A sheet is drawn only when P is called with the flag bits and returns true and state
 * holds a non-null value.
 */
package app.dalnora.setup

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.s
import addflow.SwitchSettingsSupplier
import app.dalnora.info.DalnoraInfo
import app.dalnora.sheet.DalnoraInfoSheet
import app.dalnora.ui2.SearchSheetContent
import app.pairing.PairingViewState
import app.search.state.SearchState
import app.theme2.DalnoraColors
import app.theme2.LocalDalnoraColors
import e2.t_2

// Bottom sheet content; [variant] selects which kind of [data] is shown.
class BottomSheetContent private constructor(
    val variant: Int,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val data: Any?,
    val onClick: () -> Unit,
    val onEdit: () -> Unit,
    val onNameChange: Function<*>,
    val state: a1_2,
) : (t_2, s, Int) -> Unit {

    /**
     * Builds variant 2 and takes a SwitchSettingsSupplier with a no-argument onNameChange, which
     * is what the else branch of invoke casts them back to.
     */
    constructor(
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        data: SwitchSettingsSupplier,
        onClick: () -> Unit,
        onEdit: () -> Unit,
        onNameChange: () -> Unit,
        state: a1_2,
    ) : this(2, onDismiss, onConfirm, data, onClick, onEdit, onNameChange, state)

    /**
     * The caller picks the variant here, and data is stored as Any? without a check, so a
     * mismatched type only shows up when a cast in invoke throws ClassCastException.
     */
    constructor(
        data: Any?,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        onEdit: () -> Unit,
        onNameChange: Function1<*, *>,
        onClick: () -> Unit,
        state: a1_2,
        variant: Int,
    ) : this(variant, onDismiss, onConfirm, data, onClick, onEdit, onNameChange, state)

    override fun invoke(
        scope: t_2,
        s1: s,
        flags: Int,
    ) {
        // Any variant other than 0 or 1 falls into the else branch, not just 2.
        when (variant) {
            0 -> {
                // A data value of another type throws ClassCastException here, before the flag
                // check is reached.
                val viewState = this.data as QuickPairViewState
                val editAction = this.onEdit as dw.c_2
                val nameChangeAction = this.onNameChange as Function1<*, *>

                // The two arguments come from the flag bits. With flags 16, P gets 0 and false,
                // since 16 and 0x11 is 16. With flags 17, it gets 1 and true. With flags 0, it
                // gets 0 and true.
                if (app.storage2.P(flags and 1, (flags and 0x11) != 16)) {
                    // In variants 0 and 1, a non-null state value must be a DalnoraInfo.
                    val info = state.value as DalnoraInfo?
                    if (info != null) {
                        app.storage2.Y(-1119034831)

                        // dalnoraProperties is read without a null check here, so the serial
                        // number comes straight from the view state.
                        val serialNumber = viewState.dalnoraProperties.displayedSerialNumber
                        // The same gray-background modifier from LocalDalnoraColors is built in
                        // all three variants.
                        val modifier = e2.e_2.p(
                            w1.o_2.f(
                                e2.l1_2.a,
                                (s1.j(LocalDalnoraColors) as DalnoraColors).grayBg,
                                z3.y_2.b,
                            ),
                        )
                        DalnoraInfoSheet(
                            info,
                            serialNumber,
                            onDismiss,
                            onConfirm,
                            editAction,
                            nameChangeAction,
                            onClick,
                            modifier,
                            s1,
                            0,
                        )

                        // Both the drawn path and the null path end with s1.p(false) after their Y
                        // call, while the path that draws nothing calls S instead; a new path has
                        // to keep that pairing.
                        s1.p(false)
                    } else {
                        // A null DalnoraInfo draws nothing, and this Y call uses a different key
                        // from the drawn path above.
                        app.storage2.Y(-1118425557)
                        s1.p(false)
                    }
                } else {
                    app.storage2.S()
                }
            }
            1 -> {
                // Variant 1 differs from variant 0 only in reading a PairingViewState, whose
                // dalnoraProperties may be null.
                val viewState = this.data as PairingViewState
                val editAction = this.onEdit as dw.c_2
                val nameChangeAction = this.onNameChange as Function1<*, *>

                if (app.storage2.P(flags and 1, (flags and 0x11) != 16)) {
                    val info = state.value as DalnoraInfo?
                    if (info != null) {
                        app.storage2.Y(-1953544427)

                        val properties = viewState.dalnoraProperties
                        // When properties is null, serialNumber is null and DalnoraInfoSheet
                        // receives null for it.
                        val serialNumber = properties?.displayedSerialNumber
                        val modifier = e2.e_2.p(
                            w1.o_2.f(
                                e2.l1_2.a,
                                (s1.j(LocalDalnoraColors) as DalnoraColors).grayBg,
                                z3.y_2.b,
                            ),
                        )
                        DalnoraInfoSheet(
                            info,
                            serialNumber,
                            onDismiss,
                            onConfirm,
                            editAction,
                            nameChangeAction,
                            onClick,
                            modifier,
                            s1,
                            0,
                        )

                        s1.p(false)
                    } else {
                        app.storage2.Y(-1952934192)
                        s1.p(false)
                    }
                } else {
                    app.storage2.S()
                }
            }
            else -> {
                val switchSettings = this.data as SwitchSettingsSupplier
                // onNameChange must be a no-argument function here, matching the constructor that
                // builds variant 2.
                val nameChangeAction = this.onNameChange as () -> Unit

                if (app.storage2.P(flags and 1, (flags and 0x11) != 16)) {
                    // Any non-null value is passed on as a SearchState, and a value of another
                    // type throws at the cast below.
                    val value = state.value
                    if (value != null) {
                        app.storage2.Y(-558108968)

                        val error = value as SearchState
                        SearchSheetContent(
                            error,
                            onDismiss,
                            onConfirm,
                            switchSettings,
                            onClick,
                            onEdit,
                            nameChangeAction,
                            e2.e_2.p(
                                w1.o_2.f(
                                    e2.l1_2.a,
                                    (s1.j(LocalDalnoraColors) as DalnoraColors).grayBg,
                                    z3.y_2.b,
                                ),
                            ),
                            s1,
                            0,
                        )

                        s1.p(false)
                    } else {
                        app.storage2.Y(-557468942)
                        s1.p(false)
                    }
                } else {
                    app.storage2.S()
                }
            }
        }
    }
}
