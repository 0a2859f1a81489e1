/*
 * Holds the four values the settings screen renders once loading finishes and passes them on as a
 * UiEvent; equals and hashCode use exactly these four fields in the same order, so equal events
 * hash alike.
 */
package app.events2

data class LoadedState(
    val currentUserName: String,
    val currentUserEmail: String,
    val isRenewalForDalnoraAvailable: Boolean,
    val shouldShowFindThisDeviceResolution: Boolean
) : UiEvent {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is LoadedState) {
            return false
        }
        if (currentUserName != obj.currentUserName) {
            return false
        }
        if (currentUserEmail != obj.currentUserEmail) {
            return false
        }
        if (this.isRenewalForDalnoraAvailable != obj.isRenewalForDalnoraAvailable) {
            return false
        }
        return this.shouldShowFindThisDeviceResolution == obj.shouldShowFindThisDeviceResolution
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold with silent Int overflow; each Boolean adds 1231 when true
        // and 1237 when false at its step.
        var result = currentUserName.hashCode() * 31 + currentUserEmail.hashCode()
        result = result * 31 + isRenewalForDalnoraAvailable.hashCode()
        return result * 31 + shouldShowFindThisDeviceResolution.hashCode()
    }

    override fun toString(): String {
        // Output begins with "Loaded(", not the class name, so logs show Loaded(...).
        val sb = StringBuilder("Loaded(currentUserName=")
        sb.append(currentUserName)
        sb.append(", currentUserEmail=")
        sb.append(currentUserEmail)
        sb.append(", isRenewalForDalnoraAvailable=")
        sb.append(this.isRenewalForDalnoraAvailable)
        sb.append(", shouldShowFindThisDeviceResolution=")
        sb.append(this.shouldShowFindThisDeviceResolution)
        sb.append(")")
        return sb.toString()
    }
}
