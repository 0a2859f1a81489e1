// Copies of library internals that no code of the program calls, moved out of TaskRunnable; left out of the build.
// Moved unchanged from app/async/TaskRunnable.java (case 13 of the switch on kind in run()): a gRPC copy that cancels a
// connection's scheduled-future handle (k00_2 and sz_2 exist nowhere in the tree; the holder's cancel() is now in
// app/pairing/sync/StateHolderLibraryCopies.kt). No file constructs TaskRunnable with kind 13 (the only caller,
// ExecutorListener, builds kind 0; the other constructors set 23 and 25).

package app.async;

import com.google.android.libraries.places.internal.k00_2;
import com.google.android.libraries.places.internal.sz_2;
import app.pairing.sync.StateHolder;

			case 13:
				k00_2 connection = (k00_2) obj;
				StateHolder holder = connection.c;
				if (holder != null)
				{
					sz_2 state = (sz_2) holder.value;
					boolean isCancelled = state.Z;
					// The holder is cancelled only if its state is neither cancelled nor done; d
					// is cleared in every case.
					if (!isCancelled)
					{
						boolean isDone = state.Y;
						if (!isDone)
						{
							holder.cancel();
						}
					}
				}
				connection.d = null;
				return;
