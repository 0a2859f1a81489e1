package request

/** What the add flow saves with a newly paired dalnora on the server: its secret (hex), as the pairing used it. */
class SaveSecretRequest(val secret: String)
