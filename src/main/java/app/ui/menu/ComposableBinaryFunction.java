/*
 * Holds the arguments of one of five content composables and, when invoked with a composer, calls
 * the one chosen by kind again with the same modifier and content. The changed argument is only
 * checked to be an Integer. The stored changedFlags, with bit 0 set, go through t_2.M before being
 * passed on.
 */
package app.ui.menu;

import androidx.compose.runtime.t_2;

import app.dalnora.sync.d_2;

import om.z_2;

import util.s;

public final class ComposableBinaryFunction implements dn.e_2 {

   public final s modifier;
   public final d_2 content;
   public final int changedFlags;
   public final int kind;

   public ComposableBinaryFunction(s modifier, d_2 content, int changedFlags, int kind)
     {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    // Re-invokes the composable selected by kind with updated changed flags.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.s composer = (androidx.compose.runtime.s)composerArg;
      ((Integer)changedArg).getClass();
      int flags;
      switch(this.kind) {
      case 0:
         // Example: stored flags 6 become 7 before t_2.M.
         flags = t_2.M(this.changedFlags | 1);
         ContentComposables.HostContent(this.modifier, this.content, composer, flags);
         break;
      case 1:
         flags = t_2.M(this.changedFlags | 1);
         ContentComposables.WrapContent(this.modifier, this.content, composer, flags);
         break;
      case 2:
         flags = t_2.M(this.changedFlags | 1);
         ContentProviders.ProvideContent(this.modifier, this.content, composer, flags);
         break;
      case 3:
         flags = t_2.M(this.changedFlags | 1);
         ContentComposables.RenderContent(this.modifier, this.content, composer, flags);
         break;
      // Any kind outside 0 to 3 goes to ShowContent.
      default:
         flags = t_2.M(this.changedFlags | 1);
         ContentComposables.ShowContent(this.modifier, this.content, composer, flags);
      }

      return z_2.a;
    }
}
