package app.mainscreen.state

import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test

class StateViewModelTest {

    private fun millis(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun ageGateCountsWholeYearsFromNineteenAndUnderAgeIsMinor() {
        val viewModel = StateViewModel()
        assertEquals(AuthError, viewModel.stateStore.value)

        viewModel.onContinueClick(millis(LocalDate.now().minusYears(19)))
        assertEquals(WarningAdult, viewModel.stateStore.value)

        viewModel.onContinueClick(millis(LocalDate.now().minusYears(19).plusDays(1)))
        assertEquals(WarningMinor, viewModel.stateStore.value)

        viewModel.onContinueClick(millis(LocalDate.now().minusYears(40)))
        viewModel.onUnderAgeClick()
        assertEquals(WarningMinor, viewModel.stateStore.value)
    }
}
