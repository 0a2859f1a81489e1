/*
 * Adapts a lookup flow for collection. Each collect call wraps the downstream collector, together
 * with the text codec, charset, type info and stored value, in a new DeviceSyncJob, and lets the
 * lookup flow collect into that job.
 */
package app.sync;

import codec.TextCodec;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import flow.PlaceFlowResult;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.nio.charset.Charset;

import app.dalnora.pairing.LookupResult;
import app.typeinfo.TypeInfo;

import app.lazy.UnitValue;

public final class CharsetReader implements PlaceFlowResult {
   public final LookupResult lookup;
   public final TextCodec reader;
   public final Charset charset;
   public final TypeInfo typeInfo;
   public final Object value;

   public CharsetReader(LookupResult lookup, TextCodec reader, Charset charset, TypeInfo typeInfo, Object value) {
      this.lookup = lookup;
      this.reader = reader;
      this.charset = charset;
      this.typeInfo = typeInfo;
      this.value = value;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation completion) {
      Object value = this.value;
      TextCodec reader = this.reader;
      Charset charset = this.charset;
      TypeInfo typeInfo = this.typeInfo;
      DeviceSyncJob job = new DeviceSyncJob(collector, reader, charset, typeInfo, value, 0);
      Object result = this.lookup.collect(job, completion);
      // When the lookup flow suspends, its COROUTINE_SUSPENDED marker must be passed up unchanged
      // so the caller suspends too; any other result means collection finished, and it is reported
      // as UnitValue.INSTANCE.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return UnitValue.INSTANCE;
      }
   }
}
