/*
 * Holds a channel name, volume level and mute flag, stored exactly as set; volume is not
 * range-checked, and channel can be written but not read here.
 */
package app.upnp;

public class VolumeState {

    private String channel;
    private int volume;
    private boolean mute;

    public int getVolume() {
        return volume;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
