/*
 * Shows the transfer editor's input panel while a watched view has focus, and empties it again
 * when focus leaves.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.ui.TransferEditorActivity;

/**
 * 转账编辑焦点变化监听器
 * Transfer Editor Focus Change Listener
 */
public final class TransferFocusListener implements View.OnFocusChangeListener {
    public final TransferEditorActivity activity;

    public TransferFocusListener(TransferEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus removes every child of the binding's inputPanel, so the panel stays empty
        // until showInputPanel runs again.
        if (hasFocus) TransferEditorActivity.showInputPanel(activity);
        else TransferEditorActivity.getBinding(activity).inputPanel.removeAllViews();
    }
}
