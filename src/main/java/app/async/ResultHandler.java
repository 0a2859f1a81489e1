/*
 * Carries a Task's outcome over into a ResultHolder: cancelling cancels the holder's task, while
 * then and onComplete copy the result or exception across.
 */
package app.async;

public final class ResultHandler implements CancelListener, CompleteListener, Continuation
{
	public final ResultHolder holder;

	public ResultHandler(ResultHolder h)
	{
		this.holder = h;
	}

	@Override
	public void onCancel()
	{
		this.holder.task.cancel();
	}

	/**
	 * A cancelled task leaves the holder untouched, and so does a failed task with a null
	 * exception; the holder's task is returned in every case.
	 */
	@Override
	public java.lang.Object then(Task task)
	{
		ResultHolder h = this.holder;
		java.lang.Exception e = task.getException();
		boolean b = task.isSuccessful();
		if (b)
		{
			Object obj = task.getResult();
			h.setResult(obj);
		}
		else
		{
			boolean b2 = task.canceled;
			if (!b2)
			{
				if (e != null)
				{
					h.setException(e);
				}
			}
		}
		return h.task;
	}

	@Override
	public void onComplete(Task task)
	{
		boolean b = task.isSuccessful();
		if (!b)
		{
			java.lang.Exception e = task.getException();
			// If getException returns null for an unsuccessful task, this throws
			// NullPointerException instead of recording anything.
			java.util.Objects.requireNonNull(e);
			this.holder.trySetException(e);
		}
	}

}
