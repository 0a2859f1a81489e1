package attributes

/**
 * A tracker's provisioned state as the server and the database keep it: the raw byte of
 * provisioned_state, sent back unchanged when the tracker's parameters are updated.
 */
data class ProvisionedState(val value: Byte)
