@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Display and accessibility traits of the phone, sent in UpdateGarleMexRequest.traits. All eight
 * values are required on the wire; font_scale is the only Double.
 */
@Serializable(with = TraitsParametersSerializer::class)
class TraitsParameters {
    companion object {
        fun serializer(): KSerializer<TraitsParameters> = TraitsParametersSerializer
    }

    val fontScale: Double
    val darkMode: Int
    val density: Int
    val spokenFeedback: Int
    val visualFeedback: Int
    val brailleFeedback: Int
    val audioFeedback: Int
    val hapticFeedback: Int

    constructor(
        fontScale: Double,
        darkMode: Int,
        density: Int,
        spokenFeedback: Int,
        visualFeedback: Int,
        brailleFeedback: Int,
        audioFeedback: Int,
        hapticFeedback: Int,
    ) {
        this.fontScale = fontScale
        this.darkMode = darkMode
        this.density = density
        this.spokenFeedback = spokenFeedback
        this.visualFeedback = visualFeedback
        this.brailleFeedback = brailleFeedback
        this.audioFeedback = audioFeedback
        this.hapticFeedback = hapticFeedback
    }

    /**
     * Deserialization path: bits 0 to 7 of seen mark font_scale through haptic_feedback, and every
     * one of them must be set.
     */
    constructor(
        seen: Int,
        fontScale: Double,
        darkMode: Int,
        density: Int,
        spokenFeedback: Int,
        visualFeedback: Int,
        brailleFeedback: Int,
        audioFeedback: Int,
        hapticFeedback: Int,
    ) {
        if (255 != (seen and 255)) {
            throwMissingFieldException(seen, 255, TraitsParametersSerializer.descriptor)
        }
        this.fontScale = fontScale
        this.darkMode = darkMode
        this.density = density
        this.spokenFeedback = spokenFeedback
        this.visualFeedback = visualFeedback
        this.brailleFeedback = brailleFeedback
        this.audioFeedback = audioFeedback
        this.hapticFeedback = hapticFeedback
    }
}
