/*
 * Plain holder for a plugin's version number, its name and a map of extra string settings.
 */
package app.plugin;

import java.util.Map;

/**
 * 插件配置信息
 */
public class PluginConfig {

    private int version;
    private String name;
    /**
     * No initializer, so getExtras returns null until the field is assigned; the map itself is
     * returned, not a copy.
     */
    private Map<String, String> extras;

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }
}
