// Stand-in for the Google Analytics library (not served by any registry): a tracker that turns
// screen views and events into hits on the service manager's queue, none while opted out.
package com.google.analytics.tracking.android;

public final class bn {
    private final String trackingId;
    private final ap analytics;
    private boolean anonymizeIp;
    private String appVersion = "";

    bn(String trackingId, ap analytics) {
        this.trackingId = trackingId;
        this.analytics = analytics;
    }

    public void a(boolean anonymize) {
        anonymizeIp = anonymize;
    }

    public void b(String version) {
        appVersion = version;
    }

    public void c(String screenName) {
        send("screen " + screenName);
    }

    public void a(String category, String action, String label, Long value) {
        send("event " + category + "/" + action + "/" + label + "/" + value);
    }

    void send(String hit) {
        if (!analytics.optedOut) {
            v.a().queue(trackingId + " " + appVersion + (anonymizeIp ? " aip " : " ") + hit);
        }
    }
}
