/*
 * Collects request fields; build derives featuresEnabled from features and passes the builder and
 * its fields to the result's constructor.
 */
package app.lifecycle2;

import com.google.android.gms.common.Feature;

public final class RequestBuilder {
	public ValueConsumer execute;
	public Feature[] features;
	public boolean bypassCheck;
	public boolean featuresEnabled;
	public int mode;

	public final com.google.android.material.bottomsheet.d_2 build() {
		com.google.android.gms.common.internal.w_2.a("execute parameter required", this.execute != null);
		// With bypassCheck set, whatever featuresEnabled already holds is used unchanged.
		if (!this.bypassCheck) {
			final Feature[] features = this.features;
			boolean featuresEnabled;
			// True only when features is non-empty and every entry is fully rolled out; null or
			// empty gives false.
			if (features != null && features.length != 0) {
				final int length = features.length;
				int i = 0;
				while (true) {
					featuresEnabled = true;
					if (i >= length) {
						break;
					}
					if (!features[i].getIsFullyRolledOut()) {
						featuresEnabled = false;
						break;
					}
					++i;
				}
			}
			else {
				featuresEnabled = false;
			}
			this.featuresEnabled = featuresEnabled;
		}
		return new com.google.android.material.bottomsheet.d_2(this, this.features, this.featuresEnabled, this.mode);
	}
}
