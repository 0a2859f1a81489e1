package app.sync;

import codec.TextCodec;

import app.coroutine6.CoroutineContinuation;

import java.nio.charset.Charset;

import app.typeinfo.TypeInfo;

public final class ReadTextContinuation extends CoroutineContinuation {
   public Object exchange;
   public TextCodec head;
   public Charset next;
   public TypeInfo saveIndex;
   public Object previousNodeValue;
   public int currentNode;
   public final CharsetConverter text;

   public ReadTextContinuation(CharsetConverter text, CoroutineContinuation completion) {
      super(completion);
      this.text = text;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.exchange = result;
      // currentNode acts as the state label. Setting its sign bit marks resumption before
      // serialize is re-entered with this frame.
      this.currentNode |= Integer.MIN_VALUE;
      return this.text.serialize(null, null, null, null, this);
   }
}
