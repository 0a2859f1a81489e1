/*
 * Pending result whose value type is Status, tied to the given client through the base class.
 */
package app.lifecycle2;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult<Status> {
	public StatusPendingResult(final GoogleApiClient client) {
		super(client);
	}

	@Override
	protected final Status createFailedResult(final Status status) {
		return status; /* the status itself serves as the result */
	}
}
