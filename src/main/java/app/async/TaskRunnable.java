/*
 * Packs many small deferred actions into one Runnable: kind chooses the action, and target is cast
 * to the type that action needs, so a mismatched pair makes run throw ClassCastException. The
 * actions range from notifying a cancel listener, through menu, view and RecyclerView updates, to
 * channel, stream and transport cleanup and detaching a dispatcher. Cases 5 and 7 post this same
 * runnable back to a view's animation queue, so they repeat each frame until their own stop
 * condition holds. The general constructor accepts any kind, while the other two fix kinds 23 and
 * 25.
 */
package app.async;

import app.coroutines.BitTree;

import android.view.Window;

import androidx.appcompat.app.m0_2;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.u1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.h0_2;
import androidx.recyclerview.widget.j1_2;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.z_2;

import com.google.android.libraries.places.internal.a20_2;
import com.google.android.libraries.places.internal.b40;
import com.google.android.libraries.places.internal.b60;
import com.google.android.libraries.places.internal.d80;
import com.google.android.libraries.places.internal.f00_2;
import com.google.android.libraries.places.internal.fi_2;
import com.google.android.libraries.places.internal.h30_2;
import com.google.android.libraries.places.internal.ii_2;
import com.google.android.libraries.places.internal.l40_2;
import com.google.android.libraries.places.internal.m40_2;
import com.google.android.libraries.places.internal.na0;
import com.google.android.libraries.places.internal.o50_2;
import com.google.android.libraries.places.internal.oi_2;
import com.google.android.libraries.places.internal.oy;
import com.google.android.libraries.places.internal.p30_2;
import com.google.android.libraries.places.internal.pz;
import com.google.android.libraries.places.internal.q70_2;
import com.google.android.libraries.places.internal.qa0;
import com.google.android.libraries.places.internal.s10_2;
import com.google.android.libraries.places.internal.t60_2;
import com.google.android.libraries.places.internal.tz_2;
import com.google.android.libraries.places.internal.u10;
import com.google.android.libraries.places.internal.v70_2;
import com.google.android.libraries.places.internal.w00_2;
import com.google.android.libraries.places.internal.wv_2;
import com.google.android.libraries.places.internal.x00_2;
import com.google.android.libraries.places.internal.z10_2;
import com.google.android.libraries.places.internal.z30_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.net.Socket;
import java.util.logging.Level;

import results.CallResult;
import events.Dispatcher;
import app.core.TaskDispatcher;

import viewsupport.ViewHelper;

public final class TaskRunnable implements java.lang.Runnable
{
	/**
	 * Kind 13 has no case of its own, so it falls to the default branch along with any value above
	 * 28.
	 */
	public final int kind;
	public final java.lang.Object target;

