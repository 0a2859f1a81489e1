/*
 * Runs the age check step. AgeRequirementScreen reads StateViewModel's state and turns
 * WarningAdult or WarningMinor into the matching navigation callback. AgeRequirementContent
 * collects a birth date through a picker and hands it to the view model, whose state drives those
 * callbacks. The date is kept as epoch milliseconds, becomes selectable through the date text and
 * is sent on Continue. setTitleBar navigates to AgeVerificationRoute, and AgeVerificationScreen
 * runs the screen with a caller-supplied composer.
 */
@file:JvmName("BririRenScreens")

package app.mainscreen.state

import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.dalnora.app.R
import app.destination.AgeVerificationRoute
import app.destination.NavigationAction
import androidx.navigation.NavController
import onboarding.OnboardingScreen
import picker.OnboardingPage
import textfield.rememberNameState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Age requirement screen backed by [StateViewModel]; once the view model reports an outcome,
 * the matching callback is invoked.
 */
@Composable
fun AgeRequirementScreen(
    screenTitle: String,
    onContinueClick: NavigationAction?,
    onUnderAgeClick: NavigationAction?,
    onBackClick: () -> Unit
) {
    val viewModel: StateViewModel = hiltViewModel()
    // The content below is drawn for every state, and AuthError adds no side effect.
    when (viewModel.stateStore.collectAsStateWithLifecycle().value) {
        WarningAdult -> {
            // rememberUpdatedState lets the effect, keyed on a constant, call the newest callback
            // without restarting. It runs once each time this branch enters composition.
            val onContinueClick1 = rememberUpdatedState(onContinueClick)
            LaunchedEffect(true) {
                onContinueClick1.value?.invoke()
            }
        }
        WarningMinor -> {
            val onUnderAgeClick1 = rememberUpdatedState(onUnderAgeClick)
            LaunchedEffect(true) {
                onUnderAgeClick1.value?.invoke()
            }
        }
        AuthError -> Unit
    }
    // Button clicks go to the view model rather than to the navigation callbacks, so navigation
    // happens only through the state branches above.
    AgeRequirementContent(
        screenTitle = screenTitle,
        onContinueClick = viewModel::onContinueClick,
        onUnderAgeClicked = viewModel::onUnderAgeClick,
        onBackClick = onBackClick
    )
}

/**
 * Stateless body of the age check. It holds the picker visibility and the chosen date, and reports
 * Continue with that date in milliseconds.
 */
@Composable
fun AgeRequirementContent(
    screenTitle: String,
    onContinueClick: (Long) -> Unit,
    onUnderAgeClicked: () -> Unit,
    onBackClick: () -> Unit
) {
    // rememberSaveable keeps the open picker and the chosen date across recreation. A null date
    // means nothing has been chosen yet.
    val ageConsent = rememberSaveable { mutableStateOf(false) }
    val yearBornState = rememberSaveable { mutableStateOf<Long?>(null) }
    // The locale's preferred date pattern, upper-cased
    val datePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMdd").uppercase(Locale.ROOT)
    val yearBornName = rememberNameState(datePattern)
    val description = listOf(
        stringResource(R.string.BririRen_AgeRequirement_Description_1),
        stringResource(R.string.BririRen_AgeRequirement_Description_2)
    )
    // A picked date closes the picker and is stored, and dismissing closes it without change. The
    // current date is passed back in as the picker's selection.
    if (ageConsent.value) {
        OnboardingPage(
            { selectedDate ->
                ageConsent.value = false
                yearBornState.value = selectedDate
            },
            { ageConsent.value = false },
            null,
            yearBornState.value,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L
        )
    }
    // Continue is enabled only once a date exists, while the under-age button needs no date.
    OnboardingScreen(
        screenTitle = screenTitle,
        icon = {},
        titleText = stringResource(R.string.BririRen_AgeRequirement_ScreenTitle),
        descriptionList = description,
        okButtonTitle = stringResource(R.string.Action_Continue),
        okButtonEnabled = yearBornState.value != null,
        cancelButtonTitle = stringResource(R.string.BririRen_AgeRequirement_Under19_ButtonTitle),
        onBackClick = onBackClick,
        onOkClick = { yearBornState.value?.let(onContinueClick) },
        onCancelClick = onUnderAgeClicked,
        contentModifier = Modifier.fillMaxSize(),
        cancelButtonEnabled = true,
        customContent = {
            BasicText(
                text = yearBornState.value?.let {
                    // Formatting in UTC keeps the shown day from shifting with the device zone.
                    // For example, 0L shows as 01/01/1970 in a US locale, and a null date shows
                    // empty text.
                    SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMdd"), Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }
                        .format(Date(it))
                }.orEmpty(),
                modifier = Modifier.clickable { ageConsent.value = true }
            )
        }
    )
}

/**
 * The navigation builder lambda only calls an empty block, so no options are applied.
 */
fun NavController.setTitleBar(screenTitle: String?) {
    val navOptions: () -> Unit = {}
    navigate(AgeVerificationRoute(screenTitle)) { navOptions() }
}

/**
 * The age check as the onboarding graph's lambdas call it, with their composer and changed flags
 * (the route's title may be null: no title then).
 */
fun AgeVerificationScreen(
    screenTitle: String?,
    onContinueClick: NavigationAction?,
    onUnderAgeClick: NavigationAction?,
    onBackClick: () -> Unit,
    composer: androidx.compose.runtime.s,
    changed: Int,
) {
    // A null route title becomes an empty string.
    val content: @Composable () -> Unit = { AgeRequirementScreen(screenTitle ?: "", onContinueClick, onUnderAgeClick, onBackClick) }
    @Suppress("UNCHECKED_CAST")
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, changed)
}
