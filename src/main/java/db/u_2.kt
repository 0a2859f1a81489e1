package db

/** One Lottie dynamic property (a key path and the value it sets), of any value type. */
typealias u_2 = com.airbnb.lottie.compose.LottieDynamicProperty<*>
