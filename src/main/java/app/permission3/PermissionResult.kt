package app.permission3

/**
 * Outcome of a runtime permission request: PermissionGranted when every requested permission was
 * granted, PermissionDenied when all were denied and none asks for a rationale (the user chose not
 * to be asked again), and ShowRationale with the denied permissions that ask for one otherwise.
 */
abstract class PermissionResult
