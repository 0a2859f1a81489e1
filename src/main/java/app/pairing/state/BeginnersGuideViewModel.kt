/*
 * Declares BeginnersGuideViewModel, whose constructor keeps a request factory and a dispatch
 * handler as public properties.
 */
package app.pairing.state

import androidx.lifecycle.i1_2

import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory

import layout.DispatchHandler

class BeginnersGuideViewModel(
    val dependency: DalnoraRequestFactory,
    val addAppEvent: DispatchHandler,
) : i1_2()
