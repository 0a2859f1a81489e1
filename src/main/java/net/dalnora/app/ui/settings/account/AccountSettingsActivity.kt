/*
 * Account settings screen that opens a dialog for sign-out, name change or account deletion and
 * reacts to each dialog's fragment result. Name and deletion answers go to the view model. A
 * sign-out, or a deletion the view model reports as done, ends in leaveForOnboarding, which waits
 * for the session store to leave the assigned state, then opens onboarding and closes the
 * signed-in activities. Fields are injected inside super.onCreate, so onCreate's body runs after
 * them.
 */
package net.dalnora.app.ui.settings.account

import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.t0_2
import app.binding.AccountSettingsBinding
import app.window.WindowUtils
import net.dalnora.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.dalnora.DalnoraUi
import javax.inject.Inject
import app.transition.BaseActivity
import accountsettings.AccountSettingsViewModel
import account.AccountState
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.dalnora.app.ui.onboarding.OnboardingActivity
import events.UserLoggedOutEvent

@AndroidEntryPoint
class AccountSettingsActivity : BaseActivity(), GeneratedComponentOwner {
	/**
	 * Created at most once by generatedComponent's double-checked lock; volatile makes the written
	 * value visible to threads that read it outside the lock.
	 */
	@Volatile
	private var componentManager: ComponentManager? = null
	private val lock = Any()
	/**
	 * Keeps the injection to one run per instance; it is checked again inside the lock in case two
	 * callers pass the outer check.
	 */
	private var injected = false

	/** The fields are injected when a context is first available, during super.onCreate. */
	init {
		addOnContextAvailableListener {
			if (!injected) {
				synchronized(lock) {
					if (!injected) {
						((application as MainApplication).component as AppComponent).injectAccountSettingsActivity(this)
						injected = true
					}
				}
			}
		}
	}

	/**
	 * Every viewModels() delegate in this activity gets its factory from this getter, which wraps
	 * the default one.
	 */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

	override fun generatedComponent(): Any {
		if (componentManager == null) {
			synchronized(lock) {
				if (componentManager == null) componentManager = ComponentManager(this)
			}
		}
		return componentManager!!.component()
	}

	@Inject
	lateinit var screenViewTracker: t0_2

	private val viewModel: AccountSettingsViewModel by viewModels()
	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		AccountSettingsBinding.inflate(layoutInflater)
	}

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setContentView(binding.rootLayout)
		binding.toolbar.inflateMenu(R.menu.menu_account_settings)
		screenViewTracker.a(this, "AccountSettings")
		setUpNavigationAsBack()

		WindowUtils.attachInsetsListener(binding.toolbar) { view, insets ->
			view.updatePadding(top = insets.top)
		}
		WindowUtils.attachInsetsListener(binding.contentLayout) { view, insets ->
			view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
				bottomMargin = insets.bottom
			}
		}

		binding.run {
			logoutButton.setOnClickListener {
				LogoutDialogFragment().show(supportFragmentManager, null)
			}
			changeNameButton.setOnClickListener {
				ChangeNameDialogFragment().show(supportFragmentManager, null)
			}
			deleteAccountButton.setOnClickListener {
				DeleteAccountDialogFragment().show(supportFragmentManager, null)
			}

			// While loading, the delete button is disabled, so a second deletion cannot be started
			// from it before the first finishes.
			viewModel.viewState.observe(this@AccountSettingsActivity) { state ->
				deleteAccountButton.isEnabled = !state.isLoading
			}

			viewModel.viewEvent.observe(this@AccountSettingsActivity) { messageRes ->
				DalnoraUi.makeSnackbar(rootLayout, messageRes).show()
			}
		}

		supportFragmentManager.setFragmentResultListener(
			"logout_dialog",
			this
		) { _, _ ->
			// The program's sign-out (AccountSettingsResultListener's log out, whose other branches this screen has not):
			// the session ends, the logged-out event is posted, then AppDirector.logout with the account's provider.
			val account = viewModel.accountLiveData.d() ?: return@setFragmentResultListener
			val userManager = screenViewLogger.appComponents
			userManager.deleteSession()
			userManager.eventBus.post(UserLoggedOutEvent())
			screenViewLogger.logout(account.authProviderType)
			leaveForOnboarding()
		}

		// A deletion the server accepted ends the session as a sign-out does; a refused one keeps it.
		viewModel.deleteAccountState.observe(this) { deleted ->
			if (deleted) leaveForOnboarding()
		}

		// The cast fails if the dialog's bundle lacks a name string, so that dialog has to set
		// ARGS_NAME_KEY.
		supportFragmentManager.setFragmentResultListener(
			"change_name_dialog_req_key",
			this
		) { _, bundle ->
			viewModel.changeName(bundle[ChangeNameDialogFragment.ARGS_NAME_KEY] as String)
		}

		supportFragmentManager.setFragmentResultListener(
			"delete_account_dialog_key",
			this
		) { _, bundle ->
			if (bundle[DeleteAccountDialogFragment.DELETE_ACCOUNT_KEY] as Boolean) {
				viewModel.deleteAccount()
			}
		}

		binding.toolbar.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
	}

	/** Once signed out, onboarding opens in place of the signed-in screens (as the screen's other version does). */
	private fun leaveForOnboarding() {
		// Bound to lifecycleScope: if the activity is destroyed before the state changes, the wait
		// is cancelled and onboarding never opens.
		lifecycleScope.launch {
			// first suspends until accountState emits something other than Assigned, so onboarding
			// opens only after the session has ended.
			viewModel.sessionStore.accountState.first { it != AccountState.Assigned }
			startActivityWithTransition(2, Intent(this@AccountSettingsActivity, OnboardingActivity::class.java).putExtra("extra_expired", false))
			// finishAffinity closes this activity and those below it with the same affinity, so
			// back cannot return to signed-in screens.
			finishAffinity()
		}
	}
}
