/*
 * Declares the platform client's lifecycle: start with a context and auth token, stop, check
 * whether it is running, and switch foreground mode or staging server. The nested builder collects
 * an error listener and an optional logger, then creates the implementation.
 */
package net.dalnora.platform.core;

import android.content.Context;

public interface DalnoraPlatformClient {
    void start(Context context, String platformAuthToken);
    void stop();
    boolean isStarted();
    void setForegroundMode(boolean isForeground);
    void setUseStagingServer(boolean isStaging);

    class Builder {

        private DalnoraPlatformClientErrorListener errorListener;
        private DalnoraPlatformLogger logger;

        public Builder(DalnoraPlatformClientErrorListener errorListener) {
            this.errorListener = errorListener;
        }

        public Builder setLogger(DalnoraPlatformLogger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * The logger stays null unless setLogger was called before this.
         */
        public DalnoraPlatformClient create() {
            return new DalnoraPlatformClientImpl(errorListener, logger);
        }
    }
}
