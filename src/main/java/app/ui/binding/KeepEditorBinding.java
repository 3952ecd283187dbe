/*
 * Inflates the record editor's layout and finds each field's view in it once, so handlers read
 * fields instead of searching the tree. The views fall into groups by prefix: the header and date,
 * the category, account and cycle lists and pickers, and the amount and rate views. They also
 * include the item editor with its list and hints, the search and chip groups, the action buttons,
 * and the keypad panel with its result line and keys. inflate is the only entry point and takes no
 * parent, so the root is returned unattached for the caller to place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import io.jalnevik.moneyio.R;
import y1.b.q.k;

/**
 * The views of activity_keep_editor that KeepEditorActivity and its handlers name (the keypad keys
 * np*, the lists of the types, categories, accounts, cycles, memo and note items, the save bar).
 */
public final class KeepEditorBinding {
    /**
     * The root is kept as a plain View with no cast, so the layout's top-level container may be of
     * any class.
     */
    public final View root;
    public final TextView keTitle;
    public final RecyclerView keTypeList;
    public final RecyclerView ctTypeList;
    public final RecyclerView ctValueList;
    public final TextView keDate;
    public final RecyclerView acList;
    public final TextView keepAmount;
    /**
     * paLocalRate, paSync, paWaiting and paWaiting2 are four distinct views. paWaiting is a
     * ProgressBar and paWaiting2 a TextView, so the two waiting names are not interchangeable.
     */
    public final TextView paLocalRate;
    public final ImageView paSync;
    public final ProgressBar paWaiting;
    public final TextView paWaiting2;
    public final EditText searchInput;
    public final ChipGroup ctChipGroup;
    public final RecyclerView cyTypeList;
    /**
     * cyEditor, cyNumber and cyPeriod are each found from the root independently. The lookups
     * succeed wherever the two pickers sit in the layout, whether or not they are inside cyEditor.
     */
    public final ViewGroup cyEditor;
    public final NumberPicker cyNumber;
    public final NumberPicker cyPeriod;
    public final RecyclerView bidList;
    public final RecyclerView memoList;
    /**
     * niEditor and the ni views after it are likewise each looked up from the root. niListEmpty is
     * a separate TextView from niList, so the list and its empty label can be shown independently.
     */
    public final ViewGroup niEditor;
    public final RecyclerView niList;
    public final TextView niListEmpty;
    public final TextView niBreak;
    public final TextInputLayout niNameLayout;
    public final k niName;
    public final TextView niAmount;
    public final ChipGroup niNameHints;
    public final ChipGroup searchChips;
    public final ChipGroup tsChips;
    public final ViewGroup summarizeLayout;
    /**
     * npEditorToggle is a TextView, not a Button like the keys, so only TextView and View methods
     * apply to it without a cast.
     */
    public final TextView npEditorToggle;
    public final Button keRemoveCycle;
    public final Button keRemove;
    public final Button keAgain;
    public final Button keSave;
    public final ViewGroup npEditor;
    public final TextView npResult;
    public final AdView adMob;
    public final ViewGroup promptInfoLayout;
    public final TextView promptInfoText;
    /**
     * The keypad has twenty-two Button fields. There are ten digits and a double-zero key, then
     * npOperator with plus, minus, times and divide, then clear, back, sign, equal, ok and close.
     */
    public final Button np0;
    public final Button np1;
    public final Button np2;
    public final Button np3;
    public final Button np4;
    public final Button np5;
    public final Button np6;
    public final Button np7;
    public final Button np8;
    public final Button np9;
    public final Button np00;
    public final Button npOperator;
    public final Button npPlus;
    public final Button npMinus;
    public final Button npTimes;
    public final Button npDivide;
    public final Button npClear;
    public final Button npBack;
    public final Button npSign;
    public final Button npEqual;
    public final Button npOk;
    public final Button npClose;

