/*
 * Callback contract that receives a finished Task, whatever its outcome.
 */
package app.async;

public abstract interface CompletionListener
{
	public abstract void onComplete(Task task);
}
