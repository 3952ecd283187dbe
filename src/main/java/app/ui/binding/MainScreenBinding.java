/*
 * Holds the transfer editor's views in 106 positional constructor slots, and many slots are
 * renamed on the way in, for example parameter recyclerView1 becomes field cyTypeList. inflate
 * inflates activity_transfer_editor, looks up the views it carries by id and passes null to every
 * other slot. It then fills eight public, non-final fields that the constructor has no slots for.
 * Slots given null stay null for the object's life because those fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.jalnevik.moneyio.R;

/**
 * The first parameter is stored as root, and many later parameters feed fields with different
 * names. To match a slot to a field, read the assignment list rather than the parameter names.
 */
public final class MainScreenBinding {
  public final ConstraintLayout root;

  /**
   * inflate passes null to constraintLayout2 through constraintLayout14, so only root is a
   * non-null ConstraintLayout field.
   */
  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  /**
   * inflate leaves this null. The ad_mob view is reached through the later adMob field instead.
   */
  public final AdView adView;

  public final ConstraintLayout constraintLayout4;

  public final ConstraintLayout constraintLayout5;

  public final ConstraintLayout constraintLayout6;

  public final Barrier barrier;

  public final ConstraintLayout constraintLayout7;

  public final ConstraintLayout constraintLayout8;

  public final ConstraintLayout constraintLayout9;

  public final ConstraintLayout constraintLayout10;

  public final RecyclerView cyTypeList;

  /**
   * cyNumber and cyPeriod are the only NumberPicker slots, the 14th and 16th, separated by the
   * null imageView1 slot.
   */
  public final NumberPicker cyNumber;

  public final ImageView imageView1;

  public final NumberPicker cyPeriod;

  public final TextView trDate;

  public final TextView textView2;

  public final TextView textView3;

  public final RecyclerView prList;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final TextView textView14;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final TextView textView15;

  public final ImageView imageView4;

  public final TextView textView16;

  public final ConstraintLayout constraintLayout11;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView imageView7;

  public final ImageView imageView8;

  /**
   * Other fields of this class are null after inflate. npResult is one of the few TextView fields
   * it fills.
   */
  public final TextView npResult;

  public final ImageView imageView9;

  public final TextView textView18;

  public final TextView textView19;

  public final TextView textView20;

  public final TextView textView21;

  public final TextView paForeignRate;

  public final TextView textView23;

  public final ConstraintLayout constraintLayout12;

  public final TextView textView24;

  public final TextView textView25;

  public final Group group;

  public final ImageView imageView10;

  public final TextView paLocalRate;

  public final ImageView imageView11;

  /**
   * This is a ProgressBar. paWaiting2, set after construction, is a TextView, so the two share a
   * name stem but not a type.
   */
  public final ProgressBar paWaiting;

  public final TextView textView27;

  public final RecyclerView trTypeList;

  public final ImageView imageView12;

  public final ConstraintLayout constraintLayout13;

  public final TextView textView28;

  public final TextView textView29;

  public final ConstraintLayout constraintLayout14;

  public final MaterialButton trSave;

  public final TextInputEditText trAmount;

  public final TextView textView30;

  public final TextInputLayout textInputLayout1;

  /**
   * trAmountLocal and trAmountMask come from adjacent TextView slots 69 and 70. Swapping their
   * lookups in inflate compiles and runs, but binds each name to the other view.
   */
  public final TextView trAmountLocal;

  public final TextView trAmountMask;

  public final TextInputEditText textInputEditText2;

  public final TextInputLayout textInputLayout2;

  public final TextView textView33;

  public final TextInputEditText textInputEditText3;

  public final TextInputLayout textInputLayout3;

  public final TextView textView34;

  public final TextInputEditText textInputEditText4;

  public final TextInputLayout textInputLayout4;

  public final TextInputEditText trFee;

  public final TextView textView35;

