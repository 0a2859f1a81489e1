/*
 * Keeps the locals of KotlinxSerializationConverter.serialize across suspensions under the names
 * shown: exchange holds the resumed result and currentNode the step label, while head, next and
 * saveIndex hold a content type, a charset and type info.
 */
package app.sync;

import io.ktor.http.ContentType;

import io.ktor.serialization.kotlinx.KotlinxSerializationConverter;

import app.coroutine6.CoroutineContinuation;

import java.nio.charset.Charset;

import app.typeinfo.TypeInfo;

public final class ReadTextContinuation extends CoroutineContinuation {
   public Object exchange;
   public ContentType head;
   public Charset next;
   public TypeInfo saveIndex;
   public Object previousNodeValue;
   public int currentNode;
   public final KotlinxSerializationConverter text;

   public ReadTextContinuation(KotlinxSerializationConverter text, CoroutineContinuation completion) {
      super(completion);
      this.text = text;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.exchange = result;
      this.currentNode |= Integer.MIN_VALUE;
      // All four leading arguments are null on resume, so serialize can only get its inputs back
      // from the fields above.
      return this.text.serialize(null, null, null, null, this);
   }
}
