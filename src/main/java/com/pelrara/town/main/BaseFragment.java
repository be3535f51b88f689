/*
 * Lets a fragment rebuild its view in place by detaching and then re-attaching itself with
 * commitNow.
 */
package com.pelrara.town.main;

import android.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * 重建页面，立即显示最新数据
     */
    public void refresh() {
        getFragmentManager().beginTransaction().detach(this).commitNow();
        getFragmentManager().beginTransaction().attach(this).commitNow();
    }
}
