/*
 * Stores the logged-in user's name, token, uid, nickname and last-seen message id in one private
 * preferences file, through a lazily made singleton that reads the file on each call. Login status
 * is not stored itself but derived: isLogin is true exactly while a non-empty token is saved.
 */
package com.melranix.app.jisuhuanqian.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.melranix.app.jisuhuanqian.MyApplication;

/**
 * The logged-in user, kept in SharedPreferences: a user is logged in while a token is stored.
 */
public class UserManager {

    private static final String PREFS = "user";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_LATEST_MSG_ID = "latest_msg_id";
    private static UserManager sInstance;

    public static synchronized UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background but updates the in-memory values at once, so getToken
     * and isLogin see the new login straight after this call.
     */
    public void saveLoginData(String username, String token, String uid) {
        prefs().edit().putString(KEY_USERNAME, username).putString(KEY_TOKEN, token)
                .putString(KEY_UID, uid).apply();
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public String getUid() {
        return prefs().getString(KEY_UID, "");
    }

    public boolean isLogin() {
        return getToken().length() > 0;
    }

    /**
     * The nickname the server last gave, or the login name before it has given one.
     */
    public String getNickName() {
        // Falls back in two steps, from nickname to login name to empty string; for example, after
        // saveLoginData with user1 and no saveNickName yet, this returns user1.
        return prefs().getString(KEY_NICKNAME, prefs().getString(KEY_USERNAME, ""));
    }

    public void saveNickName(String nickName) {
        prefs().edit().putString(KEY_NICKNAME, nickName).apply();
    }

    public int getLatestMsgId() {
        // 0 until an id has been saved, and again after clearLogin.
        return prefs().getInt(KEY_LATEST_MSG_ID, 0);
    }

    public void saveLatestMsgId(int msgId) {
        prefs().edit().putInt(KEY_LATEST_MSG_ID, msgId).apply();
    }

    public void clearLogin() {
        // clear removes every key in the file, not only the token, so the nickname and the latest
        // message id are lost too and the next login starts from the login name and 0.
        prefs().edit().clear().apply();
    }
}
