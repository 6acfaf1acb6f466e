/*
 * Plain holder for one module entry: a channel number, download and launch URLs, two mobile
 * images, a package name and a start time. Each accessor reads or writes a single field and
 * nothing is validated. Unset strings read as null, and the two int fields read as 0.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class ModuleBean implements Serializable {
    /**
     * A primitive int, so 0 cannot be told apart from a value that was never set.
     */
    private int channel;
    private String downloadUrl;
    private String launchUrl;
    private String mobilePic;
    private String mobilePopPic;
    private String packageName;
    /**
     * An int, unlike Match's startTime, which is a Long; here an absent value reads as 0 rather
     * than null.
     */
    private int startTime;

    public int getChannel() {
        return this.channel;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getLaunchUrl() {
        return this.launchUrl;
    }

    public String getMobilePic() {
        return this.mobilePic;
    }

    public String getMobilePopPic() {
        return this.mobilePopPic;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public void setMobilePic(String mobilePic) {
        this.mobilePic = mobilePic;
    }

    public void setMobilePopPic(String mobilePopPic) {
        this.mobilePopPic = mobilePopPic;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
