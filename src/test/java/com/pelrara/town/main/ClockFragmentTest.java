/*
 * Drives MainActivity and its ClockFragment under Robolectric and checks the check-in screen
 * through its views, toasts, the reward dialog tagged SETTING and log lines under the Analytics
 * tag. Every test starts the screen through launch(), which destroys any earlier activity, builds
 * a new one and idles the main looper. A test seeds state by writing to the same SharedPreferences
 * files the app uses before launch, and reads results back through DataManager and UserManager.
 * Timed steps advance the main looper with idleFor.
 */
package com.pelrara.town.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrara.town.DataBean.UserData;
import com.pelrara.town.R;
import com.pelrara.town.UserManager;
import com.pelrara.town.data.DataManager;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sdk.SdkManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockFragmentTest {
    /**
     * Robolectric's application, used as the Context for the same managers and preferences that
     * the app reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    /**
     * Destroys the previous activity first, so a second launch in one test reads the saved data as
     * an app restart would.
     */
    private ClockFragment launch() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs whatever the setup posted to the main looper before any assertion reads the views.
        shadowOf(getMainLooper()).idle();
        return (ClockFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void tearDown() {
        // adDisabled is static, so a value set by one test would otherwise carry into later tests.
        SdkManager.adDisabled = false;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private View item(int gridId, int position) {
        return ((ViewGroup) controller.get().findViewById(gridId)).getChildAt(position);
    }

    private String itemText(int gridId, int position, int id) {
        return ((TextView) item(gridId, position).findViewById(id)).getText().toString();
    }

    /**
     * performItemClick calls the grid's item click listener as a real tap would; idling afterwards
     * lets any dialog or toast it posts appear.
     */
    private void tap(int gridId, int position) {
        AdapterView<?> grid = controller.get().findViewById(gridId);
        grid.performItemClick(item(gridId, position), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /** The open reward dialog's message; presses its 立即领取. */
    private String claim() {
        // Reward dialogs are shown under the tag SETTING; if none is open, getView() here throws a
        // NullPointerException.
        View dialog = controller.get().getFragmentManager().findFragmentByTag("SETTING").getView();
        String message = ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
        TextView button = dialog.findViewById(R.id.btn_right);
        assertEquals("立即领取", button.getText().toString());
        button.performClick();
        shadowOf(getMainLooper()).idle();
        return message;
    }

    private boolean logged(String event) {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals(event));
    }

    /** Prints what the screen shows, so that the launch test doubles as the app's start. */
    private static void print(View view, StringBuilder screen) {
        // Walks the view tree depth-first and appends each TextView's text and a space; views
        // without children that are not TextViews add nothing.
        if (view instanceof TextView) {
            screen.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }

    /**
     * With nothing stored, every count is 0 and every envelope is claimable, including the 12-hour
     * one; with ads enabled, the container holds one banner view.
     */
    @Test
    public void launchShowsCheckInScreen() {
        launch();
        StringBuilder screen = new StringBuilder();
        print(controller.get().findViewById(android.R.id.content), screen);
        System.out.println("Screen: " + screen);

        assertEquals("已签到0天", text(R.id.tv_sign_day));
        assertEquals("0", text(R.id.tv_icon));
        assertEquals("0.00", text(R.id.tv_money));
        assertEquals(7, ((AdapterView<?>) controller.get().findViewById(R.id.gv_sign)).getCount());
        assertEquals("700金币", itemText(R.id.gv_sign, 6, R.id.tv_value));
        assertEquals(8, ((AdapterView<?>) controller.get().findViewById(R.id.gv_red_envelopes)).getCount());
        assertEquals("12小时", itemText(R.id.gv_red_envelopes, 7, R.id.tv_title));
        assertEquals("可领取", itemText(R.id.gv_red_envelopes, 7, R.id.tv_value));
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());
    }

    /**
     * Delivers a banner load to a fragment whose activity is already destroyed; the test passes if
     * loadBannerAd returns without throwing.
     */
    @Test
    public void bannerArrivingAfterScreenClosedIsDropped() {
        ClockFragment fragment = launch();
        controller.pause().stop().destroy();
        controller = null;
        fragment.loadBannerAd();
    }

    @Test
    public void noBannerWhenAdsDisabled() {
        // Set before launch so the fragment sees it while building the screen.
        SdkManager.adDisabled = true;
        launch();
        assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void countdownTicksSavesAndShowsAfterRelaunch() {
        UserData saved = new UserData();
        // 300 seconds is a full 5-minute wait; after 3 seconds of looper time it should read 297,
        // shown as 00:04:57.
        saved.setFiveMinLeft(300);
        DataManager.getInstance(app).saveUserData(saved);
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("00:04:57", itemText(R.id.gv_red_envelopes, 0, R.id.tv_value));
        assertEquals(297, DataManager.getInstance(app).getUserData().getFiveMinLeft());
        assertEquals(0, DataManager.getInstance(app).getUserData().getTenMinLeft());
        assertEquals("可领取", itemText(R.id.gv_red_envelopes, 1, R.id.tv_value));

        // The second launch reads the saved 297, so the countdown continues across restarts
        // instead of starting over.
        launch();
        assertEquals("00:04:57", itemText(R.id.gv_red_envelopes, 0, R.id.tv_value));
    }

    @Test
    public void signInOnlyOnTheNextDayOncePerDay() {
        launch();
        // With no day signed, day 2 is refused; the test expects only the next unsigned day to be
        // accepted.
        tap(R.id.gv_sign, 1);
        assertEquals("无法签到", ShadowToast.getTextOfLatestToast());

        tap(R.id.gv_sign, 0);
        assertTrue(logged("sign"));
        assertEquals("恭喜获得-100-金币奖励", claim());
        assertEquals("100", text(R.id.tv_icon));
        assertEquals("已签到1天", text(R.id.tv_sign_day));
        assertEquals("已签到", itemText(R.id.gv_sign, 0, R.id.tv_title));
        assertEquals("第2天", itemText(R.id.gv_sign, 1, R.id.tv_title));

        ShadowToast.reset();
        tap(R.id.gv_sign, 1);
        assertEquals("无法签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInAfterYesterdaysSignIn() {
        // Yesterday's date in the same yyyy-MM-dd form that DataManager writes, so isSigned is
        // false today.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        // Mode 0 is MODE_PRIVATE. Seeding yesterday's sign-in and one sign-in day makes day 2 the
        // next day to sign, which pays 200.
        app.getSharedPreferences("data", 0).edit().putString("signed_day", yesterday).commit();
        UserManager.getInstance(app).addSignDay();
        launch();
        tap(R.id.gv_sign, 1);
        assertEquals("恭喜获得-200-金币奖励", claim());
        assertEquals("已签到2天", text(R.id.tv_sign_day));
    }

    @Test
    public void readyEnvelopeRewardsRestartsAndSaves() {
        UserData saved = new UserData();
        // A count of 1 stands for one earlier claim; the claim below should raise it to 2 and log
        // get_gift_two_time.
        saved.setFiveMinCount(1);
        DataManager.getInstance(app).saveUserData(saved);
        launch();
        tap(R.id.gv_red_envelopes, 0);
        String message = claim();

        int coins = UserManager.getInstance(app).getCoins();
        // The amount varies, so the test accepts any value from 1 to 5 and matches the message
        // against the stored coins.
        assertTrue(coins >= 1 && coins <= 5);
        assertEquals("恭喜获得-" + coins + "-金币奖励", message);
        assertEquals(String.valueOf(coins), text(R.id.tv_icon));
        UserData userData = DataManager.getInstance(app).getUserData();
        assertEquals(300, userData.getFiveMinLeft());
        assertEquals(2, userData.getFiveMinCount());
        assertTrue(logged("get_gift_two_time"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:04:59", itemText(R.id.gv_red_envelopes, 0, R.id.tv_value));

        tap(R.id.gv_red_envelopes, 0);
        assertEquals("暂未到时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastEnvelopesSaveAfterRewardedVideo() {
        launch();
        // Claims the 12-hour envelope at position 7; afterwards no SETTING dialog may remain open.
        tap(R.id.gv_red_envelopes, 7);
        claim();

        int coins = UserManager.getInstance(app).getCoins();
        assertTrue(coins >= 299 && coins <= 500);
        assertEquals(3600 * 12, DataManager.getInstance(app).getUserData().getTwelveHourLeft());
        assertEquals(1, DataManager.getInstance(app).getUserData().getTwelveHourCount());
        assertNull(controller.get().getFragmentManager().findFragmentByTag("SETTING"));
    }

    @Test
    public void walletExchangesCoinsAndScreenShowsBothTotals() {
        launch();
        UserManager.getInstance(app).addCoins(25000);
        assertEquals("25000", text(R.id.tv_icon));

        controller.get().findViewById(R.id.ll_wallet).performClick();
        // Robolectric records the started intent instead of opening the activity, so the test
        // builds WalletActivity from it by hand.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        wallet.findViewById(R.id.btn_exchange).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("0金币", ((TextView) wallet.findViewById(R.id.tv_icon)).getText().toString());
        assertEquals("2.50元", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        // 25000 coins divided by 10000 gives exactly 2.5 in a double, so a delta of zero is
        // enough.
        assertEquals(2.5, UserManager.getInstance(app).getBalance(), 0);
        // The first screen, still alive behind the wallet, must also show 0 coins and 2.50 without
        // a relaunch.
        assertEquals("0", text(R.id.tv_icon));
        assertEquals("2.50", text(R.id.tv_money));
    }

    @Test
    public void expressAdShowsReportsClicksAndCloses() {
        ClockFragment fragment = launch();
        // Expects the express ad view in the container straight after loading, with no looper
        // idle.
        fragment.loadExpressAd();
        ViewGroup container = controller.get().findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        NativeExpressADView ad = (NativeExpressADView) container.getChildAt(0);

        fragment.onADClicked(ad);
        assertTrue(logged("YLH_AD_CLICK"));
        fragment.onADClosed(ad);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }
}