  public final TextInputLayout textInputLayout5;

  public final TextView trFeeLocal;

  public final TextView trFeeMask;

  public final TextInputEditText trForeign;

  public final TextView textView38;

  public final TextInputLayout textInputLayout6;

  public final TextView trForeignMask;

  public final TextInputEditText textInputEditText7;

  public final TextView textView40;

  public final TextInputLayout textInputLayout7;

  /**
   * trFromList and trToList are both RecyclerView fields, at slots 91 and 102. Nothing catches an
   * exchange of their lookups.
   */
  public final RecyclerView trFromList;

  public final TextView textView41;

  public final TextView textView42;

  public final TextInputEditText textInputEditText8;

  public final TextInputLayout textInputLayout8;

  /**
   * trRemove, trRemoveCycle and trAgain fill three adjacent MaterialButton slots, 96 to 98.
   */
  public final MaterialButton trRemove;

  public final MaterialButton trRemoveCycle;

  public final MaterialButton trAgain;

  public final TextInputEditText trMemo;

  public final TextView textView43;

  public final TextInputLayout textInputLayout9;

  public final RecyclerView trToList;

  public final TextView textView44;

  /**
   * Keeps its positional name but is filled from cy_schedule_list at slot 104.
   */
  public final RecyclerView recyclerView6;

  public final ChipGroup chipGroup;

  /**
   * inflate passes null here, so this field is always null on a binding it returns.
   */
  public final HorizontalScrollView horizontalScrollView;

