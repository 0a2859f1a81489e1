/*
 * Returns one fragment value per index: index 0 gives the arg_request_key string (throws if
 * absent), 1 gives the arg_title int, 2 gives arg_initial_value (defaulting to empty), and any
 * other index dismisses r1 and returns z_2.a.
 */
package app.changefield

import om.z_2

internal class ArgumentProvider(private val owner: ChangeFieldFragment, private val index: Int) : dn.a_2 {
  override fun b(): Any = when (index) {
    0 -> owner.Y().getString("arg_request_key")!!
    1 -> owner.Y().getInt("arg_title")
    2 -> owner.Y().getString("arg_initial_value", "")
    3 -> {
      owner.r1?.dismiss()
      z_2.a
    }
    else -> {
      owner.r1?.dismiss()
      z_2.a
    }
  }
}
