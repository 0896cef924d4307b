// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the init config and its builder.
package com.mediamain.android.base.config;

import com.mediamain.android.controller.FoxUserDataController;

/** Stand-in for the FoxADX init config. */
public final class FoxConfig {

    private final String appId;
    private final String appKey;
    private final String appSecret;
    private final boolean debug;

    private FoxConfig(Builder b) {
        appId = b.appId;
        appKey = b.appKey;
        appSecret = b.appSecret;
        debug = b.debug;
    }

    /** Test hook. */
    public String getAppId() {
        return appId;
    }

    /** Test hook. */
    public String getAppKey() {
        return appKey;
    }

    /** Test hook. */
    public String getAppSecret() {
        return appSecret;
    }

    /** Test hook. */
    public boolean isDebug() {
        return debug;
    }

    public static final class Builder {
        private String appId;
        private String appKey;
        private String appSecret;
        private boolean debug;

        public Builder setVersion(String version) {
            return this;
        }

        public Builder setBundle(String bundle) {
            return this;
        }

        public Builder setName(String name) {
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setUserDataController(FoxUserDataController controller) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FoxConfig build() {
            return new FoxConfig(this);
        }
    }
}