  public MainScreenBinding(ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      AdView adView, ConstraintLayout constraintLayout4,
      ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6,
      Barrier barrier, ConstraintLayout constraintLayout7,
      ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9,
      ConstraintLayout constraintLayout10, RecyclerView recyclerView1,
      NumberPicker numberPicker1, ImageView imageView1,
      NumberPicker numberPicker2, TextView textView1, TextView textView2,
      TextView textView3, RecyclerView recyclerView2, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView textView10,
      TextView textView11, TextView textView12, TextView textView13,
      TextView textView14, ImageView imageView2, ImageView imageView3,
      TextView textView15, ImageView imageView4, TextView textView16,
      ConstraintLayout constraintLayout11, ImageView imageView5,
      ImageView imageView6, ImageView imageView7,
      ImageView imageView8, TextView textView17,
      ImageView imageView9, TextView textView18, TextView textView19,
      TextView textView20, TextView textView21, TextView textView22,
      TextView textView23, ConstraintLayout constraintLayout12,
      TextView textView24, TextView textView25, Group group,
      ImageView imageView10, TextView textView26, ImageView imageView11,
      ProgressBar progressBar, TextView textView27,
      RecyclerView recyclerView3, ImageView imageView12,
      ConstraintLayout constraintLayout13, TextView textView28,
      TextView textView29, ConstraintLayout constraintLayout14,
      MaterialButton materialButton1, TextInputEditText textInputEditText1,
      TextView textView30, TextInputLayout textInputLayout1,
      TextView textView31, TextView textView32,
      TextInputEditText textInputEditText2, TextInputLayout textInputLayout2,
      TextView textView33, TextInputEditText textInputEditText3,
      TextInputLayout textInputLayout3, TextView textView34,
      TextInputEditText textInputEditText4, TextInputLayout textInputLayout4,
      TextInputEditText textInputEditText5, TextView textView35,
      TextInputLayout textInputLayout5, TextView textView36,
      TextView textView37, TextInputEditText textInputEditText6,
      TextView textView38, TextInputLayout textInputLayout6,
      TextView textView39, TextInputEditText textInputEditText7,
      TextView textView40, TextInputLayout textInputLayout7,
      RecyclerView recyclerView4, TextView textView41,
      TextView textView42, TextInputEditText textInputEditText8,
      TextInputLayout textInputLayout8, MaterialButton materialButton2,
      MaterialButton materialButton3, MaterialButton materialButton4,
      TextInputEditText textInputEditText9, TextView textView43,
      TextInputLayout textInputLayout9, RecyclerView recyclerView5,
      TextView textView44, RecyclerView recyclerView6,
      ChipGroup chipGroup, HorizontalScrollView horizontalScrollView) {
    // The names diverge from the first line on: parameter constraintLayout1 is stored as root.
    this.root = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.adView = adView;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.barrier = barrier;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.constraintLayout10 = constraintLayout10;
    // Renames begin here. cyTypeList takes slot 13, cyNumber slot 14, cyPeriod slot 16 and trDate
    // slot 17. inflate fills these by position, not by parameter name.
    this.cyTypeList = recyclerView1;
    this.cyNumber = numberPicker1;
    this.imageView1 = imageView1;
    this.cyPeriod = numberPicker2;
    this.trDate = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.prList = recyclerView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView15 = textView15;
    this.imageView4 = imageView4;
    this.textView16 = textView16;
    this.constraintLayout11 = constraintLayout11;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    // npResult is textView17, slot 42. In inflate it follows pr_list at slot 20 and then 21 nulls,
    // so 20 + 21 + 1 = 42.
    this.npResult = textView17;
    this.imageView9 = imageView9;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    // paForeignRate is textView22, slot 48, five nulls after np_result.
    this.paForeignRate = textView22;
    this.textView23 = textView23;
    this.constraintLayout12 = constraintLayout12;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.group = group;
    this.imageView10 = imageView10;
    // paLocalRate is textView26, slot 55, and paWaiting is slot 57, just after the null
    // imageView11 slot.
    this.paLocalRate = textView26;
    this.imageView11 = imageView11;
    this.paWaiting = progressBar;
    this.textView27 = textView27;
    this.trTypeList = recyclerView3;
    this.imageView12 = imageView12;
    this.constraintLayout13 = constraintLayout13;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.constraintLayout14 = constraintLayout14;
    // trSave is slot 65 and trAmount is slot 66. From here on the tr fields are filled by the
    // lookups in inflate's later rows.
    this.trSave = materialButton1;
    this.trAmount = textInputEditText1;
    this.textView30 = textView30;
    this.textInputLayout1 = textInputLayout1;
    this.trAmountLocal = textView31;
    this.trAmountMask = textView32;
    this.textInputEditText2 = textInputEditText2;
    this.textInputLayout2 = textInputLayout2;
    this.textView33 = textView33;
    this.textInputEditText3 = textInputEditText3;
    this.textInputLayout3 = textInputLayout3;
    this.textView34 = textView34;
    this.textInputEditText4 = textInputEditText4;
    this.textInputLayout4 = textInputLayout4;
    // trFee is slot 79, trFeeLocal and trFeeMask are slots 82 and 83, trForeign is slot 84 and
    // trForeignMask is slot 87.
    this.trFee = textInputEditText5;
    this.textView35 = textView35;
    this.textInputLayout5 = textInputLayout5;
    this.trFeeLocal = textView36;
    this.trFeeMask = textView37;
    this.trForeign = textInputEditText6;
    this.textView38 = textView38;
    this.textInputLayout6 = textInputLayout6;
    this.trForeignMask = textView39;
    this.textInputEditText7 = textInputEditText7;
    this.textView40 = textView40;
    this.textInputLayout7 = textInputLayout7;
    this.trFromList = recyclerView4;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textInputEditText8 = textInputEditText8;
    this.textInputLayout8 = textInputLayout8;
    this.trRemove = materialButton2;
    this.trRemoveCycle = materialButton3;
    this.trAgain = materialButton4;
    this.trMemo = textInputEditText9;
    this.textView43 = textView43;
    this.textInputLayout9 = textInputLayout9;
    this.trToList = recyclerView5;
    this.textView44 = textView44;
    this.recyclerView6 = recyclerView6;
    this.chipGroup = chipGroup;
    this.horizontalScrollView = horizontalScrollView;
  }

