package wd

/**
 * The remote settings the hibernation check is built with ([app.hibernation.HibernationCheckScheduler.settings]).
 * No caller reads anything from it yet.
 */
interface RemoteSource
