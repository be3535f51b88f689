/*
 * Shows the coin count and the balance in yuan. The exchange button turns every coin into balance
 * through UserManager and then redraws both lines. show() reads fresh values each time, so 25000
 * coins become 0金币 and 2.50元 after one tap.
 */
package com.pelrara.town.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrara.town.R;
import com.pelrara.town.UserManager;

/**
 * 钱包：金币和余额，金币兑换余额
 */
public class WalletActivity extends Activity {
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        show();
    }

    @OnClick(R.id.btn_exchange)
    public void exchange() {
        UserManager.getInstance(this).exchangeCoins();
        show();
    }

    private void show() {
        tvIcon.setText(UserManager.getInstance(this).getCoins() + getString(R.string.coins));
        tvMoney.setText(UserManager.getInstance(this).getMoney() + getString(R.string.yuan));
    }
}
