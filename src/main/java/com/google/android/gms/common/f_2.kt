package com.google.android.gms.common

/**
 * A view model's hold on a Play Services client: [X] is the client, and the view model clears it
 * (under this holder's lock) when it is cleared.
 */
class f_2(@JvmField var X: Any?)
