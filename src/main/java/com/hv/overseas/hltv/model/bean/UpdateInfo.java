/*
 * Describes an available app update: its package, version name and code, download path, size, MD5,
 * type and display text. Size, type and versionCode are boxed Integers, so each may be null, and
 * unboxing one to int throws NullPointerException. toString prints every field, which is useful
 * for logging.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    /**
     * The field name starts with a capital letter, but the accessors are getIcon and setIcon, so
     * bean tools see the property as "icon" while field-based serializers see "Icon".
     */
    private String Icon;
    private String appPath;
    private String description;
    private String md5;
    private String packageName;
    private Integer size;
    private String title;
    private Integer type;
    private String version;
    private Integer versionCode;

    public String getAppPath() {
        return this.appPath;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIcon() {
        return this.Icon;
    }

    /**
     * The getter is spelled getMD5 over a field named md5; a bean-based mapper derives the
     * property name "MD5" from it, so the two naming schemes do not match.
     */
    public String getMD5() {
        return this.md5;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public Integer getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public Integer getVersionCode() {
        return this.versionCode;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.Icon = icon;
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Builds the string by concatenation, so null fields print as the word null. String fields are
     * wrapped in single quotes and numbers are not, for example version '1.2' with versionCode 12
     * gives version='1.2', versionCode=12.
     */
    @Override
    public String toString() {
        return "UpdateInfo{Icon='" + this.Icon + "', packageName='" + this.packageName + "', description='" + this.description + "', title='" + this.title + "', appPath='" + this.appPath + "', size=" + this.size + ", md5='" + this.md5 + "', version='" + this.version + "', versionCode=" + this.versionCode + ", type=" + this.type + '}';
    }
}
