/*
 * Creates view models for a requested class in one of three ways chosen by an integer kind: by
 * matching an array of class-keyed initializers, by resolving injected providers and assisted
 * factories from a component graph, or by building a retained-component view model from a Context.
 * The injection path builds a ServiceProvider from the dispatcher's tag, its target and a handle
 * made from the extras. It then looks the class name up in a 74-entry provider map and a two-entry
 * assisted-factory map. The lookup results, checked against a creation callback in the extras,
 * decide how the instance is made, and a closeable is then registered on it.
 */
package app.viewmodel

import access.EntryPointAccess
import android.content.Context
import androidx.appcompat.widget.d0_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.i1_2
import androidx.lifecycle.l1_2
import collections.CollectionChecks
import collections.EntryArrayMap
import app.component.AppComponent
import component.ActivityRetainedComponentImpl as RetainedComponent
import app.component.ServiceProvider
import app.support.TaggedDispatcher
import callbacks.Callback
import inject.InjectedValue
import viewmodel.MainThreadCheckedSet
import injection.ViewModelEntryPoint
import injection.ViewModelKeys
import internals.ViewModelResources
import app.di.ActivityRetainedViewModel
import retained.RetainedComponentEntryPoint
import state.ExtrasHolder
import java.io.Closeable

/**
 * The meaning of payload depends on kind: 0 expects an array of initializers, 1 expects a
 * TaggedDispatcher whose tag is an AppComponent and whose target is a RetainedComponent, and any
 * other value expects a Context. A payload of the wrong type fails with ClassCastException inside
 * b.
 */
