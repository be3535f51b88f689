/*
 * Runs a rewards screen with three parts: a seven-day sign-in grid that pays coins, a grid of
 * eight timed red envelopes whose cooldowns count down every second, and wallet figures that
 * refresh on EventBus events, plus a banner ad. onViewCreated loads the envelope cooldowns once
 * into a UserData object. A main-thread tick lowers them, redraws the envelope grid and saves
 * them. A claim resets the chosen cooldown and records its time and count. Coins come from
 * UserManager and persistence goes through DataManager. What onViewCreated sets up, onDestroyView
 * must undo: EventBus registration, the repeating tick and pending ad retries on the shared
 * handler, and the view bindings.
 */
package com.pelrara.town.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ad.lib.AdItem;
import com.ad.lib.AdLoadListener;
import com.ad.lib.AdOption;
import com.ad.lib.AdReqFactory;
import com.ad.lib.AdViewBuilder;
import com.ad.lib.RewardAdHelper;
import com.pelrara.town.DataBean.UserData;
import com.pelrara.town.R;
import com.pelrara.town.UserManager;
import com.pelrara.town.data.DataManager;
import com.pelrara.town.event.CoinsChangedEvent;
import com.pelrara.town.event.MoneyChangedEvent;
import com.pelrara.town.dialog.GetRewardDialog;
import com.pelrara.town.widget.NoScrollGridView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.sdk.SdkManager;

import es.dmoral.toasty.Toasty;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the express ad listener so that loadExpressAd can pass this fragment as the callback
 * for onADLoaded, onNoAD and the other ad events.
 */
