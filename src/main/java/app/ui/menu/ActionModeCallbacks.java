/*
 * Dispatches on kind for a ContextActionMode owner. Kind 0 runs a callback on the thread of the
 * owner's view. Kinds 1 and 2 invalidate the owner's action mode or its content rect when one
 * exists. Any other kind calls e() on the owner's batch and returns a new x_2 for the owner. The
 * first three kinds return z_2.a.
 */
package app.ui.menu;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import androidx.compose.foundation.lazy.layout.x_2;

import om.z_2;

public final class ActionModeCallbacks implements dn.c_2 {

   public final int kind;
   public final ContextActionMode owner;

   public ActionModeCallbacks(ContextActionMode owner, int kind)
     {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object h(Object arg) {
       switch(this.kind) {
       case 0: {
          // Runs the callback on the view's thread, posting it there if needed.
          dn.a_2 callback = (dn.a_2)arg;
          View view = this.owner.view;
          Handler handler = view.getHandler();
          // A view with no handler yields null here, which equals Looper.myLooper() only on a
          // thread without a Looper, so the callback then runs inline.
          if((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
             callback.b();
          } else {
             Handler viewHandler = view.getHandler();
             // If the view still has no handler, the callback is not run at all.
             if(viewHandler != null) {
                viewHandler.post(new ActionRunnable(0, callback));
             }
          }
          return z_2.a;
       }
       case 1: {
          ActionMode mode = this.owner.actionMode;
          if(mode != null) {
             mode.invalidate();
          }
          return z_2.a;
       }
       case 2: {
          ActionMode mode = this.owner.actionMode;
          if(mode != null) {
             mode.invalidateContentRect();
          }
          return z_2.a;
       }
       default: {
          ContextActionMode actionOwner = this.owner;
          actionOwner.batch.e();
          return new x_2(actionOwner, 14);
       }
       }
    }
}
