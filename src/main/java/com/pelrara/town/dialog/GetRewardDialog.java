/*
 * Shows a reward message in a dialog fragment, with a left and a right button that each appear
 * only when given text. The message is passed in the arguments bundle. ButtonInfo is a plain
 * field: if setButtonInfo runs before the view exists, onCreateView applies it, and if it runs
 * afterwards, it is applied to the current view at once.
 */
package com.pelrara.town.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelrara.town.R;

/**
 * 奖励弹窗：一条消息和最多两个按钮
 */
public class GetRewardDialog extends DialogFragment {
    private ButtonInfo buttonInfo;

    public static GetRewardDialog newInstance(String message) {
        GetRewardDialog dialog = new GetRewardDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * show() 之前或之后调用均可
     */
    public void setButtonInfo(ButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
        // Without a view, onCreateView draws the buttons later, because it checks the same field.
        if (getView() != null) {
            showButtons(getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_get_reward, container, false);
        ((TextView) view.findViewById(R.id.tv_message)).setText(getArguments().getString("message"));
        // With no ButtonInfo, both buttons keep whatever visibility the layout gives them.
        if (buttonInfo != null) {
            showButtons(view);
        }
        return view;
    }

    private void showButtons(View view) {
        showButton(view.findViewById(R.id.btn_left), buttonInfo.leftText, buttonInfo.leftListener);
        showButton(view.findViewById(R.id.btn_right), buttonInfo.rightText, buttonInfo.rightListener);
    }

    private static void showButton(Button button, String text, View.OnClickListener listener) {
        // An empty or null text hides the button with GONE, so it takes no space; the text and
        // listener are set either way.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    public static class ButtonInfo {
        private final String leftText;
        private final View.OnClickListener leftListener;
        private final String rightText;
        private final View.OnClickListener rightListener;

        public ButtonInfo(String leftText, View.OnClickListener leftListener,
                          String rightText, View.OnClickListener rightListener) {
            this.leftText = leftText;
            this.leftListener = leftListener;
            this.rightText = rightText;
            this.rightListener = rightListener;
        }
    }
}