    /**
     * Each findViewById result is cast to its field's declared type. A layout view of an unrelated
     * class throws ClassCastException during construction, while an id missing from the layout
     * leaves that field null.
     */
    private KeepEditorBinding(View root) {
        this.root = root;
        this.keTitle = root.findViewById(R.id.ke_title);
        this.keTypeList = root.findViewById(R.id.ke_type_list);
        this.ctTypeList = root.findViewById(R.id.ct_type_list);
        this.ctValueList = root.findViewById(R.id.ct_value_list);
        this.keDate = root.findViewById(R.id.ke_date);
        this.acList = root.findViewById(R.id.ac_list);
        this.keepAmount = root.findViewById(R.id.keep_amount);
        this.paLocalRate = root.findViewById(R.id.pa_local_rate);
        this.paSync = root.findViewById(R.id.pa_sync);
        this.paWaiting = root.findViewById(R.id.pa_waiting);
        this.paWaiting2 = root.findViewById(R.id.pa_waiting2);
        this.searchInput = root.findViewById(R.id.search_input);
        this.ctChipGroup = root.findViewById(R.id.ct_chip_group);
        this.cyTypeList = root.findViewById(R.id.cy_type_list);
        this.cyEditor = root.findViewById(R.id.cy_editor);
        this.cyNumber = root.findViewById(R.id.cy_number);
        this.cyPeriod = root.findViewById(R.id.cy_period);
        this.bidList = root.findViewById(R.id.bid_list);
        this.memoList = root.findViewById(R.id.memo_list);
        this.niEditor = root.findViewById(R.id.ni_editor);
        this.niList = root.findViewById(R.id.ni_list);
        this.niListEmpty = root.findViewById(R.id.ni_list_empty);
        this.niBreak = root.findViewById(R.id.ni_break);
        this.niNameLayout = root.findViewById(R.id.ni_name_layout);
        this.niName = root.findViewById(R.id.ni_name);
        this.niAmount = root.findViewById(R.id.ni_amount);
        this.niNameHints = root.findViewById(R.id.ni_name_hints);
        this.searchChips = root.findViewById(R.id.search_chips);
        this.tsChips = root.findViewById(R.id.ts_chips);
        this.summarizeLayout = root.findViewById(R.id.summarize_layout);
        this.npEditorToggle = root.findViewById(R.id.np_editor_toggle);
        this.keRemoveCycle = root.findViewById(R.id.ke_remove_cycle);
        this.keRemove = root.findViewById(R.id.ke_remove);
        this.keAgain = root.findViewById(R.id.ke_again);
        this.keSave = root.findViewById(R.id.ke_save);
        this.npEditor = root.findViewById(R.id.np_editor);
        this.npResult = root.findViewById(R.id.np_result);
        this.adMob = root.findViewById(R.id.ad_mob);
        this.promptInfoLayout = root.findViewById(R.id.prompt_info_layout);
        this.promptInfoText = root.findViewById(R.id.prompt_info_text);
        // Ids keep the underscore (np_0, np_00) while fields drop it (np0, np00). np_0 and np_00
        // are different ids and must stay distinct, or two fields would point at one key.
        this.np0 = root.findViewById(R.id.np_0);
        this.np1 = root.findViewById(R.id.np_1);
        this.np2 = root.findViewById(R.id.np_2);
        this.np3 = root.findViewById(R.id.np_3);
        this.np4 = root.findViewById(R.id.np_4);
        this.np5 = root.findViewById(R.id.np_5);
        this.np6 = root.findViewById(R.id.np_6);
        this.np7 = root.findViewById(R.id.np_7);
        this.np8 = root.findViewById(R.id.np_8);
        this.np9 = root.findViewById(R.id.np_9);
        this.np00 = root.findViewById(R.id.np_00);
        this.npOperator = root.findViewById(R.id.np_operator);
        this.npPlus = root.findViewById(R.id.np_plus);
        this.npMinus = root.findViewById(R.id.np_minus);
        this.npTimes = root.findViewById(R.id.np_times);
        this.npDivide = root.findViewById(R.id.np_divide);
        this.npClear = root.findViewById(R.id.np_clear);
        this.npBack = root.findViewById(R.id.np_back);
        this.npSign = root.findViewById(R.id.np_sign);
        this.npEqual = root.findViewById(R.id.np_equal);
        this.npOk = root.findViewById(R.id.np_ok);
        this.npClose = root.findViewById(R.id.np_close);
    }

    /**
     * With a null parent, the layout root's own layout_ attributes are not turned into
     * LayoutParams; the caller supplies them when it attaches the returned root.
     */
    public static KeepEditorBinding inflate(LayoutInflater inflater) {
        return new KeepEditorBinding(inflater.inflate(R.layout.activity_keep_editor, null, false));
    }
}
