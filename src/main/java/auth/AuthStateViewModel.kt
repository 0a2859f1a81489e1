package auth

import androidx.lifecycle.i1_2

/** The sign-in state screen's view model (view-model entry 2); it takes no dependencies and holds no state. */
class AuthStateViewModel : i1_2()
