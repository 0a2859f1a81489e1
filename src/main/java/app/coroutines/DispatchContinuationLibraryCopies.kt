// Copies of library internals that no code of the program calls, moved out of DispatchContinuation; left out of the build.
// Moved unchanged from app/coroutines/DispatchContinuation.kt (session 5, K7): the branches of `when (id)` in
// DispatchContinuation.invoke for ids 0-2 (Compose foundation gesture/scroll callbacks), 3 (androidx.credentials
// ResponseUtils), 4-12 (WorkManager's Room DAOs: insert adapters, workspec state/output updates), 13-18 (Compose
// lazy-layout, saveable registry, composition, Recomposer shutdown, LiveData distinct emit), 21 (Material3 DatePicker
// state), 22 (Material3 RadioButton drawing), 25 (Material3 tooltip), 26 (slider thumb scale), 27-28 (Compose
// border drawWithCache), and the secondary constructor that only builds id 26.
// Only two files construct DispatchContinuation: androidx/compose/foundation/lazy/layout/d_2.java (id 13), which only
// e_2.create builds, and no file constructs e_2; and app/coroutines/LambdaAdapter.kt kind 5 (id 17), but files construct
// LambdaAdapter only with kind 27. So no id here is reached; the real libraries (Compose, Material3, WorkManager,
// Credentials, Lifecycle) do this work.

package app.coroutines

