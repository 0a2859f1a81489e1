/*
 * Firmware info state that holds one error type, printed as Error(errorType=…).
 */
package app.flow4

data class ErrorState(val errorType: ErrorType) : FirmwareInfoState {
    override fun toString(): String = "Error(errorType=$errorType)"
}
