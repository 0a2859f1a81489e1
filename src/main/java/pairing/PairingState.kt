package pairing

/**
 * A state of the add-a-tracker flow (searching, found, pairing, paired, failed, ...). The pairing
 * view model receives these one by one and maps each to what the screen shows.
 */
interface PairingState
