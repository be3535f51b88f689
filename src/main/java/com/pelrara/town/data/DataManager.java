/*
 * Keeps the envelope state and today's sign-in mark in the SharedPreferences file named data.
 * UserData is stored as Gson JSON under user_data, and a new UserData is returned when that key is
 * absent. The sign-in is stored as the local date in yyyy-MM-dd form under signed_day, so isSigned
 * becomes false by itself once the date changes. setSigned(false) writes null, which removes the
 * key.
 */
package com.pelrara.town.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelrara.town.DataBean.UserData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 红包倒计时和今日签到状态，保存在设备上
 */
public class DataManager {
    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    private DataManager(Context context) {
        prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    public static DataManager getInstance(Context context) {
        return new DataManager(context);
    }

    public UserData getUserData() {
        UserData userData = GSON.fromJson(prefs.getString("user_data", null), UserData.class);
        return userData == null ? new UserData() : userData;
    }

    public void saveUserData(UserData userData) {
        prefs.edit().putString("user_data", GSON.toJson(userData)).apply();
    }

    public boolean isSigned() {
        return today().equals(prefs.getString("signed_day", null));
    }

    public void setSigned(boolean signed) {
        prefs.edit().putString("signed_day", signed ? today() : null).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
