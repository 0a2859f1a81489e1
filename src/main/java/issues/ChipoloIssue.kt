package issues

/**
 * An issue of a tracker that its detail screen lists as a row (DetailListDalnoraIssueItem); the
 * row hands it back unchanged to its callback when tapped.
 */
interface ChipoloIssue
