package share

/**
 * What the sharing screen is doing besides showing its list: each status below shows its dialog,
 * progress or error on the screen (UiHelpers.sharingScreen).
 */
interface ShareStatus

/** Nothing under way: the screen shows its list and share button only. */
object Idle : ShareStatus

/** A share code is being created: the share button shows progress. */
object Creating : ShareStatus

/** The shares are loading: the share button shows progress. */
object ShareLoading : ShareStatus

/** The whole screen reloads: a loading screen covers it. */
object Refreshing : ShareStatus

/** A share is being removed: the remove icons take no clicks. */
object Removing : ShareStatus

/** The user is asked to confirm removing a share. */
object ConfirmRemove : ShareStatus

/** The user is asked to turn off the out-of-range alert before sharing. */
object OutOfRangePrompt : ShareStatus

/** The action of [failed] (Creating or Removing) failed; retrying runs that action again. */
data class ShareFailed(val failed: ShareStatus) : ShareStatus
