/*
 * Inflates activity_search and looks up its views once into final fields: the input box, the three
 * kind checkboxes, the totals and result lists, the three page buttons, the menu list and the ad.
 * Only inflate builds an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import io.jalnevik.moneyio.R;

/**
 * The views of activity_search that SearchActivity and its handlers name: the text box, the record-kind filters,
 * the totals row, the results with their page buttons, the menu and the ad.
 */
public final class SearchBinding {
    public final LinearLayout rootView;
    public final EditText searchInput;
    public final CheckBox searchExpenses;
    public final CheckBox searchIncome;
    public final CheckBox searchTransfer;
    public final RecyclerView summaryList;
    public final RecyclerView resultList;
    public final Button previousPage;
    public final Button scrollSelected;
    public final Button nextPage;
    public final RecyclerView menuList;
    public final AdView adMob;

    /**
     * The widget fields are cast to CheckBox, EditText and Button at assignment, so a view of
     * another type under one of these ids throws ClassCastException during construction; a missing
     * id leaves its field null.
     */
    private SearchBinding(LinearLayout root) {
        this.rootView = root;
        this.searchInput = root.findViewById(R.id.search_input);
        this.searchExpenses = root.findViewById(R.id.search_expenses);
        this.searchIncome = root.findViewById(R.id.search_income);
        this.searchTransfer = root.findViewById(R.id.search_transfer);
        this.summaryList = root.findViewById(R.id.summary_list);
        this.resultList = root.findViewById(R.id.result_list);
        this.previousPage = root.findViewById(R.id.previous_page);
        this.scrollSelected = root.findViewById(R.id.scroll_selected);
        this.nextPage = root.findViewById(R.id.next_page);
        this.menuList = root.findViewById(R.id.menu_list);
        this.adMob = root.findViewById(R.id.ad_mob);
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true and a non-null parent, inflate returns the parent, which then must
        // itself be a LinearLayout for the cast below to pass.
        View v = inflater.inflate(R.layout.activity_search, parent, attach);
        return new SearchBinding((LinearLayout) v);
    }
}
