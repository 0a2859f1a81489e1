package signup

/**
 * Where signing up stands, as the sign-up screen shows it (UiHelpers.signUpScreen): Submitting or
 * SignUpLoading show the progress overlay; SignUpError carries the [SignUpError.error] the form
 * shows; SignUpReady is the form waiting for input, SignedUp the account made and signed in.
 */
interface SignUpState

/** The form waits for the user's name, e-mail and password. */
class SignUpReady private constructor() : SignUpState {
    companion object {
        @JvmField
        val INSTANCE = SignUpReady()
    }
}

/** The account is made and its session stored: the onboarding goes on. */
class SignedUp private constructor() : SignUpState {
    companion object {
        @JvmField
        val INSTANCE = SignedUp()
    }
}

/** The form is being sent. */
class Submitting private constructor() : SignUpState {
    companion object {
        @JvmField
        val INSTANCE = Submitting()
    }
}

/** The screen loads what it needs before the form can be used. */
class SignUpLoading private constructor() : SignUpState {
    companion object {
        @JvmField
        val INSTANCE = SignUpLoading()
    }
}

/**
 * Signing up failed with [error]: EmailTaken or InvalidInput, shown under their fields, or
 * NoProblem, a failure of no field, shown as a message.
 */
class SignUpError(@JvmField val error: Any?) : SignUpState

/** The e-mail address already has an account. */
class EmailTaken private constructor() {
    companion object {
        @JvmField
        val INSTANCE = EmailTaken()
    }
}

/** The e-mail address is not valid ([emailInvalid]) or the password too weak ([passwordWeak]). */
class InvalidInput(@JvmField val emailInvalid: Boolean, @JvmField val passwordWeak: Boolean)

/** No field is at fault. */
class NoProblem private constructor() {
    companion object {
        @JvmField
        val INSTANCE = NoProblem()
    }
}
