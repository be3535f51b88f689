/*
 * Feeds the sign-in grid from a list of coin amounts, one per day. A day counts as signed when its
 * position is below the sign-in days stored by UserManager, which are read again for each cell.
 * With 2 days, positions 0 and 1 read 已签到 and position 2 reads 第3天. The list starts empty, so the
 * grid has no cells until setData is called.
 */
package com.pelrara.town.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrara.town.R;
import com.pelrara.town.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 7天签到奖励，已签到的天显示为已签到
 */
public class SignDayAdapter extends BaseAdapter {
    private final Context context;
    private List<Integer> data = new ArrayList<>();

    public SignDayAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Integer> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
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
        // Each call builds a new UserManager over the same preferences, so a changed count shows
        // on the next redraw.
        boolean signed = position < UserManager.getInstance(context).getSignDays();
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(signed ? "已签到" : "第" + (position + 1) + "天");
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(data.get(position) + "金币");
        convertView.setBackgroundResource(signed ? R.color.waiting : R.color.gold);
        return convertView;
    }
}
