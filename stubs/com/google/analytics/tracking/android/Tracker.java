// Stand-in for the Google Analytics library (not served by any registry): a tracker that turns
// screen views and events into hits on the service manager's queue, none while opted out.
package com.google.analytics.tracking.android;

public final class Tracker {
    private final String trackingId;
    private final GoogleAnalytics analytics;
    private boolean anonymizeIp;
    private String appVersion = "";

    Tracker(String trackingId, GoogleAnalytics analytics) {
        this.trackingId = trackingId;
        this.analytics = analytics;
    }

    public void setAnonymizeIp(boolean anonymize) {
        anonymizeIp = anonymize;
    }

    public void setAppVersion(String version) {
        appVersion = version;
    }

    public void sendView(String screenName) {
        send("screen " + screenName);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        send("event " + category + "/" + action + "/" + label + "/" + value);
    }

    void send(String hit) {
        if (!analytics.optedOut) {
            // Queued hits stay in memory until dispatch is called, since no dispatch period is
            // acted on here.
            GAServiceManager.getInstance().queue(trackingId + " " + appVersion + (anonymizeIp ? " aip " : " ") + hit);
        }
    }
}
