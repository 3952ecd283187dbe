/*
 * Calls SearchActivity.onFilterChanged on every checked-state change and ignores the new value, so
 * the activity has to read the button state itself.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import io.jalnevik.moneyio.ui.SearchActivity;

public final class SearchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SearchActivity activity;

    public SearchCheckedListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SearchActivity.onFilterChanged(this.activity);
    }
}
