/*
 * Keeps the locals of KotlinxSerializationConverter.deserialize across suspensions: the charset,
 * type info, byte channel and kotlinx-io source, plus a step label and the last result.
 */
package app.sync;

import kotlinx.io.Source;

import io.ktor.serialization.kotlinx.KotlinxSerializationConverter;

import app.coroutine6.CoroutineContinuation;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import app.typeinfo.TypeInfo;

public final class DecodeContinuation extends CoroutineContinuation {
   public Charset charset;
   public TypeInfo typeInfo;
   public ByteReadChannel channel;
   public Source source;
   public Object result;
   public int label;
   public final KotlinxSerializationConverter owner;

   public DecodeContinuation(KotlinxSerializationConverter owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The three null arguments carry nothing; what the resumed call works on is held in this
      // object's fields.
      return this.owner.deserialize(null, null, null, this);
   }
}
