/*
 * Handles a menu item click in one of two ways chosen by kind. Kind 0 invokes a TextMenuAction's
 * click handler with the host of a ContextMenuPopulator. Any other kind wraps a
 * TextClassification's intent in an activity PendingIntent and sends it. Both paths report the
 * click as handled, and any throwable is rethrown as it is.
 */
package app.ui.menu;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import app.menu.data.TextMenuAction;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
   public final int kind;
   public final Object first;
   public final Object second;

   public MenuItemClickListener(int kind, Object first, Object second)
     {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
       try {
          switch(this.kind) {
          case 0:
             ((TextMenuAction)this.first).getOnClick().invoke(((ContextMenuPopulator)this.second).host);
             return true;
          default:
             Context context = (Context)this.first;
             TextClassification classification = (TextClassification)this.second;
             String text = classification.getText();
             // The request code is the text's hash, or 0 for null text, so different texts usually
             // get separate PendingIntents rather than sharing one.
             PendingIntent intent = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0,
                   classification.getIntent(), 201326592);
             // On API level 34 and later the send goes through PendingIntentLauncher; earlier
             // levels call send() directly.
             if(Build.VERSION.SDK_INT >= 34) {
                PendingIntentLauncher.send(intent);
             } else {
                intent.send();
             }
             return true;
          }
       } catch (Throwable e) {
          // rethrowUnchecked never returns; the throw keyword only tells the compiler the method
          // ends here.
          throw rethrowUnchecked(e);
       }
    }

    // Rethrows any exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
       // The cast to T is erased at run time, so a checked exception leaves without being wrapped.
       throw (T) thrown;
    }
}
