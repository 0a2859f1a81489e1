/*
 * Wraps one listener together with an executor and, when a task completes, decides by kind whether
 * that listener should hear about it. The actual call then runs on the executor, not on the
 * completing thread. The constructor used fixes the kind: 0 cancel, 1 complete, 2 failure, 3
 * success, and 4 holds a Task to forward into. Kind 0 dispatches through TaskRunnable kind 0,
 * which reads the listener again under the same lock. The other kinds dispatch through
 * runners.DispatchRunnable with codes 4 to 7.
 */
package app.async;

public final class ExecutorListener implements CompletionListener, SuccessListener, FailureListener, CancelListener
{
	/**
	 * Selects the onComplete branch; only the constructors set it, always to a value from 0 to 4.
	 */
	public final int kind;
	/**
	 * Monitor held while reading listener; kinds 0 to 3 create a private object, and kind 4 uses
	 * the caller's LockHolder.
	 */
	public final java.lang.Object lock;
	public final java.util.concurrent.Executor executor;
	public final java.lang.Object listener;

	public ExecutorListener(java.util.concurrent.Executor executor, CancelListener cancelListener)
	{
		this.kind = 0;
		this.lock = new java.lang.Object();
		this.executor = executor;
		this.listener = cancelListener;
	}

	@Override
	public final void onComplete(Task task)
	{
		int i3 = this.kind;
		java.lang.Object monitor = this.lock;
		switch (i3)
		{
			case 0:
				// Cancel listeners fire only for cancelled tasks; any other outcome returns
				// without dispatching.
				if (task.canceled)
				{
					synchronized (monitor)
					{
						CancelListener cancelListener = (CancelListener) this.listener;
						// A null listener means there is nothing to notify, so no runnable is
						// queued.
						if (cancelListener == null)
						{
							return;
						}
					}
					java.util.concurrent.Executor cancelExecutor = this.executor;
					cancelExecutor.execute(new TaskRunnable(this, 0));
				}
				return;
			case 1:
				java.util.concurrent.Executor completeExecutor = this.executor;
				// only synchronizes with the lock before dispatching
				synchronized (monitor)
				{
				}
				runners.DispatchRunnable completeRunnable = new runners.DispatchRunnable(4, this, task, false);
				completeExecutor.execute(completeRunnable);
				return;
			case 2:
				boolean successful = task.isSuccessful();
				// Cancellation is excluded here, so a failure listener only sees tasks that failed
				// without being cancelled.
				if (!successful && !task.canceled)
				{
					synchronized (monitor)
					{
						FailureListener failureListener = (FailureListener) this.listener;
						if (failureListener == null)
						{
							return;
						}
					}
					java.util.concurrent.Executor failureExecutor = this.executor;
					runners.DispatchRunnable failureRunnable = new runners.DispatchRunnable(5, this, task, false);
					failureExecutor.execute(failureRunnable);
				}
				return;
			case 3:
				boolean succeeded = task.isSuccessful();
				if (succeeded)
				{
					synchronized (monitor)
					{
						SuccessListener successListener = (SuccessListener) this.listener;
						if (successListener == null)
						{
							return;
						}
					}
					java.util.concurrent.Executor successExecutor = this.executor;
					runners.DispatchRunnable successRunnable = new runners.DispatchRunnable(6, this, task, false);
					successExecutor.execute(successRunnable);
				}
				return;
			// Kind 4 lands here and dispatches unconditionally, whatever the task outcome.
			default:
				java.util.concurrent.Executor continuationExecutor = this.executor;
				runners.DispatchRunnable continuationRunnable = new runners.DispatchRunnable(7, this, task, false);
				continuationExecutor.execute(continuationRunnable);
				return;
		}
	}

	/**
	 * These three forward into the wrapped Task, so they only work when listener holds a Task, as
	 * the kind 4 constructor sets up; other kinds fail the cast.
	 */
	@Override
	public void onSuccess(java.lang.Object obj)
	{
		((Task) this.listener).setResult(obj);
	}

	@Override
	public void onFailure(Exception exception)
	{
		((Task) this.listener).setException(exception);
	}

	@Override
	public void onCancel()
	{
		((Task) this.listener).cancel();
	}

	public ExecutorListener(java.util.concurrent.Executor executor, CompleteListener completeListener)
	{
		this.kind = 1;
		this.lock = new java.lang.Object();
		this.executor = executor;
		this.listener = completeListener;
	}

	public ExecutorListener(java.util.concurrent.Executor executor, FailureListener failureListener)
	{
		this.kind = 2;
		this.lock = new java.lang.Object();
		this.executor = executor;
		this.listener = failureListener;
	}

	public ExecutorListener(java.util.concurrent.Executor executor, SuccessListener successListener)
	{
		this.kind = 3;
		this.lock = new java.lang.Object();
		this.executor = executor;
		this.listener = successListener;
	}

	public ExecutorListener(java.util.concurrent.Executor executor, LockHolder lockHolder, Task task)
	{
		this.kind = 4;
		this.executor = executor;
		this.lock = lockHolder;
		this.listener = task;
	}
}
