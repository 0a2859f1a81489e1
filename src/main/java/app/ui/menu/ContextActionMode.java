/*
 * Holds the state behind a view's action mode: the view, an invoker, a thunk, an i1_2 state and a
 * batch. The batch is built with a kind-0 ActionModeCallbacks, so its callbacks run on the view's
 * thread. Each call to a() runs an r_2 block for the request through the state.
 */
package app.ui.menu;

import android.view.ActionMode;
import android.view.View;

import i7.r_2;

import om.z_2;

import app.dispatch2.u_2;

import app.dalnora.ui2.i1_2;

public final class ContextActionMode implements s2.e_2 {

   public Runnable pendingRunnable;
   public final View view;
   public final dn.c_2 invoker;
   public final i1_2 state;
   public final dn.a_2 thunk;
   public final u_2 batch;

   public androidx.fragment.app.d_2 fragment;
   /**
    * Read by the kind 1 and 2 callbacks, which do nothing while it is null.
    */
   public ActionMode actionMode;

   public final ActionModeCallbacks invalidateCallback;
   public final ActionModeCallbacks contentRectCallback;

   public ContextActionMode(View view, dn.c_2 invoker, dn.a_2 thunk)
      {
        this.view = view;
        this.invoker = invoker;
        this.thunk = thunk;
        this.state = new i1_2();
        // The callback only stores this reference, and view is already assigned above when it
        // later reads it.
        this.batch = new u_2(new ActionModeCallbacks(this, 0));
        this.invalidateCallback = new ActionModeCallbacks(this, 1);
        this.contentRectCallback = new ActionModeCallbacks(this, 2);
    }

   @Override
   public final Object a(s2.d_2 request, um.i_2 continuation) {
      Object result = i1_2.b(this.state, new r_2(this, request, null, 1), continuation);
      // The COROUTINE_SUSPENDED marker is passed back unchanged so the caller suspends; any
      // completed result becomes z_2.a.
      return result == tm.a_2.COROUTINE_SUSPENDED ? result : z_2.a;
   }
}