	public TaskRunnable(java.lang.Object obj, int i)
	{
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void run()
	{
		int i = this.kind;
		java.lang.Object obj = this.target;
		switch (i)
		{
			case 0:
				ExecutorListener cancelSource = (ExecutorListener) obj;
				Object dataHolder = cancelSource.lock;
				// The listener's own lock is held across onCancel, the same lock ExecutorListener
				// held when it checked the listener before dispatching.
				synchronized (dataHolder)
				{
					CancelListener cancelListener = (CancelListener) cancelSource.listener;
					if (cancelListener != null)
					{
						cancelListener.onCancel();
					}
				}
				return;
			case 1:
				m0_2 actionBar = (m0_2) obj;
				Window.Callback callback = actionBar.c;
				android.view.Menu panelMenu = actionBar.u0();
				appmenu.BatchMenu mp;
				// Update pausing only applies when the menu is a BatchMenu; otherwise the rebuild
				// runs without it.
				boolean ebBoolean = panelMenu instanceof appmenu.BatchMenu;
				if (ebBoolean)
				{
					mp = (appmenu.BatchMenu) panelMenu;
				}
				else
				{
					mp = null;
				}
				if (mp != null)
				mp.pauseUpdates();
				try
				{
					panelMenu.clear();
					// The menu is rebuilt from scratch; if the callback declines to create panel 0
					// (in which case prepare is never asked) or declines to prepare it, the menu
					// is cleared again.
					if (!(callback.onCreatePanelMenu(0, panelMenu)) || !(callback.onPreparePanel(0, null, panelMenu)))
					{
						panelMenu.clear();
					}
				}
				finally
				{
					// Resuming in finally keeps updates from staying paused if a callback throws.
					if (mp != null)
					mp.resumeUpdates();
				}
				return;
			case 2:
				u1_2 widgetView = (u1_2) obj;
				widgetView.v0 = null;
				widgetView.drawableStateChanged();
				return;
			case 3:
				SearchView$SearchAutoComplete sa = (SearchView$SearchAutoComplete) obj;
				boolean b = sa.p0;
				// The keyboard is shown only when p0 asks for it, and p0 is then reset, so each
				// request shows it once.
				if (b)
				{
					android.content.Context context2 = sa.getContext();
					android.view.inputmethod.InputMethodManager iv = (android.view.inputmethod.InputMethodManager) context2.getSystemService("input_method");
					iv.showSoftInput(sa, 0);
					sa.p0 = false;
				}
				return;
			case 4:
				((Toolbar) obj).v();
				return;
			case 5:
				androidx.core.widget.d_2 autoScroller = (androidx.core.widget.d_2) obj;
				u1_2 targetView = autoScroller.Z;
				androidx.core.widget.a_2 scroller = autoScroller.X;
				// Nothing happens unless v0 is set; t0 marks the first run after that, which
				// stamps the start times, sets g to -1 and h to 0.5.
				if (autoScroller.v0)
				{
					if (autoScroller.t0)
					{
						autoScroller.t0 = false;
						long curr1 = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
						scroller.e = curr1;
						scroller.g = -1L;
						scroller.f = curr1;
						scroller.h = 0.5F;
					}
					long g2 = scroller.g;
					// Scrolling continues while g is unset (zero or less) or at most i ms have
					// passed since g, and e() agrees; otherwise v0 is cleared and the loop stops
					// because nothing is reposted.
					if (((g2 <= 0) || (android.view.animation.AnimationUtils.currentAnimationTimeMillis() <= g2 + scroller.i)) && (autoScroller.e()))
					{
						if (autoScroller.u0)
						{
							autoScroller.u0 = false;
							long uptime = android.os.SystemClock.uptimeMillis();
							// Action 3 is MotionEvent.ACTION_CANCEL; it is sent once, only while
							// u0 is set, so the target view gets a cancel for the gesture in
							// progress before programmatic scrolling starts.
							android.view.MotionEvent motionEvent = android.view.MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
							targetView.onTouchEvent(motionEvent);
							motionEvent.recycle();
						}
						long f = scroller.f;
						// f is the previous frame time; zero means the start stamp never happened,
						// which the exception below reports.
						if (f != 0L)
						{
							long currentAnimationTimeMillis1 = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
							float a = scroller.a(currentAnimationTimeMillis1);
							long elapsed = currentAnimationTimeMillis1 - f;
							scroller.f = currentAnimationTimeMillis1;
							float a2 = 4.0F * a;
							// The factor -4a²+4a is 0 at a=0 and a=1 and peaks at 1 for a=0.5; for
							// example a=0.5, 16 ms elapsed and d=2 give a delta of 32.
							int scrollDelta = (int) ((float) elapsed * (-4.0F * a * a + a2) * (float) scroller.d);
							autoScroller.x0.scrollListBy(scrollDelta);
							java.util.WeakHashMap weakHashMap3 = ViewHelper.viewMap;
							// Reposting runs this same case on the next animation frame.
							targetView.postOnAnimation(this);
						}
						else
						{
							throw new RuntimeException("Cannot compute scroll delta before calling start()");
						}
					}
					else
					{
						autoScroller.v0 = false;
					}
				}
				return;
			case 6:
				z_2 fastScroller = (z_2) obj;
				android.animation.ValueAnimator valueAnimator = fastScroller.z;
				int i2 = fastScroller.A;
				// Only A values 1 and 2 go on; 1 also cancels the running animation first, and any
				// other value returns with nothing changed.
				if (i2 != 1)
				{
					if (i2 != 2)
					return;
				}
				else
				{
					valueAnimator.cancel();
				}
				// State 3 animates from the current value down to 0 over 500 ms.
				fastScroller.A = 3;
				valueAnimator.setFloatValues(((Float) (valueAnimator.getAnimatedValue())), 0.0F);
				valueAnimator.setDuration(500);
				valueAnimator.start();
				return;
			case 7:
				k0_2 itemTouchHelper = (k0_2) obj;
				// Runs only while c is set; without it nothing is being dragged, so nothing is
				// scrolled.
				if (itemTouchHelper.c != null)
				{
					long currentTime = System.currentTimeMillis();
					long startTime = itemTouchHelper.A;
					long timeDelta = currentTime - startTime;
					// Long.MIN_VALUE in A marks that no scroll is in progress, so the elapsed time
					// counts as 0.
					if (startTime == Long.MIN_VALUE)
					{
						timeDelta = 0;
					}
					j1_2 layoutManager = itemTouchHelper.q.getLayoutManager();
					if (itemTouchHelper.z == null)
					{
						itemTouchHelper.z = new android.graphics.Rect();
					}
					android.view.View selectedView = itemTouchHelper.c.a;
					android.graphics.Rect bounds = itemTouchHelper.z;
					RecyclerView boundRecyclerView = layoutManager.b;
					if (boundRecyclerView == null)
					{
						// Without a bound RecyclerView the extra bounds are empty, so only padding
						// limits the edges.
						bounds.set(0, 0, 0, 0);
					}
					else
					{
						bounds.set(boundRecyclerView.O(selectedView));
					}
					boolean canScrollHorizontally = layoutManager.d();
					int scrollX = 0;
					int scrollY = 0;
					if (canScrollHorizontally)
					{
						int left = (int) (itemTouchHelper.j + itemTouchHelper.h);
						int overLeft = left - itemTouchHelper.z.left - itemTouchHelper.q.getPaddingLeft();
						float dx = itemTouchHelper.h;
						// Moving left (h negative) scrolls by how far the item's left edge has
						// passed the padded left edge, which is a negative amount.
						if ((dx < 0.0F) && (overLeft < 0))
						{
							scrollX = overLeft;
						}
						else
						{
							if (dx > 0.0F)
							{
								int selectedWidth = itemTouchHelper.c.a.getWidth();
								// Moving right scrolls by how far the item's right edge passes the
								// padded right edge; for example left 500, width 100, z.right 0,
								// parent width 580 and padding 0 give 20. A negative overflow is
								// clamped to 0.
								scrollX = left + selectedWidth
									+ itemTouchHelper.z.right
									- (itemTouchHelper.q.getWidth()
											- itemTouchHelper.q.getPaddingRight());
								if (scrollX <= 0)
								{
									scrollX = 0;
								}
							}
						}
					}
					// The vertical pass mirrors the horizontal one using i, k, top and bottom
					// edges and heights.
					if (layoutManager.e())
					{
						int top = (int) (itemTouchHelper.k + itemTouchHelper.i);
						int overTop = top - itemTouchHelper.z.top - itemTouchHelper.q.getPaddingTop();
						float dy = itemTouchHelper.i;
						if ((dy < 0.0F) && (overTop < 0))
						{
							scrollY = overTop;
						}
						else
						{
							if (dy > 0.0F)
							{
								int selectedHeight = itemTouchHelper.c.a.getHeight();
								scrollY = top + selectedHeight
									+ itemTouchHelper.z.bottom
									- (itemTouchHelper.q.getHeight()
											- itemTouchHelper.q.getPaddingBottom());
								if (scrollY <= 0)
								{
									scrollY = 0;
								}
							}
						}
					}
					if (scrollX != 0)
					{
						h0_2 horizontalCallback = itemTouchHelper.m;
						RecyclerView horizontalTarget = itemTouchHelper.q;
						int itemWidth = itemTouchHelper.c.a.getWidth();
						int parentWidth = itemTouchHelper.q.getWidth();
						// Callback c turns the raw overflow into this frame's scroll, given the
						// item size and elapsed time.
						scrollX = horizontalCallback.c(horizontalTarget, itemWidth, scrollX, timeDelta);
					}
					if (scrollY != 0)
					{
						h0_2 verticalCallback = itemTouchHelper.m;
						RecyclerView verticalTarget = itemTouchHelper.q;
						int itemHeight = itemTouchHelper.c.a.getHeight();
						int parentHeight = itemTouchHelper.q.getHeight();
						scrollY = verticalCallback.c(verticalTarget, itemHeight, scrollY, timeDelta);
					}
					// With nothing to scroll, A goes back to the idle marker and the loop stops
					// because nothing is reposted.
					if (scrollX == 0 && scrollY == 0)
					{
						itemTouchHelper.A = Long.MIN_VALUE;
					}
					else
					{
						// A keeps the moment continuous scrolling began and is left unchanged on
						// later frames until scrolling stops.
						if (itemTouchHelper.A == Long.MIN_VALUE)
						{
							itemTouchHelper.A = currentTime;
						}
						itemTouchHelper.q.scrollBy(scrollX, scrollY);
						b2_2 selectedHolder = itemTouchHelper.c;
						if (selectedHolder != null)
						{
							itemTouchHelper.o(selectedHolder);
						}
						// Any pending r is removed from the view before this runnable is reposted
						// for the next frame.
						itemTouchHelper.q.removeCallbacks(itemTouchHelper.r);
						android.view.View hostView = itemTouchHelper.q;
						java.util.WeakHashMap weakHashMap2 = ViewHelper.viewMap;
						hostView.postOnAnimation(this);
					}
				}
				return;
			case 8:
				((StaggeredGridLayoutManager) obj).I0();
				return;
			case 9:
				com.bumptech.glide.k manager = (com.bumptech.glide.k) obj;
				manager.Z.j(manager);
				return;
			case 10:
				ii_2 job = (ii_2) obj;
				// Acts only while s is false, setting q before h runs.
				boolean stopped = job.s;
				if (!stopped)
				{
					job.q = true;
					job.h();
				}
				return;
			case 11:
				fi_2 callbackHolder = (fi_2) obj;
				boolean done = callbackHolder.b;
				// The pending callback runs only while b is false.
				if (!done)
				{
					oi_2 pendingCallback = (oi_2) callbackHolder.c;
					pendingCallback.d();
				}
				return;
			case 12:
				((wv_2) obj).d();
				return;
			case 14:
				((s10_2) obj).a.d();
				return;
			case 15:
				((u10) obj).p();
				return;
			case 16:
				a20_2 wrapper = (a20_2) obj;
				((x00_2) wrapper.Y).d();
				return;
			case 17:
				z10_2 subchannelTask = (z10_2) obj;
				p30_2 subchannel = (p30_2) subchannelTask.Z;
				var transport = subchannel.r;
				// q and r are cleared before d runs on the old transport, so the subchannel no
				// longer refers to it during shutdown.
				subchannel.q = null;
				subchannel.r = null;
				transport.d(pz.m.e("InternalSubchannel closed transport due to address change"));
				return;
			case 18:
				m40_2 channel = ((b40) obj)
					.b;
				channel.n.c();
				// n.c() always runs; v_3.d() runs only while w is true.
				boolean active = channel.w;
				if (active)
				{
					channel.v_3.d();
				}
				return;
			case 19:
				l40_2 resolver = (l40_2) obj;
				p30_2 targetSubchannel = resolver.f;
				pz shutdownStatus = m40_2.g0;
				h30_2 shutdownTask = new h30_2(targetSubchannel, shutdownStatus, 0);
				tz_2 syncContext = targetSubchannel.l;
				syncContext.b(shutdownTask);
				syncContext.a();
				return;
			case 20:
				((o50_2) obj).d();
				return;
			case 21:
				b60 stream = (b60) obj;
				z30_2 dataHolder2 = (z30_2) stream.n0;
				// z is set before the stored triple in s is delivered to u.t; z is the same flag
				// case 22 checks, so case 22 skips u.d on that call afterwards.
				dataHolder2.z = true;
				CallResult result = dataHolder2.s;
				dataHolder2.u.t((pz) result.first, (w00_2) result.second, (oy) result.third);
				return;
			case 22:
				z30_2 call = (z30_2) obj;
				boolean finished = call.z;
				// Skips u.d once z is set, which case 21 does when it delivers s.
				if (!finished)
				{
					call.u.d();
				}
				return;
			case 23:
				((t60_2) obj).d();
				return;
			case 24:
				q70_2 writer = (q70_2) obj;
				try
				{
					// lets the catch below handle IOException thrown by the sink
					if (false)
					{
						throw (IOException) null;
					}
					// Writes out the buffered source only when o0 exists and source.Y is positive.
					na0 sink = writer.o0;
					if (sink != null)
					{
						qa0 source = writer.Y;
						long size = source.Y;
						if (size > 0)
						{
							sink.Y(source, size);
						}
					}
				}
				catch (java.io.IOException e2)
				{
					writer.k0.m(e2);
				}
				// The write, the sink close and the socket close each have their own try, so one
				// failing does not stop the later steps; each IOException goes to k0.m.
				try
				{
					// lets the catch below handle IOException thrown by the sink
					if (false)
					{
						throw (IOException) null;
					}
					na0 sink1 = writer.o0;
					if (sink1 != null)
					{
						sink1.close();
					}
				}
				catch (java.io.IOException e3)
				{
					writer.k0.m(e3);
				}
				try
				{
					Socket socket = writer.p0;
					if (socket != null)
					{
						socket.close();
					}
				}
				catch (java.io.IOException e4)
				{
					writer.k0.m(e4);
				}
				return;
			case 25:
				BitTree backoffState = (BitTree) obj;
				f00_2 backoff = (f00_2) backoffState.child;
				java.util.concurrent.atomic.AtomicLong current = backoff.b;
				long expected = backoffState.bits;
				// Doubles the value, but if doubling overflows to a negative, max keeps the old
				// value; for example 100 becomes 200.
				long increased = Math.max(expected + expected, expected);
				// compareAndSet only replaces the shared value if it still equals bits; if it has
				// changed since, it is left alone and nothing is logged.
				boolean updated = current.compareAndSet(expected, increased);
				if (updated)
				{
					Object[] args = new Object[2];
					args[0] = backoff.a;
					java.util.logging.Level level = Level.WARNING;
					args[1] = increased;
					f00_2.c
						.logp(level, "io.grpc.internal.AtomicBackoff$State", "backoff", "Increased {0} to {1}", args);
				}
				return;
			case 26:
				d80 transport = (d80) obj;
				// s is handed to executor o first; then, under k, C is raised to Integer.MAX_VALUE
				// before h runs.
				transport.o.execute(transport.s);
				synchronized (transport.k)
				{
					transport.C = Integer.MAX_VALUE;
					transport.h();
				}
				return;
			case 27:
				com.google.android.material.bottomsheet.d_2 settlingTracker = (com.google.android.material.bottomsheet.d_2) obj;
				// c is cleared before the settling check, whichever way that check goes.
				settlingTracker.c = false;
				BottomSheetBehavior behavior = (BottomSheetBehavior) settlingTracker.e;
				drag.DragHelper dragHelper = behavior.O;
				// While the helper still reports settling, b is called again with the same b; once
				// settling ends, L(b) runs only if N is 2.
				boolean settling = dragHelper != null && dragHelper.continueSettling();
				if (settling)
				{
					settlingTracker.b(settlingTracker.b);
				}
				else
				{
					int behaviorState = behavior.N;
					if (behaviorState != 2)
					{
						return;
					}
					behavior.L(settlingTracker.b);
				}
				return;
			case 28:
				android.view.View legacyTextInputEditText = ((TextInputLayout) obj)
					.m0.q0;
				legacyTextInputEditText.performClick();
				legacyTextInputEditText.jumpDrawablesToCurrentState();
				return;
			default:
				// Every kind without a case of its own ends here, so its target must be a
				// TaskDispatcher; a null primary means there is nothing to detach.
				TaskDispatcher listenerDispatcher = (TaskDispatcher) obj;
				Dispatcher dispatcher = (Dispatcher) listenerDispatcher.primary;
				if (dispatcher != null)
				{
					dispatcher.detach(listenerDispatcher);
					dispatcher.unbind(listenerDispatcher);
					dispatcher.unsubscribe(listenerDispatcher);
					dispatcher.untrack(listenerDispatcher);
					dispatcher.release(listenerDispatcher);
				}
				return;
		}
	}

	public TaskRunnable(t60_2 pendingTask)
	{
		this.kind = 23;
		// Rejects a null target up front, so case 23 never calls d on null.
		java.util.Objects.requireNonNull(pendingTask);
		this.target = pendingTask;
	}

	public TaskRunnable(v70_2 owner, BitTree bitTree)
	{
		this.kind = 25;
		// The BitTree carries both the expected value in bits and, in child, the object whose
		// counter case 25 updates.
		this.target = bitTree;
	}
}