public class ClockFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.gv_sign)
    NoScrollGridView gvSign;
    @BindView(R.id.gv_red_envelopes)
    NoScrollGridView gvRedEnvelopes;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Holds the ButterKnife binding made in onCreateView. Unbinding in onDestroyView clears the
     * bound views, which is why the ad callbacks test container for null before using it.
     */
    Unbinder unbinder;
    /**
     * Backs the sign-in grid with the seven daily coin amounts that onViewCreated sets.
     */
    private SignDayAdapter signAdapter;

    /**
     * Reads cooldowns from the same userData instance, so notifyDataSetChanged after each tick
     * redraws the current values.
     */
    private RedAdapter redAdapter;
    /**
     * The express ad view now on screen; onADLoaded destroys it before installing a replacement.
     */
    private NativeExpressADView expressAdView;
    /**
     * The one shared copy of the user data. The tick, getIcon and the claim callbacks all change
     * this object and write it back through DataManager rather than re-reading it.
     */
    private UserData userData;

    private NativeExpressAD expressAD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params declared on the root of fragment_clock are not
        // applied to the inflated view.
        View rootView = inflater.inflate(R.layout.fragment_clock, null);
        // Binding has to happen here, before onViewCreated touches any of the annotated views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay in step with the view lifecycle.
        EventBus.getDefault().register(this);
        userData = DataManager.getInstance(getContext()).getUserData();
        redAdapter = new RedAdapter(getContext());
        // The adapter keeps this reference and draws the cooldowns straight from it.
        redAdapter.setUserData(userData);
        gvRedEnvelopes.setAdapter(redAdapter);
        // The first tick runs one second after the view is created; after that the runnable
        // reschedules itself.
        handler.postDelayed(tickRunnable, 1000);
        signAdapter = new SignDayAdapter(getContext());
        gvSign.setAdapter(signAdapter);
        // The sign-day count and the balances are read fresh from UserManager each time they are
        // shown, not cached in the fragment.
        tvSignDay.setText("已签到" + UserManager.getInstance(getContext()).getSignDays() + "天");
        tvIcon.setText(UserManager.getInstance(getActivity()).getCoins() + "");
        tvMoney.setText(UserManager.getInstance(getActivity()).getMoney() + "");
        // Coin reward per sign-in day: the cell at position n pays (n+1)*100, so day one pays 100
        // and day seven pays 700.
        Integer[] count = {100, 200, 300, 400, 500, 600, 700};
        signAdapter.setData(Arrays.asList(count));
        if (!SdkManager.adDisabled) {
            loadBannerAd();
        }
    }

    /**
     * Runs on the main thread because it touches views. A coin change also redraws the sign grid,
     * since claiming there advances the sign-day count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIcon(CoinsChangedEvent event) {
        signAdapter.notifyDataSetChanged();
        tvSignDay.setText("已签到" + UserManager.getInstance(getContext()).getSignDays() + "天");
        tvIcon.setText(UserManager.getInstance(getActivity()).getCoins() + "");
    }

    /**
     * Overload for MoneyChangedEvent: it refreshes the coin and money labels but leaves the sign
     * grid alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIcon(MoneyChangedEvent event) {
        tvIcon.setText(UserManager.getInstance(getActivity()).getCoins() + "");
        tvMoney.setText(UserManager.getInstance(getActivity()).getMoney() + "");
    }

    /**
     * Only the cell whose position equals the current sign-day count can be claimed, and only
     * while the signed flag is false. Example: with 2 days signed and the flag false, tapping
     * position 2 offers 300 coins. Tapping any other position, or tapping again after claiming,
     * shows the error toast.
     */
    @OnItemClick(R.id.gv_sign)
    public void sign(int position) {
        if (position == UserManager.getInstance(getContext()).getSignDays()
                && !DataManager.getInstance(getContext()).isSigned()) {
            SdkManager.getAnalytics().onEvent(getContext(), "sign");
            GetRewardDialog dialog = GetRewardDialog.newInstance("恭喜获得-" + signAdapter.getItem(position) + "-金币奖励");
            // Uses the same fragment tag as the envelope reward dialog in getIcon.
            dialog.show(getFragmentManager(), "SETTING");
            dialog.setButtonInfo(new GetRewardDialog.ButtonInfo("", null, "立即领取", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The amount is read from the adapter when the button is pressed. The cast to
                    // Integer holds because the adapter was filled with the Integer list from
                    // onViewCreated.
                    UserManager.getInstance(getContext()).addCoins((Integer) signAdapter.getItem(position));
                    // Together with the next line, this moves the claimable cell one position on
                    // and blocks further claims until the signed flag is set back to false.
                    UserManager.getInstance(getContext()).addSignDay();
                    DataManager.getInstance(getContext()).setSigned(true);
                    refresh();
                    dialog.dismiss();
                }
            }));
        } else {
            Toasty.error(getContext(), "无法签到", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending task on the handler. This stops both the one-second
        // tick and any queued ad reload, so none of them run against unbound views.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Claims envelope number position, from 0 to 7. Each envelope has its own cooldown in userData
     * and a coin range picked by the user's balance, with lower balances getting larger ranges.
     * Envelopes 0 to 3 set isNeedTip to false, so they pay and save at once. Envelopes 4 to 7 keep
     * it true and send the save through a rewarded ad.
     */
    @OnItemClick(R.id.gv_red_envelopes)
    public void getIcon(int position) {
        // Stays null unless position matches one of the eight cases.
        Long time = null;
        int minIcon = 0;
        int maxIcon = 0;
        boolean isNeedTip = true;

        switch (position) {
            case 0:
                // The balance bands are tested from the lowest bound upward, and the first match
                // wins. For this envelope, every balance above 20 lands on the 1 to 2 range.
                time = userData.getFiveMinLeft();
                if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 12) {
                    minIcon = 1;
                    maxIcon = 5;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 16) {
                    minIcon = 1;
                    maxIcon = 4;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 20) {
                    minIcon = 1;
                    maxIcon = 3;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 25) {
                    minIcon = 1;
                    maxIcon = 2;
                } else {
                    minIcon = 1;
                    maxIcon = 2;
                }
                isNeedTip = false;
                break;
            case 1:
                // Example: a balance of 14 fails the "<= 12" test, passes "<= 16", and gives a
                // range of 3 to 21 coins.
                time = userData.getTenMinLeft();
                if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 12) {
                    minIcon = 5;
                    maxIcon = 26;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 16) {
                    minIcon = 3;
                    maxIcon = 21;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 20) {
                    minIcon = 2;
                    maxIcon = 16;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 25) {
                    minIcon = 1;
                    maxIcon = 11;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 28) {
                    minIcon = 1;
                    maxIcon = 6;
                } else {
                    // Balances above 28 get this envelope's smallest range, 1 to 4.
                    maxIcon = 4;
                    minIcon = 1;
                }
                isNeedTip = false;
                break;
            case 2:
                time = userData.getThirtyMinLeft();
                if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 12) {
                    minIcon = 20;
                    maxIcon = 30;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 16) {
                    minIcon = 15;
                    maxIcon = 26;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 20) {
                    minIcon = 10;
                    maxIcon = 16;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 25) {
                    minIcon = 5;
                    maxIcon = 11;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 28) {
                    minIcon = 3;
                    maxIcon = 9;
                } else {
                    maxIcon = 6;
                    minIcon = 2;
                }
                isNeedTip = false;
                break;
            case 3:
                time = userData.getOneHourLeft();
                if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 12) {
                    minIcon = 29;
                    maxIcon = 50;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 16) {
                    minIcon = 22;
                    maxIcon = 43;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 20) {
                    minIcon = 20;
                    maxIcon = 31;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 25) {
                    minIcon = 10;
                    maxIcon = 21;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 28) {
                    minIcon = 5;
                    maxIcon = 11;
                } else {
                    minIcon = 3;
                    maxIcon = 9;
                }
                isNeedTip = false;
                break;
            case 4:
                time = userData.getThreeHourLeft();
                if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 12) {
                    minIcon = 39;
                    maxIcon = 60;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 16) {
                    minIcon = 29;
                    maxIcon = 50;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 20) {
                    minIcon = 19;
                    maxIcon = 40;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 25) {
                    minIcon = 9;
                    maxIcon = 20;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 28) {
                    minIcon = 7;
                    maxIcon = 16;
                } else {
                    minIcon = 6;
                    maxIcon = 11;
                }
                // Unlike cases 0 to 3, this case leaves isNeedTip true, so its claim goes through
                // the rewarded ad path below; cases 5 to 7 do the same.
                break;
            case 5:
                time = userData.getSixHourLeft();
                if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 12) {
                    minIcon = 99;
                    maxIcon = 200;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 16) {
                    minIcon = 70;
                    maxIcon = 161;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 20) {
                    minIcon = 50;
                    maxIcon = 151;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 25) {
                    minIcon = 30;
                    maxIcon = 121;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 28) {
                    minIcon = 20;
                    maxIcon = 101;
                } else {
                    minIcon = 10;
                    maxIcon = 50;
                }
                break;
            case 6:
                time = userData.getNineHourLeft();
                if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 12) {
                    minIcon = 199;
                    maxIcon = 300;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 16) {
                    minIcon = 170;
                    maxIcon = 271;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 20) {
                    minIcon = 141;
                    maxIcon = 201;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 25) {
                    minIcon = 80;
                    maxIcon = 151;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 28) {
                    minIcon = 60;
                    maxIcon = 101;
                } else {
                    minIcon = 15;
                    maxIcon = 31;
                }
                break;
            case 7:
                time = userData.getTwelveHourLeft();
                if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 12) {
                    minIcon = 299;
                    maxIcon = 500;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 16) {
                    minIcon = 250;
                    maxIcon = 351;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 20) {
                    minIcon = 200;
                    maxIcon = 251;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 25) {
                    minIcon = 150;
                    maxIcon = 201;
                } else if (UserManager.getInstance(SdkManager.getContext()).getBalance() <= 28) {
                    minIcon = 100;
                    maxIcon = 130;
                } else {
                    minIcon = 30;
                    maxIcon = 40;
                }
                break;
        }
        // A positive value means the cooldown is still running. The tick stops every cooldown at
        // exactly zero, so zero is the value that opens the envelope.
        if (time > 0) {
            Toasty.error(getContext(), "暂未到时间").show();
        } else {
            Random random = new Random();
            // nextInt(bound) returns 0 to bound-1, so adding minIcon gives minIcon to maxIcon
            // inclusive. For min 3 and max 21 this is nextInt(19) + 3, which yields 3 to 21.
            int icon = random.nextInt(maxIcon - minIcon + 1) + minIcon;
            // Copied into an effectively final local so that the click listener below can read it.
            boolean finalIsNeedTip = isNeedTip;
            GetRewardDialog rewardDialog = GetRewardDialog.newInstance("恭喜获得-" + icon + "-金币奖励");

            rewardDialog.setButtonInfo(new GetRewardDialog.ButtonInfo("", null, "立即领取", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Coins are credited first, before the cooldown bookkeeping and before any ad
                    // is shown.
                    UserManager.getInstance(getContext()).addCoins(icon);
                    long currentTime = System.currentTimeMillis();
                    // Each case restarts that envelope's cooldown in seconds, with 300 for five
                    // minutes up to 3600 * 12 for twelve hours. It also stamps the claim time and
                    // bumps the claim count that reportGiftTime checks.
                    switch (position) {
                        case 0:
                            userData.setFiveMinLeft(300);
                            userData.setFiveMinTime(currentTime);
                            userData.setFiveMinCount(userData.getFiveMinCount() + 1);
                            reportGiftTime(userData.getFiveMinCount());
                            break;
                        case 1:
                            userData.setTenMinLeft(600);
                            userData.setTenMinTime(currentTime);
                            userData.setTenMinCount(userData.getTenMinCount() + 1);
                            reportGiftTime(userData.getTenMinCount());

                            break;
                        case 2:
                            userData.setThirtyMinLeft(1800);
                            userData.setThirtyMinTime(currentTime);
                            userData.setThirtyMinCount(userData.getThirtyMinCount() + 1);
                            reportGiftTime(userData.getThirtyMinCount());
                            break;
                        case 3:
                            userData.setOneHourLeft(3600);
                            userData.setOneHourTime(currentTime);
                            userData.setOneHourCount(userData.getOneHourCount() + 1);
                            reportGiftTime(userData.getOneHourCount());
                            break;
                        case 4:
                            userData.setThreeHourLeft(3600 * 3);
                            userData.setThreeHourTime(currentTime);
                            userData.setThreeHourCount(userData.getThreeHourCount() + 1);
                            reportGiftTime(userData.getThreeHourCount());
                            break;
                        case 5:
                            userData.setSixHourLeft(3600 * 6);
                            userData.setSixHourTime(currentTime);
                            userData.setSixHourCount(userData.getSixHourCount() + 1);
                            reportGiftTime(userData.getSixHourCount());
                            break;
                        case 6:
                            userData.setNineHourLeft(3600 * 9);
                            userData.setNineHourTime(currentTime);
                            userData.setNineHourCount(userData.getNineHourCount() + 1);
                            reportGiftTime(userData.getNineHourCount());
                            break;
                        case 7:
                            userData.setTwelveHourLeft(3600 * 12);
                            userData.setTwelveHourTime(currentTime);
                            userData.setTwelveHourCount(userData.getTwelveHourCount() + 1);
                            reportGiftTime(userData.getTwelveHourCount());
                            break;
                    }
                    // For envelopes 4 to 7, this listener saves the new cooldown only when the
                    // rewarded ad reports a reward. The in-memory userData already holds the new
                    // value, and the tick saves userData every second while the view exists.
                    if (finalIsNeedTip) {
                        RewardAdHelper.show(getActivity(), new RewardAdHelper.Callback() {
                            @Override
                            public void onReward() {
                                // Posted to the main looper so the save runs on the main thread,
                                // whatever thread the ad callback arrives on.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DataManager.getInstance(SdkManager.getContext()).saveUserData(userData);
                                    }
                                });
                            }

                            @Override
                            public void onClose() {
                                // Closing the ad dismisses the reward dialog whether or not
                                // onReward fired.
                                rewardDialog.dismiss();
                            }
                        });
                    } else {
                        // For the short-cooldown envelopes, saving and closing happen together as
                        // soon as the button is pressed.
                        DataManager.getInstance(SdkManager.getContext()).saveUserData(userData);
                        rewardDialog.dismiss();
                    }
                }
            }));
            rewardDialog.show(getFragmentManager(), "SETTING");
        }
    }

    /**
     * 报点签到红包领取次数
     */
    public void reportGiftTime(long count) {
        // Only the second to fifth claim counts send an event; a count of 1 or anything above 5
        // reports nothing.
        if (count == 2) {
            SdkManager.getAnalytics().onEvent(getContext(), "get_gift_two_time");
        } else if (count == 3) {
            SdkManager.getAnalytics().onEvent(getContext(), "get_gift_three_time");
        } else if (count == 4) {
            SdkManager.getAnalytics().onEvent(getContext(), "get_gift_four_time");
        } else if (count == 5) {
            SdkManager.getAnalytics().onEvent(getContext(), "get_gift_five_time");
        }
    }

    @OnClick(R.id.ll_wallet)
    public void toWallet(View view) {
        startActivity(new Intent(getContext(), WalletActivity.class));
    }

    /**
     * Asks the ad factory for one ad of 1280 by 720 for the banner container. On failure it
     * schedules another attempt in 30 seconds, and that attempt can fail and schedule the next,
     * for as long as the view stays bound.
     */
    public void loadBannerAd() {
        AdOption option = new AdOption();
        option.setCodeId("YOUR_AD_CODE_ID");
        option.setWidth(1280);
        option.setHeight(720);
        option.setAdCount(1);
        AdReqFactory.getInstance().create(getActivity(), 0).load(option, new AdLoadListener() {
            @Override
            public void onAdFailed() {
                // container becomes null after unbind, which ends the retry chain once the view is
                // gone. The retry is also posted on handler, so onDestroyView cancels one that is
                // still pending.
                if (container != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadBannerAd();
                        }
                    }, 30 * 1000);
                }
            }

            @Override
            public void onAdLoaded(AdItem ad) {
                // A load that finishes after the view is destroyed is dropped.
                if (container == null) {
                    return;
                }
                View view = AdViewBuilder.build(getActivity(), ad);
                // MATCH_PARENT on both axes makes the ad view fill the banner container.
                view.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(view);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }
        });
    }

    /**
     * A main-thread handler used only as a timer queue: handleMessage does nothing, and every task
     * is posted as a Runnable.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

        }
    };


    /**
     * Once a second, lowers each of the eight cooldowns by one, stopping at zero. It then redraws
     * the envelope grid, saves userData and schedules itself again. Within this fragment it is the
     * only code that lowers cooldowns, and it stops only when onDestroyView clears the handler.
     */
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The zero test keeps a finished cooldown from going negative; getIcon relies on this
            // when it treats any value above zero as still waiting.
            userData.setFiveMinLeft(userData.getFiveMinLeft() == 0 ? 0 : userData.getFiveMinLeft() - 1);
            userData.setTenMinLeft(userData.getTenMinLeft() == 0 ? 0 : userData.getTenMinLeft() - 1);
            userData.setThirtyMinLeft(userData.getThirtyMinLeft() == 0 ? 0 : userData.getThirtyMinLeft() - 1);
            userData.setOneHourLeft(userData.getOneHourLeft() == 0 ? 0 : userData.getOneHourLeft() - 1);
            userData.setThreeHourLeft(userData.getThreeHourLeft() == 0 ? 0 : userData.getThreeHourLeft() - 1);
            userData.setSixHourLeft(userData.getSixHourLeft() == 0 ? 0 : userData.getSixHourLeft() - 1);
            userData.setNineHourLeft(userData.getNineHourLeft() == 0 ? 0 : userData.getNineHourLeft() - 1);
            userData.setTwelveHourLeft(userData.getTwelveHourLeft() == 0 ? 0 : userData.getTwelveHourLeft() - 1);
            redAdapter.notifyDataSetChanged();
            DataManager.getInstance(SdkManager.getContext()).saveUserData(userData);
            // The next tick is scheduled about one second after this one finishes, so it counts
            // whole ticks, not exact wall-clock seconds.
            handler.postDelayed(this, 1000);
        }

    };

    /**
     * Logs video lifecycle events for express ads. onADLoaded attaches this listener only to ads
     * whose pattern type is NATIVE_VIDEO.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            // describeVideo returns null when the ad has no video player, and string concatenation
            // then logs the text "null".
            Log.i("ADERROR", "onVideoInit: "
                    + describeVideo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i("ADERROR", "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i("ADERROR", "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i("ADERROR", "onVideoStart: "
                    + describeVideo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i("ADERROR", "onVideoPause: "
                    + describeVideo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i("ADERROR", "onVideoComplete: "
                    + describeVideo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i("ADERROR", "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i("ADERROR", "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i("ADERROR", "onVideoPageClose");
        }
    };


    /**
     * Builds a full-width, auto-height express ad with this fragment as its listener. It plays
     * muted autoplay video, and the play policy comes from getVideoPlayPolicy(1, ...), which
     * returns 1. It then requests one ad, and the result arrives in onADLoaded or onNoAD.
     */
    public void loadExpressAd() {
        try {
            expressAD =
                    new NativeExpressAD(getActivity(), new ADSize(ADSize.FULL_WIDTH,
                            ADSize.AUTO_HEIGHT), "YOUR_GDT_APP_ID",
                            "YOUR_GDT_POS_ID", this);
            expressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true)
                    .build());
            expressAD.setMaxVideoDuration(0);
            expressAD.setVideoPlayPolicy(getVideoPlayPolicy(1, getActivity()));
            expressAD.loadAD(1);
        } catch (NumberFormatException e) {
            Log.w("ADERROR", "ad size invalid.");
        }
    }

    /**
     * Maps an autoplay setting to a play policy: 1 gives 1, 2 gives 2, 0 depends on the network,
     * and any other value gives 0. Example: 0 while no Wi-Fi network is connected returns 2.
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        if (autoPlayPolicy == 1) {
            return 1;
        } else if (autoPlayPolicy == 0) {
            return isWifi(context) ? 1 : 2;
        } else if (autoPlayPolicy == 2) {
            return 2;
        }

        return 0;
    }

    /**
     * Returns true only when the Wi-Fi network info exists and reports a connection; a device with
     * no Wi-Fi info returns false.
     */
    private static boolean isWifi(Context context) {
        NetworkInfo info =
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * Builds a one-line log string of the form "title:...,desc:...,patternType:...", adding video
     * details for NATIVE_VIDEO ads. It returns null when no data is bound.
     */
    private String describeAd(NativeExpressADView ad) {
        AdData adData = ad.getBoundData();
        if (adData != null) {
            StringBuilder info = new StringBuilder();
            info.append("title:").append(adData.getTitle()).append(",");
            info.append("desc:").append(adData.getDesc()).append(",");
            info.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                info.append(", video info: ").append(describeVideo(
                        adData.getProperty(AdData.VideoPlayer.class)));
            }
            return info.toString();
        }
        return null;
    }

    /**
     * Formats the player's state, duration and current position as
     * "{state:...,duration:...,position:...}", or returns null when there is no player.
     */
    private String describeVideo(AdData.VideoPlayer video) {
        if (video != null) {
            return new StringBuilder().append("{").append("state:").append(video.getVideoState())
                    .append(",").append("duration:").append(video.getDuration()).append(",").append(
                            "position:").append(video.getCurrentPosition()).append("}").toString();
        }
        return null;
    }

    /**
     * Replaces whatever the container holds with the first loaded ad. The previous express view is
     * destroyed, the container is made visible and emptied, and the new view is added and
     * rendered. ads.get(0) would throw IndexOutOfBoundsException on an empty list.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        Log.i("ADERROR", "onADLoaded: " + ads.size());
        // Drops ads that arrive after the view has been unbound.
        if (container == null) {
            return;
        }
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        expressAdView = ads.get(0);
        Log.i("ADERROR", "onADLoaded, video info: " + describeAd(expressAdView));
        // The video listener is attached only for video ads, which are the only ones whose
        // playback state it can log.
        if (expressAdView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            expressAdView.setMediaListener(mediaListener);
        }
        container.addView(expressAdView);
        expressAdView.render();
    }


    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // A click sends only an analytics event; nothing in the layout changes.
        SdkManager.getAnalytics().onEvent(getContext(), "YLH_AD_CLICK");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Removes the ad only while one is still in the container. The container stays hidden
        // until onADLoaded makes it visible again.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Calls loadExpressAd again after 30 seconds while the view is bound. The delayed task sits on
     * handler, so onDestroyView cancels it.
     */
    @Override
    public void onNoAD(AdError error) {
        if (container != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadExpressAd();
                }
            }, 30 * 1000);
        }
    }
}
