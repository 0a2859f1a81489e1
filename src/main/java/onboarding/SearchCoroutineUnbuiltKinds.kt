// Kinds of SearchCoroutine that no file constructs, moved out unchanged so the rest can build; left out of the build.
// (SearchCoroutine is built only as SearchCoroutine(viewModel, null, 0|1): onboarding/SharingViewModel.java and
// sharing/route/SharingDetailViewModel.kt. The two constructors below are called by no file.)
package onboarding

import android.os.Build
import app.devices.DalnoraRepositoryAlias
import app.flow.MappingFlow
import app.flow.operator.LocationCollector
import app.flow.operator.OperatorFlow
import app.location.LocationTracker
import app.location.accuracy.LocationAccuracy
import app.location.handler.LocationFlowHandler
import app.location.updates.LocationUpdatesProducer
import app.unpair.UnpairController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

// Constructors of class SearchCoroutine (stood after the (viewModel, completion, variant) constructor):
    constructor(delayTime: Duration, dalnoraRepository: DalnoraRepositoryAlias, unpairController: UnpairController) :
        this(2, unpairController, dalnoraRepository, delayTime)

    constructor(locationTracker: LocationTracker, interval: Duration, accuracy: LocationAccuracy) :
        this(3, accuracy, locationTracker, interval)

// Branches of SearchCoroutine.invoke's `when (this.variant)` (stood after `1 -> { ... }`):
            2 -> {
                // The unpair request is posted only after the given delay has passed.
                delay(this.interval)
                val dalnoraRepository = this.receiver as DalnoraRepositoryAlias
                dalnoraRepository.unpairRequest.setValue(this.target as UnpairController)
            }

            else -> {
                val locationTracker = this.receiver as LocationTracker
                val accuracy = this.target as LocationAccuracy
                val locationSource = locationTracker.locationSource
                val services = locationSource.services
                val context = services.context

                if (Logger.isLoggable(3)) {
                    Logger.log(
                        3,
                        "Requesting location updates with interval ${this.interval} and accuracy $accuracy.",
                        null,
                    )
                }

                val hasPermission = com.bumptech.glide.d_2.x(context)
                var locations: Flow<Any?> = emptyFlow()
                val permissionsGranted = if (hasPermission) {
                    val permissions = services.permissions
                    // On API 29 and later, unless permissions are foregroundOnly, a second check
                    // against appContext must also pass.
                    if (!permissions.foregroundOnly && Build.VERSION.SDK_INT >= 29) {
                        com.bumptech.glide.d_2.u(permissions.appContext)
                    } else {
                        true
                    }
                } else {
                    false
                }

                // If any check fails, locations stays an empty flow and no updates are requested,
                // but the collector below is still attached.
                if (permissionsGranted) {
                    if (com.google.android.gms.common.c_2.f.b(context, com.google.android.gms.common.d_2.a) == 0) {
                        val locationClient = services.locationClient
                        // Location request priority for each accuracy level.
                        val priority = when (accuracy.ordinal) {
                            // Priorities follow the declaration order of LocationAccuracy, so
                            // reordering its constants changes the requested priority.
                            0 -> 100
                            1 -> 102
                            2 -> 104
                            3 -> 105
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A slow collector sees at most the three newest buffered locations. Older
                        // ones are dropped instead of suspending the producer.
                        locations = MappingFlow(
                            callbackFlow(LocationUpdatesProducer(priority, this.interval, locationClient))
                                .buffer(3, BufferOverflow.DROP_OLDEST),
                            12,
                        )
                    }
                } else if (Logger.isLoggable(6)) {
                    Logger.log(6, "Location updates requested, but (some) permissions are not granted.", null)
                }

                OperatorFlow(12, locations, LocationFlowHandler(locationSource, 15))
                    .collect(LocationCollector(18, accuracy, locationTracker))
            }
