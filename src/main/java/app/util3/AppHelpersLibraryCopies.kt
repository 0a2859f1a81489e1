// Copies of library internals that no code of the program calls, moved out of AppHelpers; left out of the build.
// Moved unchanged from app/util3/AppHelpers.kt (companion object): resolveFeatureGroup, CameraX's
// DefaultFeatureGroupResolver; no file calls it.

package app.util3

// Imports these lines used in AppHelpers.kt:
import app.camera.core.CameraInfoInternal
import app.common.EmptySet
import app.coroutines.DispatchAdapter
import app.feature.ResolvedFeatureGroup
import app.feature.UseCaseType
import app.preferences.BasePreferencesStore
import app.resolver.FeatureGroupSupported
import app.resolver.FeatureGroupUnsupported
import app.resolver.FeatureRequirementMissing
import app.resolver.UseCaseUnsupported
import app.util2.SessionConfig
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.ja0
import kotlin.NoWhenBranchMatchedException

        /**
         * Resolves the feature group requested by [sessionConfig] for the camera described by
         * [cameraInfoInternal].
         *
         * @return the resolved group, or `null` if no feature was requested
         * @throws IllegalArgumentException if a use case or the group is not supported, or a
         * feature needs another one that was not added
         */
        fun resolveFeatureGroup(
            sessionConfig: SessionConfig,
            cameraInfoInternal: CameraInfoInternal
        ): ResolvedFeatureGroup? {
            val featureGroupResolver = DispatchAdapter(cameraInfoInternal, 22)
            val requiredFeatures = sessionConfig.requiredFeatures
            val preferredFeatures = sessionConfig.preferredFeatures
            g4_2.x(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " +
                        cameraInfoInternal.getLensFacing()
            )

            // Feature required or preferred?
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                // When no feature is requested, null is returned before any use case is validated.
                return null
            }

            val useCases = sessionConfig.useCases

            // Must have at least 1 feature
            require(!(requiredFeatures.isEmpty() && preferredFeatures.isEmpty())) {
                "Must have at least one required or preferred feature"
            }

            var result: Any? = null

            // Every use case must have a defined type
            for (useCase in useCases) {
                // The first use case whose type is UNDEFINED ends the scan and becomes the error
                // result.
                if (ja0.m(useCase) == UseCaseType.UNDEFINED) {
                    result = UseCaseUnsupported(useCase)
                    break
                }
            }

            // Check required features for missing dependencies
            if (result == null) {
                // A required feature with a missing dependency fails the whole resolution. A
                // preferred one is only dropped further down.
                for (requiredFeature in requiredFeatures) {
                    val errorResult = DispatchAdapter.findMissingDependency(requiredFeature, useCases)
                    if (errorResult != null) {
                        result = errorResult
                        break
                    }
                }
            }

            // Filter out preferred features that are not supported
            if (result == null) {
                val filteredPreferredFeatures: MutableList<BasePreferencesStore> = java.util.ArrayList()

                for (preferredFeature in preferredFeatures) {
                    val errorResult =
                        DispatchAdapter.findMissingDependency(preferredFeature, useCases)
                    if (errorResult != null) {
                        g4_2.x(
                            "DefaultFeatureGroupResolver",
                            "resolveFeatureGroup: filtered out preferred feature due to " +
                                    errorResult
                        )
                    }
                    if (errorResult == null) {
                        filteredPreferredFeatures.add(preferredFeature)
                    }
                }
                g4_2.x(
                    "DefaultFeatureGroupResolver",
                    "resolveFeatureGroup: filteredPreferredFeatures = " + filteredPreferredFeatures
                )

                // Only preferred features whose dependencies are satisfied are passed on.
                result = featureGroupResolver.resolveFeatureGroup(
                    sessionConfig,
                    filteredPreferredFeatures,
                    0,
                    EmptySet.INSTANCE
                )
            }

            // Every failure result becomes an IllegalArgumentException. A result of any other type
            // throws NoWhenBranchMatchedException.
            return when (result) {
                is FeatureGroupSupported -> {
                    val group = result.group
                    g4_2.x("ResolvedFeatureGroup", "resolvedFeatureGroup = " + group)
                    group
                }
                is FeatureGroupUnsupported -> throw IllegalArgumentException("Feature group is not supported")
                is UseCaseUnsupported -> throw IllegalArgumentException(result.useCase.toString() + " is not supported")
                is FeatureRequirementMissing -> throw IllegalArgumentException(
                    result.requiredFeature.toString() + " must be added for " + result.feature
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }
