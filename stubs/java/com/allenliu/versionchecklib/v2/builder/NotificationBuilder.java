// Stand-in for CheckVersionLib (not served by the registry): the download notification's settings.
package com.allenliu.versionchecklib.v2.builder;

/**
 * Every setter here drops its argument; CheckVersionLib keeps each for the notification.
 */
public class NotificationBuilder {
    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        return this;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        return this;
    }

    public NotificationBuilder setContentText(String contentText) {
        return this;
    }
}
