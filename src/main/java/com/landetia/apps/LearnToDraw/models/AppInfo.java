package com.landetia.apps.LearnToDraw.models;

/**
 * One of the apps that MoreFragment shows: its name, cover drawable and address.
 */
public class AppInfo {

    private String appName;
    private int drawableCover;
    private String appUrl;

    public AppInfo(String appName, int drawableCover, String appUrl) {
        this.appName = appName;
        this.drawableCover = drawableCover;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public int getDrawableCover() {
        return drawableCover;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
