/*
 * Common base for transfer states such as ProgressState and ErrorState, with no members.
 */
package app.jobs;

public abstract class TransferState {}
