@file:JvmName("DalnoraUiUtilsKt")

package app.ui.util

import app.permissions.GrantedPermissionStatus
import app.permissions.PermissionState

/** True when every permission of the map is granted, so there is nothing left to request. */
fun hasValuesOtherThanDefault(states: Map<String, PermissionState>): Boolean =
    states.isNotEmpty() && states.values.all { it is GrantedPermissionStatus }
