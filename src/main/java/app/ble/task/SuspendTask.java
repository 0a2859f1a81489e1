/*
 * A coroutine continuation frame for EventRouter.updateDeviceState, whose fields hold that call's
 * locals and resume point across suspensions. On resume, invokeSuspend stores the delivered result
 * and sets the top bit of label. It then calls updateDeviceState again with a null first argument
 * and itself as the continuation.
 */
package app.ble.task;

import app.dalnora.info.DalnoraDetails;
import app.coroutine6.CoroutineContinuation;
import app.events3.EventRouter;
import settings.ChipoloSettings;

import java.util.Date;

import kotlin.coroutines.Continuation;

public final class SuspendTask extends CoroutineContinuation {
   public Object result;
   public int label;
   public TaskItem item;
   public DalnoraDetails details;
   public ChipoloSettings settings;
   public Date date;
   public String name;
   public String value;
   public String key;
   public String tag;
   public String text;
   public int count;
   public int index;
   public boolean chunk;
   public boolean repo;
   public boolean unloaded;
   public boolean running;
   public boolean edits;
   public final EventRouter router;

   public SuspendTask(EventRouter router, Continuation completion) {
      super(completion);
      this.router = router;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      label |= 0x80000000;
      return this.router.updateDeviceState(null, this);
   }
}
