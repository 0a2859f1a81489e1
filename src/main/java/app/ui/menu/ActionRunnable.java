/*
 * Calls b() on its thunk when run; every kind value, the default included, does the same, so kind
 * does not change behavior.
 */
package app.ui.menu;

public final class ActionRunnable implements Runnable {
   public final int kind;
   public final dn.a_2 thunk;

   public ActionRunnable(int kind, dn.a_2 thunk)
     {
        this.kind = kind;
        this.thunk = thunk;
    }

    @Override
    public final void run() {
       switch(this.kind) {
       case 0:
          this.thunk.b();
          break;
       case 1:
          this.thunk.b();
          break;
       case 2:
          this.thunk.b();
          break;
       case 3:
          this.thunk.b();
          break;
       case 4:
          this.thunk.b();
          break;
       case 5:
          this.thunk.b();
          break;
       default:
          this.thunk.b();
       }

    }
}