// Imports these lines used in DispatchContinuation.kt:
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.ResponseUtils
import animation.AnimatedValueState
import app.ui.func.UnaryFunction
import concurrent.Launcher
import concurrent.TaskScope
import credentials.CredentialResultCallback
import dbutil.SqlHelpers
import drawcache.DrawCacheScope
import drawing.DrawArea
import drawing.FillStyle
import drawing.StrokeStyle
import errors.ErrorUtils
import geometry.PackedOffset
import geometry.PackedSize
import graphics.OutlineShape
import graphics.PackedColor
import graphics.ShapeOutline
import input.InputEvent
import material.BorderBrushHolder
import material.DatePickerModel
import material.DateSelectionRule
import material.IndicatorDefaults
import material.ThumbStyle
import material.TooltipStateHolder
import observers.ValueObserver
import prefetch.PrefetchRequest
import ranges.YearSpan
import saveable.StateRegistryHolder
import saveable.StateRegistryParent
import semantics.IndexedCallback
import sqlite.DbConnection
import storage.StoredPreference
import storage.StoredPreferenceDao
import storage.SystemIdEntry
import storage.SystemIdEntryDao
import storage.TaskDependency
import storage.TaskDependencyDao
import storage.TaskName
import storage.TaskNameDao
import storage.TaskProgress
import storage.TaskProgressDao
import storage.TaskSpec
import storage.TaskSpecDao
import storage.TaskTag
import storage.TaskTagDao
import tokens.CircularTokens
import units.DpValue
import work.TaskData
import work.TaskState
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

    0 -> {
      val node = owner as GestureNode
      val entry = arg as TrackedEntry
      // The throwable is only type-checked, so the entry is unregistered whether or not the work
      // failed.
      value as Throwable?
      node.registry.unregister(entry)
      Unit
    }
    1 -> {
      val scope = owner as ScrollDeltaScope
      val logic = arg as DraggableScrollLogic
      val event = value as DragDeltaEvent
      // An inverted event flips the sign of the delta before it is dispatched.
      val sign = if (event.invert) -1.0f else 1.0f
      val delta = event.delta
      scope.dispatchScroll(
        1,
        PackedOffset.times(
          if (logic.axis == ScrollAxis.Horizontal) PackedOffset.copyWith(0.0f, 1, delta) else PackedOffset.copyWith(0.0f, 2, delta),
          sign,
        ),
      )
      Unit
    }
    2 -> {
      val accumulator = owner as DeltaAccumulator
      val callback = arg as UnaryFunction<Any?, Any?>
      value as Long
      // The pending amount is read and zeroed before the callback runs, so anything added during
      // the callback is kept for the next call and not sent twice.
      val pending = accumulator.pending
      accumulator.pending = 0.0f
      callback.invoke(pending)
      Unit
    }
    3 -> ResponseUtils.Companion.`$r8$lambda$2hPUcRRLnLX8WPITG566SK6PERA`(
      owner as Executor,
      arg as CredentialResultCallback,
      value as GetCredentialException,
    )
    4 -> {
      // Ids 4 to 8, 10 and 12 all insert arg through owner's insert adapter on the connection
      // passed as value.
      val dao = owner as TaskDependencyDao
      val record = arg as TaskDependency
      val connection = value as DbConnection
      dao.insertAdapter.insert(connection, record)
      Unit
    }
    5 -> {
      val dao = owner as StoredPreferenceDao
      val record = arg as StoredPreference
      val connection = value as DbConnection
      dao.insertAdapter.insert(connection, record)
      Unit
    }
    6 -> {
      val dao = owner as SystemIdEntryDao
      val record = arg as SystemIdEntry
      val connection = value as DbConnection
      dao.insertAdapter.insert(connection, record)
      Unit
    }
    7 -> {
      val dao = owner as TaskNameDao
      val record = arg as TaskName
      val connection = value as DbConnection
      dao.insertAdapter.insert(connection, record)
      Unit
    }
    8 -> {
      val dao = owner as TaskProgressDao
      val record = arg as TaskProgress
      val connection = value as DbConnection
      dao.insertAdapter.insert(connection, record)
      Unit
    }
    9 -> {
      val state = owner as TaskState
      val specId = arg as String
      val connection = value as DbConnection
      // Returns the number of changed rows, so 0 means no spec had that id.
      val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
      // The statement is closed in finally, so it is released even when binding or stepping
      // throws.
      val changed = try {
        statement.bindLong(1, com.bumptech.glide.c_2.C(state).toLong())
        statement.bindText(2, specId)
        statement.step()
        SqlHelpers.countChanges(connection)
      } finally {
        statement.close()
      }
      changed
    }
    10 -> {
      val dao = owner as TaskSpecDao
      val record = arg as TaskSpec
      val connection = value as DbConnection
      dao.insertAdapter.insert(connection, record)
      Unit
    }
    11 -> {
      val output = owner as TaskData
      val specId = arg as String
      val connection = value as DbConnection
      val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
      try {
        val emptyData = TaskData.empty
        statement.bindBlob(1, com.google.android.play.core.appupdate.b_2.C0(output))
        statement.bindText(2, specId)
        statement.step()
      } finally {
        statement.close()
      }
      Unit
    }
    12 -> {
      val dao = owner as TaskTagDao
      val record = arg as TaskTag
      val connection = value as DbConnection
      dao.insertAdapter.insert(connection, record)
      Unit
    }
    13 -> {
      val node = owner as androidx.compose.foundation.lazy.layout.d_2
      val state = arg as androidx.compose.foundation.lazy.layout.e_2
      value as PrefetchRequest?
      val result = Unit
      // Cancels the outstanding handle, then completes the waiting signal with Unit. Both fields
      // are cleared, so a repeated call does nothing more.
      val handle = node.v0
      handle?.cancel()
      node.v0 = null
      val signal = state.Y
      signal?.complete(result)
      state.Y = null
      result
    }
    14 -> {
      val holder = owner as androidx.compose.foundation.lazy.layout.f1_2
      val key = arg
      value as androidx.compose.runtime.j0?
      holder.Z.i(key)
      androidx.compose.foundation.lazy.layout.e1_2(0, holder, key)
    }
    15 -> {
      val registry = owner as StateRegistryHolder
      val parent = arg as StateRegistryParent
      val restored = value as Map<*, *>?
      androidx.compose.foundation.lazy.layout.f1_2(registry, restored, parent)
    }
    16 -> {
      val composition = owner as androidx.compose.runtime.z_2
      val observer = arg as ValueObserver?
      composition.A(value)
      observer?.onValue(value)
      Unit
    }
    17 -> {
      val recomposer = owner as androidx.compose.runtime.b2_2
      var cause = arg as Throwable?
      var closeCause = value as Throwable?
      synchronized(recomposer.c) {
        if (cause != null) {
          if (closeCause != null) {
            // A cancellation is not kept as a suppressed cause.
            if (closeCause is CancellationException) {
              closeCause = null
            }
            if (closeCause != null) {
              ErrorUtils.attachSuppressed(cause, closeCause)
            }
          }
        } else {
          cause = null
        }
        recomposer.e = cause
        val state = recomposer.u
        val shutDown = androidx.compose.runtime.x1_2.ShutDown
        state.swapValue(null, shutDown)
      }
      Unit
    }
    18 -> {
      val liveData = owner as androidx.lifecycle.m0_2
      val firstTime = arg as kotlin.jvm.internal.t_2
      val current = liveData.d()
      // The first call always emits. After that it emits only when value differs from the current
      // value, with null handled on both sides: current null and value null is skipped.
      if (firstTime.X || current == null && value != null || current != null && current != value) {
        firstTime.X = false
        liveData.j(value)
      }
      Unit
    }
    21 -> {
      val selectable = owner as DateSelectionRule
      val locale = arg as Locale
      val values = value as List<*>
      // The list is positional: 0 and 1 are the nullable selection bounds, 2 and 3 the year
      // bounds, and 4 the mode.
      val selectedStart = values[0] as Long?
      val selectedEnd = values[1] as Long?
      val emptyRange = YearSpan.empty
      val fromYear = values[2] as Int
      val toYear = values[3] as Int
      // Every year from fromYear to toYear is included, with step 1.
      val years = YearSpan(fromYear, toYear, 1)
      val mode = values[4] as Int
      DatePickerModel(selectedStart, selectedEnd, years, mode, selectable, locale)
    }
    22 -> {
      val color = owner as androidx.compose.runtime.h3_2
      val thickness = arg as androidx.compose.runtime.h3_2
      val scope = value as DrawArea
      val strokePx = scope.toPixels(IndicatorDefaults.strokeWidth)
      val colorValue = (color.value as PackedColor).value
      val size = CircularTokens.size
      // The ring's radius is half the token size minus half the stroke, so the stroke stays inside
      // the size. Example: size 40dp gives 20dp, and with a 4px stroke the circle is drawn at 20dp
      // in px minus 2px.
      val half = 2f
      val radius = scope.toPixels(size / half)
      val halfStroke = strokePx / half
      DrawArea.drawCircleDefaults(scope, colorValue, radius - halfStroke, 0L, 0.0f, StrokeStyle(strokePx, 0.0f, 0, 0, 30), 108)
      // The inner filled circle is drawn only when thickness is above zero.
      if (DpValue.compare((thickness.value as DpValue).value, 0.0f) > 0) {
        DrawArea.drawCircleDefaults(
          scope,
          (color.value as PackedColor).value,
          scope.toPixels((thickness.value as DpValue).value) - halfStroke,
          0L,
          0.0f,
          FillStyle.instance,
          108,
        )
      }
      Unit
    }
    25 -> {
      val scope = owner as TaskScope
      val tooltipState = arg as TooltipStateHolder
      val event = value as InputEvent
      // The event is handled in a newly launched coroutine, so this callback returns without
      // suspending.
      Launcher.launchDefault(scope, null, null, SuspendDispatch(event, tooltipState, null, 22), 3)
      Unit
    }
    26 -> {
      val scale = owner as androidx.compose.runtime.h3_2
      val target = arg as androidx.compose.runtime.a1_2
      val size = value as PackedSize
      val factor = (scale.value as Number).toFloat()
      // Both halves of the packed size are floats.
      val width = Float.fromBits((size.packed shr 32).toInt()) * factor
      val height = Float.fromBits((size.packed and 0xffffffffL).toInt()) * factor
      // The target is written only when the scaled size changes, which avoids redundant state
      // writes. Example: 100x50 with factor 1.5 becomes 150x75.
      if (Float.fromBits(((target.value as PackedSize).packed shr 32).toInt()) != width ||
        Float.fromBits(((target.value as PackedSize).packed and 0xffffffffL).toInt()) != height
      ) {
        val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        target.value = PackedSize(packed)
      }
      Unit
    }
    27 -> {
      val shape = owner as OutlineShape
      val brushSource = arg as BorderBrushHolder
      val cacheScope = value as DrawCacheScope
      val outline = shape.createOutline(cacheScope.params.size(), cacheScope.params.layoutDirection, cacheScope)
      // Id 28 draws the outline created here with the holder's brush, and it is wrapped as the
      // draw-behind callback.
      val drawOutline = DispatchContinuation(28, outline, brushSource)
      cacheScope.drawBehind(IndexedCallback(drawOutline, 29))
    }
    28 -> {
      val outline = owner as ShapeOutline
      val brushSource = arg as BorderBrushHolder
      ShapeOutline.draw(value as DrawArea, outline, brushSource.brush())
      Unit
    }

// ---- Moved from class DispatchContinuation (the constructor that only builds id 26):

  /**
   * Builds the id 26 callback, with scale as owner and target as arg.
   */
  constructor(thumbStyle: ThumbStyle, scale: AnimatedValueState, target: androidx.compose.runtime.a1_2) : this(26, scale, target)
