/*
 * Keeps coins, sign-in days and a balance in the SharedPreferences file named user, and each
 * getInstance call returns a new object over that same file. The balance is stored as the long
 * money, counted in coins, and divided by 10000 on read, so 25000 exchanged coins give 2.50.
 * addCoins and exchangeCoins post CoinsChangedEvent and MoneyChangedEvent on the default EventBus
 * for any subscribers.
 */
package com.pelrara.town;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrara.town.event.CoinsChangedEvent;
import com.pelrara.town.event.MoneyChangedEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户的金币、签到天数和余额，保存在设备上
 */
public class UserManager {
    /** 10000金币 = 1元；余额以兑换的金币数保存 */
    private static final double COINS_PER_YUAN = 10000;

    private final SharedPreferences prefs;

    private UserManager(Context context) {
        prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(context);
    }

    public int getCoins() {
        return prefs.getInt("coins", 0);
    }

    /**
     * Reads and then writes, and back-to-back calls still add up because apply updates the
     * in-memory values at once.
     */
    public void addCoins(int coins) {
        prefs.edit().putInt("coins", getCoins() + coins).apply();
        EventBus.getDefault().post(new CoinsChangedEvent());
    }

    public int getSignDays() {
        return prefs.getInt("sign_days", 0);
    }

    public void addSignDay() {
        prefs.edit().putInt("sign_days", getSignDays() + 1).apply();
    }

    public double getBalance() {
        return prefs.getLong("money", 0) / COINS_PER_YUAN;
    }

    public String getMoney() {
        return String.format(Locale.US, "%.2f", getBalance());
    }

    /**
     * 全部金币兑换为余额
     */
    public void exchangeCoins() {
        prefs.edit().putLong("money", prefs.getLong("money", 0) + getCoins()).putInt("coins", 0).apply();
        EventBus.getDefault().post(new MoneyChangedEvent());
    }
}