class ViewModelFactory(
    @JvmField val payload: Any,
    @JvmField val kind: Int
) : l1_2 {
    /**
     * Initializer arrays always get kind 0, so callers need not pass the discriminator.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(initializers, 0)
    /**
     * The factory holds only payload and kind, so every call re-resolves its initializers or
     * components and builds the result afresh.
     */
    override fun <T : i1_2> b(modelClass: Class<T>, extras: MutableCreationExtras): T {
        return when (kind) {
            0 -> {
                val typedPayload = payload as Array<ViewModelInitializer<*>>
                // Matches the Kotlin class exactly, so a subclass or superclass of modelClass does
                // not match. If there are duplicate entries, the first in array order wins.
                val initializer = typedPayload.find { it.clazz == modelClass.kotlin }

                // A missing initializer and a factory that returns null both end in the same
                // IllegalArgumentException below.
                val viewModel = initializer?.factory?.invoke(extras) as T?

                return viewModel ?: throw IllegalArgumentException(
                    "No initializer set for given class ${modelClass.canonicalName}"
                )
            }
            1 -> {
                // A fresh set is made for each created instance. Its onCleared runs through the
                // closeable registered at the end of this branch.
                val multiViewModelContextHelper = MainThreadCheckedSet()
                // Filled below as alternating key and value slots (key, value, key, value) for the
                // two entries handed to EntryArrayMap.create.
                val assistedEntries = arrayOfNulls<Any>(4)
                assistedEntries[0] = "vs.d"
                val typedPayload = payload as TaggedDispatcher

                val handle = a1_2.c(extras) // SavedStateHandle creation
                val serviceProvider = ServiceProvider(
                    typedPayload.tag as AppComponent,
                    typedPayload.target as RetainedComponent,
                    handle
                )
                // The resolved entry point must itself be a ServiceProvider, and its provider
                // fields populate the class-name map below.
                val appComponent =
                    EntryPointAccess.fromComponent(serviceProvider, ViewModelEntryPoint::class.java) as ServiceProvider

                // View model providers keyed by view model class name
                CollectionChecks.checkExpectedSize(74, "expectedSize")
                val viewModelKeys = d0_2(74)
                viewModelKeys.l("tv.i", appComponent.tvIProvider)
                viewModelKeys.l("net.dalnora.app.ui.savedlocations.addedit.r", appComponent.addEditRProvider)
                viewModelKeys.l("ru.b", appComponent.ruBProvider)
                viewModelKeys.l("zu.b", appComponent.zuBProvider)
                viewModelKeys.l("vv.e", appComponent.vvEProvider)
                viewModelKeys.l("net.dalnora.app.ui.assistant.s", appComponent.assistantSProvider)
                viewModelKeys.l("lu.n", appComponent.luNProvider)
                viewModelKeys.l("tr.e", appComponent.trEProvider)
                viewModelKeys.l("iq.t0", appComponent.iqT0Provider)
                viewModelKeys.l("wq.a", appComponent.wqAProvider)
                viewModelKeys.l("uv.n", appComponent.uvNProvider)
                viewModelKeys.l("qr.j", appComponent.qrJProvider)
                viewModelKeys.l("yt.o0", appComponent.ytO0Provider)
                viewModelKeys.l("xt.n", appComponent.xtNProvider)
                viewModelKeys.l("br.e", appComponent.brEProvider)
                viewModelKeys.l("zv.h", appComponent.zvHProvider)
                viewModelKeys.l("vu.f", appComponent.vuFProvider)
                viewModelKeys.l("yv.k", appComponent.yvKProvider)
                viewModelKeys.l("bw.k", appComponent.bwKProvider)
                viewModelKeys.l("xv.b", appComponent.xvBProvider)
                viewModelKeys.l(
                    "net.dalnora.app.ui.developer.conference.DeveloperConferenceModeViewModel",
                    appComponent.developerConferenceModeProvider
                )
                viewModelKeys.l("at.h0", appComponent.atH0Provider)
                viewModelKeys.l("bt.a", appComponent.btAProvider)
                viewModelKeys.l("ct.a", appComponent.ctAProvider)
                viewModelKeys.l("bu.q", appComponent.buQProvider)
                viewModelKeys.l("js.d", appComponent.jsDProvider)
                viewModelKeys.l("fr.a", appComponent.frAProvider)
                viewModelKeys.l("mq.d", appComponent.mqDProvider)
                viewModelKeys.l("lt.b", appComponent.ltBProvider)
                viewModelKeys.l("nq.a", appComponent.nqAProvider)
                viewModelKeys.l("mt.h", appComponent.mtHProvider)
                viewModelKeys.l("ss.a", appComponent.ssAProvider)
                viewModelKeys.l("cu.u", appComponent.cuUProvider)
                viewModelKeys.l("gu.c", appComponent.guCProvider)
                viewModelKeys.l("zt.c", appComponent.ztCProvider)
                viewModelKeys.l("yu.o", appComponent.yuOProvider)
                viewModelKeys.l("rt.e0", appComponent.rtE0Provider)
                viewModelKeys.l("fu.l", appComponent.fuLProvider)
                viewModelKeys.l("qt.g", appComponent.qtGProvider)
                viewModelKeys.l("ju.l", appComponent.juLProvider)
                viewModelKeys.l("du.e", appComponent.duEProvider)
                viewModelKeys.l("gv.h", appComponent.gvHProvider)
                viewModelKeys.l("pq.j", appComponent.pqJProvider)
                viewModelKeys.l("ir.c", appComponent.irCProvider)
                viewModelKeys.l("cw.e", appComponent.cwEProvider)
                viewModelKeys.l("jr.b", appComponent.jrBProvider)
                viewModelKeys.l("cv.g", appComponent.cvGProvider)
                viewModelKeys.l("kr.e", appComponent.krEProvider)
                viewModelKeys.l("fw.n", appComponent.fwNProvider)
                viewModelKeys.l("rq.a", appComponent.rqAProvider)
                viewModelKeys.l("dv.i", appComponent.dvIProvider)
                viewModelKeys.l("sq.d", appComponent.sqDProvider)
                viewModelKeys.l("iv.d", appComponent.ivDProvider)
                viewModelKeys.l("vq.m", appComponent.vqMProvider)
                viewModelKeys.l("uq.b", appComponent.uqBProvider)
                viewModelKeys.l("kv.f", appComponent.kvFProvider)
                viewModelKeys.l("jv.c0", appComponent.jvC0Provider)
                viewModelKeys.l("jv.h0", appComponent.jvH0Provider)
                viewModelKeys.l("nv.k", appComponent.nvKProvider)
                viewModelKeys.l("lv.h", appComponent.lvHProvider)
                viewModelKeys.l("net.dalnora.app.ui.savedlocations.addedit.q0", appComponent.addEditQ0Provider)
                viewModelKeys.l("lr.x", appComponent.lrXProvider)
                viewModelKeys.l("ow.k", appComponent.owKProvider)
                viewModelKeys.l("ev.c", appComponent.evCProvider)
                viewModelKeys.l("xq.c", appComponent.xqCProvider)
                viewModelKeys.l("qv.f", appComponent.qvFProvider)
                viewModelKeys.l("pv.k", appComponent.pvKProvider)
                viewModelKeys.l("jt.l", appComponent.jtLProvider)
                viewModelKeys.l("ar.c", appComponent.arCProvider)
                viewModelKeys.l("fw.w", appComponent.fwWProvider)
                viewModelKeys.l("rt.f0", appComponent.rtF0Provider)
                viewModelKeys.l("ew.g", appComponent.ewGProvider)
                viewModelKeys.l("fw.d0", appComponent.fwD0Provider)
                viewModelKeys.l("qw.c", appComponent.qwCProvider)
                // Keys are Class.getName strings, so a nested class is looked up by its binary
                // name with '$'. A class that is not listed yields null here, and the error is
                // raised only after the assisted lookup.
                val viewModelProvider = viewModelKeys.d().get(modelClass.name) as InjectedValue<*>?

                val viewModelExtraCallback = extras.extras[ViewModelKeys.creationCallbackKey] as Callback?

                // Assisted factories keyed by view model class name
                val assistedComponent =
                    EntryPointAccess.fromComponent(serviceProvider, ViewModelEntryPoint::class.java) as ServiceProvider
                // The entry point is resolved a second time from the same ServiceProvider. Both
                // assisted factories are fetched on every call, whichever class is requested.
                val vsFactory = assistedComponent.vsDProvider.get()
                assistedEntries[1] = vsFactory
                assistedEntries[2] = "qs.d"
                val qsFactory = assistedComponent.qsDProvider.get()
                assistedEntries[3] = qsFactory
                // Each key and value pair is passed to checkEntry before the map is built from
                // assistedEntries.
                CollectionChecks.checkEntry("vs.d", vsFactory)
                CollectionChecks.checkEntry("qs.d", qsFactory)
                // For example, for a class named qs.d this yields qsFactory, while the provider
                // map has no qs.d key, so the else branch below runs and requires a creation
                // callback.
                val assistedFactory = EntryArrayMap.create(2, assistedEntries, null).get(modelClass.name)

                val viewModel: i1_2
                // The four checks enforce one rule: a class with an assisted factory needs a
                // callback and no plain provider, and a class without one needs a plain provider
                // and no callback.
                if (assistedFactory == null) {
                    // The callback is read straight from the extras map, so an absent key reads as
                    // null. With no assisted factory, its presence is an error even when a plain
                    // provider exists.
                    if (viewModelExtraCallback != null) {
                        throw IllegalStateException(
                            io.realm.internal.s.l(
                                modelClass,
                                StringBuilder("Found creation callback but class "),
                                " does not have an assisted factory specified in @HiltViewModel."
                            )
                        )
                    }
                    if (viewModelProvider == null) {
                        throw IllegalStateException(
                            io.realm.internal.s.l(
                                modelClass,
                                StringBuilder("Expected the @HiltViewModel-annotated class "),
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                            )
                        )
                    }
                    // On the plain path, the provider's get supplies the instance directly.
                    viewModel = viewModelProvider.get() as i1_2
                } else {
                    if (viewModelProvider != null) {
                        // Registration in both maps throws AssertionError, rather than the
                        // IllegalStateException used for the other three mismatches.
                        throw AssertionError(
                            io.realm.internal.s.l(
                                modelClass,
                                StringBuilder("Found the @HiltViewModel-annotated class "),
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                            )
                        )
                    }
                    if (viewModelExtraCallback == null) {
                        throw IllegalStateException(
                            io.realm.internal.s.l(
                                modelClass,
                                StringBuilder("Found @HiltViewModel-annotated class "),
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                            )
                        )
                    }
                    // On the assisted path, the callback receives the factory and its return value
                    // is cast, so a result of the wrong type fails here with ClassCastException.
                    viewModel = viewModelExtraCallback.invoke(assistedFactory) as i1_2
                }

                // Wrapping onCleared in a Closeable lets the set be cleared by the same close
                // mechanism as the instance's other registered resources.
                val closeable = Closeable { multiViewModelContextHelper.onCleared() }
                val resources = viewModel.X
                // When X is null, the closeable is neither registered nor closed.
                if (resources != null) {
                    // Close right away when the view model is already cleared
                    if (resources.cleared) {
                        ViewModelResources.close(closeable)
                    } else {
                        // The add is serialized with any other code that synchronizes on
                        // resources.lock.
                        synchronized(resources.lock) {
                            resources.closeables.add(closeable)
                        }
                    }
                }

                // This is an unchecked cast; because of erasure, a mismatch with T only surfaces
                // where the caller uses the result.
                return viewModel as T
            }
            else -> {
                // The extras are wrapped once per call, and the byte argument here is always 0.
                val extrasHolder = ExtrasHolder(extras, 0.toByte())
                val context = payload as Context

                // The result must be an AppComponent, whose singletonComponent seeds the new
                // RetainedComponent.
                val appEntryPoint = com.bumptech.glide.c_2.k(
                    context,
                    RetainedComponentEntryPoint::class.java
                ) as AppComponent

                // A new retained component is made on each call, so two instances created through
                // this branch do not share one.
                val activityRetainedComponent =
                    RetainedComponent(appEntryPoint.singletonComponent)

                // This becomes the value of the when expression, and its unchecked cast to T
                // behaves under erasure as in kind 1.
                ActivityRetainedViewModel(
                    activityRetainedComponent,
                    extrasHolder
                ) as T
            }
        }
    }
}
