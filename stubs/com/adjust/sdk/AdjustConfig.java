// Stand-in for the Adjust SDK's AdjustConfig (an ad-measurement service that no registry here
// serves): it only holds what the app sets, for Adjust.onCreate to log.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    private final String appToken;
    private final String environment;
    private String urlStrategy;
    private boolean sendInBackground;

    /**
     * This drops the context and checks nothing; the SDK's constructor keeps the context and
     * validates token and environment.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setUrlStrategy(String urlStrategy) {
        this.urlStrategy = urlStrategy;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    @Override
    public String toString() {
        return "appToken=" + appToken + " environment=" + environment + " urlStrategy=" + urlStrategy
                + " sendInBackground=" + sendInBackground;
    }
}
