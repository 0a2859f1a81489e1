/*
 * One address entry; type, such as to, sets its delivery role.
 */
package net.dalnora.app.feedback.mandrill

data class Recipient(
    val email: String,
    val name: String,
    val type: String
)
