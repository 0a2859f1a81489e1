package app.changefield

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.protobuf.j1_2
import androidx.fragment.app.s
import androidx.fragment.app.t0_2
import androidx.lifecycle.l1_2
import component.FragmentComponentImpl
import app.screens.ScreenLambdas
import com.google.android.gms.internal.measurement.g4_2
import app.di.FragmentComponentManager as g_2
import app.di.FragmentContextWrapper as k
import app.compat2.ViewModelFactoryHelpers as s1_2
import app.lazy.o_2
import t4.r1_2

class ChangeFieldFragment : s(), gk.c_2 {
  lateinit var screenViewTracker: t0_2

  var componentContext: k? = null

  @Volatile
  var componentManager: g_2? = null

  var disableGetContextFix: Boolean = false

  val componentManagerLock: Any = Any()

  var injected: Boolean = false

  val requestKey: o_2 = j1_2.B(ArgumentProvider(this, 0)::b)

  val title: o_2 = j1_2.B(ArgumentProvider(this, 1)::b)

  val initialValue: o_2 = j1_2.B(ArgumentProvider(this, 2)::b)

  override fun F(activity: Activity) {
    L0 = true
    val context = componentContext
    // The condition is false only when a context was already wrapped and it unwraps to a different
    // activity than this one.
    ra.g_2.y(
      context == null || g_2.unwrapContext(context) === activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
    )
    initializeComponentContext()
    // The injected flag keeps the tracker lookup from running twice when both F and G run.
    if (!injected) {
      injected = true
      screenViewTracker = (c() as FragmentComponentImpl).singletonComponent.screenViewTracker()
    }
  }

  override fun G(context: Context) {
    super.G(context)
    initializeComponentContext()
    if (!injected) {
      injected = true
      screenViewTracker = (c() as FragmentComponentImpl).singletonComponent.screenViewTracker()
    }
  }

  override fun I(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    screenViewTracker.a(this, "ChangeField")
    val view = ComposeView(Z())
    view.setViewCompositionStrategy(r1_2.Y)
    val content = ScreenLambdas(this, 5)
    view.setContent(l3.d_2(-190330024, true, content))
    return view
  }

  override fun M(bundle: Bundle?): LayoutInflater {
    val inflater = super.M(bundle)
    // Cloning the inflater with k makes every view inflated for this fragment see the wrapped
    // context instead of the raw host.
    return inflater.cloneInContext(k(inflater, this))
  }

  override fun c(): Any {
    // This is double-checked locking. The field is @Volatile, so the unlocked read sees a finished
    // manager, and the lock stops two threads from each building one.
    if (componentManager == null) {
      val lock = componentManagerLock
      synchronized(lock) {
        if (componentManager == null) {
          componentManager = g_2(this)
        }
      }
    }
    return componentManager!!.getValue()
  }

  override fun d(): l1_2 {
    return s1_2.createFragmentViewModelFactory(this, super.d())
  }

  fun initializeComponentContext() {
    if (componentContext == null) {
      // The raw host context is wrapped only on the first call. Later calls reuse
      // componentContext, so every caller shares one wrapper.
      val context = super.r()
      componentContext = k(context, this)
      disableGetContextFix = g4_2.L(super.r())
    }
  }

  // Hands out the wrapped context, or none while detached unless the context fix is disabled.
  override fun r(): Context? {
    if (super.r() == null && !disableGetContextFix) {
      return null
    }
    // This step covers calls to r that arrive before F or G has wrapped the context.
    initializeComponentContext()
    return componentContext
  }
}
