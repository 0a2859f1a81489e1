/*
 * Keeps a repository, a factory and an ActiveStateHolder, and exposes one status object under two
 * fields; the constructor ends by registering the new instance with the host.
 */
package app.devicedetail;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.j1_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.n0_2;
import app.stateholder.ActiveStateHolder;
import kotlinx.coroutines.Job;
import app.dalnora.core.MultiPurposeHolder;

public final class PairingViewModel extends i1_2 {
   public final MultiPurposeHolder repository;
   public Job deviceState;
   public final j1_2 factory;
   public final ActiveStateHolder host;
   public final n0_2 mutableStatus;
   public final n0_2 status;
   public final m0_2 events;

   public PairingViewModel(MultiPurposeHolder var1, j1_2 var2, ActiveStateHolder var3) {
      this.repository = var1;
      this.factory = var2;
      this.host = var3;
      n0_2 var4 = new n0_2();
      this.mutableStatus = var4;
      // Both fields reference the same object, so writes through mutableStatus show up through
      // status.
      this.status = var4;
      this.events = new m0_2(1);
      var3.setOwner(this);
   }
}