  /** Views the code names that the list above lacks: set by inflate. */
  public TextView paWaiting2;
  /**
   * These fields sit outside the constructor and are public and non-final, so any holder of the
   * binding can repoint them. They stay null unless assigned after construction, as inflate does.
   */
  public View focusTarget;
  /**
   * adMob is a ViewGroup that holds ad_mob. adView, the AdView slot, receives null from inflate.
   */
  public ViewGroup adMob;
  public ViewGroup inputPanel;
  public View npEditor;
  public View cyEditor;
  /**
   * The same names in FormBinding2 are a final TextView and a final ConstraintLayout. Here
   * promptInfoLayout is only a View and can be reassigned.
   */
  public TextView promptInfoText;
  public View promptInfoLayout;

  /** The transfer editor's layout (activity_transfer_editor holds only the views the code looks up). */
  public static MainScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root is not attached anywhere. The cast throws
    // ClassCastException unless the layout's root is a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_transfer_editor, null, false);
    // The compiler checks only the argument count. findViewById adapts its return type to each
    // slot, so a lookup placed in the wrong slot compiles. It throws ClassCastException if the
    // view's class differs from the slot's type, and binds silently if the types match.
    MainScreenBinding binding = new MainScreenBinding(
        root, null, null, null, null, null, null, null, null, null, null, null,
                root.findViewById(R.id.cy_type_list), root.findViewById(R.id.cy_number), null,
                root.findViewById(R.id.cy_period), root.findViewById(R.id.tr_date), null, null,
                root.findViewById(R.id.pr_list), null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null,
                root.findViewById(R.id.np_result), null, null, null, null, null,
                root.findViewById(R.id.pa_foreign_rate), null, null, null, null, null, null,
                root.findViewById(R.id.pa_local_rate), null, root.findViewById(R.id.pa_waiting), null,
                root.findViewById(R.id.tr_type_list), null, null, null, null, null,
                root.findViewById(R.id.tr_save), root.findViewById(R.id.tr_amount), null, null,
                root.findViewById(R.id.tr_amount_local), root.findViewById(R.id.tr_amount_mask), null, null,
                null, null, null, null, null, null, root.findViewById(R.id.tr_fee), null, null,
                root.findViewById(R.id.tr_fee_local), root.findViewById(R.id.tr_fee_mask),
                root.findViewById(R.id.tr_foreign), null, null, root.findViewById(R.id.tr_foreign_mask), null,
                null, null, root.findViewById(R.id.tr_from_list), null, null, null, null,
                root.findViewById(R.id.tr_remove), root.findViewById(R.id.tr_remove_cycle),
                root.findViewById(R.id.tr_again), root.findViewById(R.id.tr_memo), null, null,
                root.findViewById(R.id.tr_to_list), null, root.findViewById(R.id.cy_schedule_list), root.findViewById(R.id.chip_group), null);
    // These eight lookups have no constructor slot, so they are assigned on the finished object.
    // An id that is not found leaves its field null.
    binding.paWaiting2 = root.findViewById(R.id.pa_waiting2);
    binding.focusTarget = root.findViewById(R.id.focus_target);
    // The ad container is stored as a ViewGroup here, while the AdView-typed constructor slot got
    // null above.
    binding.adMob = root.findViewById(R.id.ad_mob);
    binding.inputPanel = root.findViewById(R.id.input_panel);
    binding.npEditor = root.findViewById(R.id.np_editor);
    binding.cyEditor = root.findViewById(R.id.cy_editor);
    binding.promptInfoText = root.findViewById(R.id.prompt_info_text);
    binding.promptInfoLayout = root.findViewById(R.id.prompt_info_layout);
    // The binding is returned only after the extra fields are set, so it comes back with both the
    // constructor fields and the extras filled.
    return binding;
  }
}
