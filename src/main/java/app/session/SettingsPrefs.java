/*
 * Stores user and app settings in a preference file named "settings.prefs" through one
 * process-wide instance. setApplication must run before any getter or setter, because each one
 * builds a new PreferenceHelper from the stored context and that file name. Token and email are
 * also held in fields: their setters write both the field and the file, and their getters read the
 * file only while the field is empty. saveUser stores the login data as JSON and copies its
 * new-user flag into the separate "is_new_user" entry that isNewUser reads.
 */
package app.session;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hv.overseas.hltv.model.bean.LoginData;
import com.telneria.playersdk.utils.PreferenceHelper;

/** 设置项存储 */
public class SettingsPrefs {

    /**
     * Created lazily by getInstance, where the second null check inside the class lock stops two
     * threads that both saw null from each creating an instance.
     */
    private static SettingsPrefs instance;
    private static final String wxAppIdKey = "key_wx_appid";
    /**
     * Holds the Application given to setApplication and stays null until then, while every
     * preference read and write is built on it.
     */
    private Context context;

    private String nickname = "";
    private String realName = "";
    private String phone = "";
    private String email = "";
    /**
     * In-memory copy of the stored token, where empty means not yet loaded or never set.
     */
    private String token = "";

    public static SettingsPrefs getInstance() {
        if (instance == null) {
            synchronized (SettingsPrefs.class) {
                if (instance == null) {
                    instance = new SettingsPrefs();
                }
            }
        }

        return instance;
    }

    public void setApplication(Application application) {
        this.context = application;
    }

    /** 保存上次的解码方式 */
    public void setDecodeMode(int decodeMode) {
        new PreferenceHelper(context, "settings.prefs").putInt("key_decode", decodeMode);
    }

    /** 获取上次的解码方式 */
    public int getDecodeMode() {
        return new PreferenceHelper(context, "settings.prefs").getInt("key_decode");
    }

    /** 保存是否隐藏 */
    public void setHidden(boolean hidden) {
        new PreferenceHelper(context, "settings.prefs").putBoolean("key_hide", hidden);
    }

    /** 是否隐藏设置值 */
    public boolean isHidden() {
        return new PreferenceHelper(context, "settings.prefs").getBoolean("key_hide");
    }

    /** 保存姓名 */
    public void setName(String name) {
        new PreferenceHelper(context, "settings.prefs").putString("key_name", name);
    }

    /** 获取姓名 */
    public String getName() {
        return new PreferenceHelper(context, "settings.prefs").getStringWithDefault("key_name", "");
    }

    /** 保存页面索引值 */
    public void setPageIndex(int position) {
        new PreferenceHelper(context, "settings.prefs").putInt("key_page_index", position);
    }

    /** 获取页面索引值 */
    public int getPageIndex() {
        return new PreferenceHelper(context, "settings.prefs").getInt("key_page_index");
    }

    /** 保存用户信息 */
    public void saveUser(LoginData user) {
        // Guards the call below, which dereferences user.getUser(), so a null user skips the flag
        // but still reaches the JSON write.
        if (user != null) {
            setNewUser(user.getUser().isNew());
        }

        new PreferenceHelper(context, "settings.prefs")
                .putString("key_user_data", new Gson().toJson(user));
    }

    // 保存个人头像
    public void setAvatar(String url) {
        new PreferenceHelper(context, "settings.prefs").putString("key_avatar", url);
    }

    // 获取个人头像
    public String getAvatar() {
        return new PreferenceHelper(context, "settings.prefs").getStringWithDefault("key_avatar", "");
    }

    // 保存个人token
    public void setToken(String token) {
        this.token = token;
        new PreferenceHelper(context, "settings.prefs").putString("key_token", token);
    }

    // 获取个人token
    public String getToken() {
        // The file is read only while the cached token is empty, so once a non-empty token is
        // cached, later calls skip storage. If the stored token is empty, every call reads the
        // file again.
        if (TextUtils.isEmpty(token)) {
            token = new PreferenceHelper(context, "settings.prefs").getStringWithDefault("key_token", "");
        }
        return token;
    }

    // 保存个人email
    public void setEmail(String email) {
        this.email = email;
        new PreferenceHelper(context, "settings.prefs").putString("key_email", email);
    }

    // 获取个人email
    public String getEmail() {
        if (TextUtils.isEmpty(email)) {
            email = new PreferenceHelper(context, "settings.prefs").getStringWithDefault("key_email", "");
        }
        return email;
    }

    // 保存Id
    public void setId(int id) {
        new PreferenceHelper(context, "settings.prefs").putInt("key_id", id);
    }

    // 获取Id
    public int getId() {
        // Returns -1 when no id has been saved.
        return new PreferenceHelper(context, "settings.prefs").getIntWithDefault("key_id", -1);
    }

    // 保存googleSupported
    public void setGoogleSupported(boolean supported) {
        new PreferenceHelper(context, "settings.prefs").putBoolean("key_support_google", supported);
    }

    // google服务是否可用
    public boolean isGoogleSupported() {
        return new PreferenceHelper(context, "settings.prefs").getBoolean("key_support_google");
    }

    public boolean isLoggedIn() {
        // Goes through getToken, so a token saved in an earlier process still counts once it is
        // reloaded into the empty field.
        return !getToken().isEmpty();
    }

    public String getWxAppId() {
        return new PreferenceHelper(context, "settings.prefs").getString(wxAppIdKey);
    }

    public boolean isNewUser() {
        // Returns false until saveUser or setNewUser has stored the flag.
        return new PreferenceHelper(context, "settings.prefs").getBooleanWithDefault("is_new_user", false);
    }

    public void setNewUser(boolean newUser) {
        new PreferenceHelper(context, "settings.prefs").putBoolean("is_new_user", newUser);
    }

    public void setWxAppId(String wxAppId) {
        new PreferenceHelper(context, "settings.prefs").putString(wxAppIdKey, wxAppId);
    }
}
