package com.lb.lbsdk.ad;

/**
 * <p>Options for server-side verification of an ad, carrying the user ID
 * and some custom data.</p>
 */

public class LbSerVerificationOptions {

    /**
     * Key name under which a transaction id is carried; nothing in this class reads it.
     */
    public static final String TRANS_ID = "transId";
    private String userId;
    private String customData;

    /**
     * <p>See {@link LbSerVerificationOptions.Builder}</p>
     */
    private LbSerVerificationOptions(Builder builder) {
        // Values are copied once at build time, so later setter calls on the builder do not change
        // an already built options object.
        this.userId = builder.userId;
        this.customData = builder.customData;
    }

    /**
     * 自定义信息.自定义数据 {@link Builder#setCustomData(String)}
     *
     * @return The custom data
     */
    public String getCustomData() {
        return customData;
    }

    /**
     * userId {@link Builder#setUserId(String)}
     *
     * @return The user ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * See {@link LbSerVerificationOptions}.
     */
    public static class Builder {

        private String userId;//to be provided by the user/developer project
        private String customData;//to be provided by the user/developer project

        /**
         * Either field may be left unset, so both getters can return null.
         */
        public LbSerVerificationOptions build() {
            return new LbSerVerificationOptions(this);
        }

        /**
         * Set custom data (optional)
         *
         * @param customData The custom data
         * @return builder
         */
        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        /**
         * User ID (optional)
         *
         * @param userId The user ID
         * @return builder
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

    }
}
