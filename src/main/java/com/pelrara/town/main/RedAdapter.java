/*
 * Feeds a grid of eight timed envelopes, from 5 minutes to 12 hours. Each cell shows its period,
 * plus either an hh:mm:ss countdown on the waiting colour or 可领取 on red. Cells read their seconds
 * from the UserData given to setUserData, which also asks the grid to redraw. getView needs that
 * call first, because userData starts as null.
 */
package com.pelrara.town.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrara.town.DataBean.UserData;
import com.pelrara.town.R;

import java.util.Locale;

/**
 * 8个定时红包，显示倒计时或可领取
 */
public class RedAdapter extends BaseAdapter {
    private static final String[] PERIODS = {"5分钟", "10分钟", "30分钟", "1小时", "3小时", "6小时", "9小时", "12小时"};

    private final Context context;
    private UserData userData;

    public RedAdapter(Context context) {
        this.context = context;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return PERIODS.length;
    }

    @Override
    public Object getItem(int position) {
        return PERIODS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        }
        // Each position maps to the Left getter in the same order as PERIODS, so index 7 is the
        // 12-hour envelope.
        long[] lefts = {userData.getFiveMinLeft(), userData.getTenMinLeft(), userData.getThirtyMinLeft(),
                userData.getOneHourLeft(), userData.getThreeHourLeft(), userData.getSixHourLeft(),
                userData.getNineHourLeft(), userData.getTwelveHourLeft()};
        // Hours are not wrapped into days, so 43200 seconds gives 12:00:00 and 297 gives 00:04:57.
        long left = lefts[position];
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(PERIODS[position]);
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(left > 0 ? String.format(Locale.US,
                "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60) : "可领取");
        convertView.setBackgroundResource(left > 0 ? R.color.waiting : R.color.red);
        return convertView;
    }
}
