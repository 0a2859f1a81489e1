// Kinds of SuspendActionLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Only kind 1 is built (androidx/lifecycle/OutOfRangeAlertSwitch.kt). Kind 0 is built only by AnimatedContentPanel
// (AnimatedContentPanelUnbuiltKinds.kt), kind 2 only by app/async2/LoadingStateCoroutineLibraryCopies.kt, kind 3 needs
// AddEditSavedLocationViewModel (exists nowhere) and is built by nothing, kind 4 by nothing.

// --- r() branches
        when (kind) {
            0 -> {
                val animatable = target as u1.c_2
                val spec = source as u1.u0_2
                val onFinished = payload as dn.a_2
                return SuspendActionLambda(animatable, enabled, spec, onFinished, completion)
            }
            2 -> {
                val state = source as androidx.compose.runtime.a1_2
                val interactionSource = payload as c2.k?
                return SuspendActionLambda(state, enabled, interactionSource, completion)
            }
            3 -> return SuspendActionLambda(
                target as AddEditSavedLocationViewModel, source as Coordinates,
                payload as Locale, enabled, completion
            )
            else -> {
                val interactionSource = target as c2.k
                val interaction = source as c2.m_2
                val node = payload as w1.h_2
                return SuspendActionLambda(interactionSource, interaction, enabled, node, completion, 4)
            }
        }

// --- v() branches
        when (kind) {
            0 -> {
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jh.s1_2.K(result)
                } else {
                    jh.s1_2.K(result)
                    val animatable = target as u1.c_2
                    // enabled selects the end value: 1 fades in, 0 fades out.
                    val targetValue = if (enabled) 1.0f else 0.0f
                    val spec = source as u1.u0_2
                    // onFinished runs only once the animation has returned, whether it completed
                    // at once or after a resume.
                    label = 1
                    if (u1.c_2.c(animatable, targetValue, spec, this) === suspended) {
                        return suspended
                    }
                }
                (payload as dn.a_2).b()
                return om.z_2.a
            }
            2 -> {
                var holder = source as androidx.compose.runtime.a1_2
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    holder = target as androidx.compose.runtime.a1_2
                    jh.s1_2.K(result)
                    holder.setValue(null)
                } else {
                    jh.s1_2.K(result)
                    // With no held interaction nothing is emitted and the holder is left as it is.
                    val value = holder.getValue() as c2.m_2?
                    if (value != null) {
                        val interactionSource = payload as c2.k?
                        val interaction: c2.j_2 = if (enabled) c2.n_2(value) else c2.l(value)
                        if (interactionSource != null) {
                            // The holder goes into target because locals do not survive
                            // suspension; on resume from state 1 it is read back and cleared.
                            target = holder
                            label = 1
                            if (interactionSource.a(interaction, this) === suspended) {
                                return suspended
                            }
                        }
                        // Without an interaction source the holder is still cleared, with nothing
                        // emitted.
                        holder.setValue(null)
                    }
                }
                return om.z_2.a
            }
            3 -> {
                val viewModel = target as AddEditSavedLocationViewModel
                val liveState = viewModel.state
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                var outcomeValue = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jh.s1_2.K(result)
                } else {
                    jh.s1_2.K(result)
                    val addressLookup = viewModel.addressLookup
                    val coordinates = source as Coordinates
                    val locale = payload as Locale
                    label = 1
                    outcomeValue = (addressLookup.geocoder as Geocoder).reverseGeocode(coordinates, locale, this)
                    if (outcomeValue === suspended) {
                        return suspended
                    }
                }
                val outcome = outcomeValue as Outcome
                // The state is read after the lookup, so the address merges into whatever state is
                // current at that moment.
                val current = liveState.d()
                val currentState: AddEditState? = if (current is AddEditState) current else null
                // If the state is not an AddEditState the lookup result is dropped.
                if (currentState != null) {
                    val succeeded = outcome is Success
                    val isEnabled = this.enabled
                    val addressField: AddressField
                    if (succeeded) {
                        addressField = AddressField(
                            AddressFormatter.format((outcome as Success).value as Address),
                            isEnabled
                        )
                    } else {
                        // Only Success and Failure are handled; any other Outcome throws.
                        if (outcome !is Failure) {
                            throw NoWhenBranchMatchedException()
                        }
                        // A failed lookup shows an empty address rather than keeping the previous
                        // one.
                        addressField = AddressField("", isEnabled)
                    }
                    liveState.j(AddEditState.copy(currentState, null, addressField, 5))
                }
                return om.z_2.a
            }
            else -> {
                val node = payload as w1.h_2
                val interaction = source as c2.m_2
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                val state = label
                // Leaving this block early skips the delay and the emit
                run l2@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            jh.s1_2.K(result)
                            return@l2
                        }
                        jh.s1_2.K(result)
                    } else {
                        jh.s1_2.K(result)
                        // The pause comes before the emit; a resume from state 1 skips straight to
                        // the emit.
                        val delayMillis = w1.z_2.a
                        label = 1
                        if (pn.a0_2.l(delayMillis, this) === suspended) {
                            return suspended
                        }
                    }
                    val interactionSource = target as c2.k
                    label = 2
                    if (interactionSource.a(interaction, this) === suspended) {
                        return suspended
                    }
                }
                // The interaction is stored only after the emit has returned, in M0 when enabled
                // and in I0 otherwise.
                if (enabled) {
                    node.M0 = interaction
                } else {
                    node.I0 = interaction
                }
                return om.z_2.a
            }
        }

// --- constructors of kinds 2, 3 and 0
    /**
     * Kind 2 leaves target null until the body suspends; it is then needed to clear the holder on
     * resume.
     */
    constructor(
        state: androidx.compose.runtime.a1_2,
        enabled: Boolean,
        interactionSource: c2.k?,
        continuation: sm.c_2<Any?>?,
    ) : super(2, continuation) {
        kind = 2
        source = state
        this.enabled = enabled
        payload = interactionSource
    }

    constructor(
        viewModel: AddEditSavedLocationViewModel,
        coordinates: Coordinates,
        locale: Locale,
        enabled: Boolean,
        continuation: sm.c_2<Any?>?,
    ) : super(2, continuation) {
        kind = 3
        target = viewModel
        source = coordinates
        payload = locale
        this.enabled = enabled
    }

    constructor(
        animatable: u1.c_2,
        enabled: Boolean,
        spec: u1.u0_2,
        onFinished: dn.a_2,
        continuation: sm.c_2<Any?>?,
    ) : super(2, continuation) {
        kind = 0
        target = animatable
        this.enabled = enabled
        source = spec
        payload = onFinished
    }
