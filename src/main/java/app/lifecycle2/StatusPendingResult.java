package app.lifecycle2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
	public StatusPendingResult(final com.google.android.gms.common.api.k k) {
		super(k);
	}

	@Override
	public final com.google.android.gms.common.api.l M(final Status status) {
		return status; /* the status itself serves as the result */
	}
}
