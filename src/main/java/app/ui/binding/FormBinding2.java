package app.ui.binding;

import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable holder for 61 view references, each public, final and assigned exactly once in the
 * constructor. The class does no null checks and makes no lifecycle calls, so the caller is
 * responsible for both.
 */
public final class FormBinding2 {
  public final ConstraintLayout constraintLayout1;

  /**
   * Pausing, resuming and destroying the ad view are not done here and fall to the binding's
   * owner.
   */
  public final AdView adView;

  public final ConstraintLayout constraintLayout2;

  /**
   * Views of the nested binding are reached through that object. This class holds no separate
   * fields for them.
   */
  public final SortItemBinding includedBinding;

  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout constraintLayout4;

  /**
   * Each of the four groups applies its visibility to every view it references. Toggling a member
   * view directly can be undone when the group is applied again.
   */
  public final Group group1;

  public final ImageView imageView1;

  public final TextView textView1;

  public final TextInputEditText textInputEditText1;

  /**
   * Hints and errors are shown by a TextInputLayout, so validation messages go through the layout
   * fields rather than the edit texts.
   */
  public final TextInputLayout textInputLayout1;

  public final TextInputEditText textInputEditText2;

  public final TextInputLayout textInputLayout2;

  public final TextView textView2;

  public final Group group2;

  /**
   * No range is set on either picker here. Minimum and maximum values must be set by the caller
   * before the value is used.
   */
  public final NumberPicker numberPicker1;

  public final TextView textView3;

  public final TextInputEditText textInputEditText3;

  public final TextInputLayout textInputLayout3;

  public final TextInputEditText textInputEditText4;

  public final TextInputLayout textInputLayout4;

  public final TextInputEditText textInputEditText5;

  public final TextInputLayout textInputLayout5;

  public final TextInputEditText textInputEditText6;

  public final TextInputLayout textInputLayout6;

  public final TextInputEditText textInputEditText7;

  public final TextInputLayout textInputLayout7;

  public final TextInputEditText textInputEditText8;

  public final TextInputLayout textInputLayout8;

  public final NumberPicker numberPicker2;

  public final TextView textView4;

  public final TextInputEditText textInputEditText9;

  public final TextInputLayout textInputLayout9;

  public final ConstraintLayout constraintLayout5;

  public final MaterialButton materialButton1;

  public final MaterialButton materialButton2;

  public final MaterialButton materialButton3;

  public final TextInputEditText textInputEditText10;

  public final TextInputLayout textInputLayout10;

  public final MaterialButton materialButton4;

  public final TextInputEditText textInputEditText11;

  public final TextInputLayout textInputLayout11;

  public final ConstraintLayout constraintLayout6;

  public final ConstraintLayout constraintLayout7;

  public final ConstraintLayout constraintLayout8;

  public final ConstraintLayout constraintLayout9;

  public final MaterialButton materialButton5;

  public final ConstraintLayout constraintLayout10;

  public final ImageView imageView2;

  public final ConstraintLayout constraintLayout11;

  public final TextView textView5;

  public final NestedScrollView nestedScrollView;

  public final TextView textView6;

  public final Group group3;

  public final ImageView imageView3;

  public final ConstraintLayout constraintLayout12;

  public final ProgressBar progressBar;

  public final TextView textView7;

  public final Group group4;

  public final ImageView imageView4;

  public final TextView textView8;

  /**
   * There are 61 positional arguments. The edit text and layout pairs alternate, which catches an
   * off-by-one shift, but swapping textInputEditText3 with textInputEditText4 still compiles. Runs
   * such as constraintLayout6 to constraintLayout9 or materialButton1 to materialButton3 are
   * unguarded too. Each argument must line up with the field of the same name.
   */
  public FormBinding2(ConstraintLayout constraintLayout1,
      AdView adView, ConstraintLayout constraintLayout2,
      SortItemBinding includedBinding,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
      Group group1, ImageView imageView1, TextView textView1,
      TextInputEditText textInputEditText1, TextInputLayout textInputLayout1,
      TextInputEditText textInputEditText2, TextInputLayout textInputLayout2,
      TextView textView2, Group group2,
      NumberPicker numberPicker1, TextView textView3,
      TextInputEditText textInputEditText3, TextInputLayout textInputLayout3,
      TextInputEditText textInputEditText4, TextInputLayout textInputLayout4,
      TextInputEditText textInputEditText5, TextInputLayout textInputLayout5,
      TextInputEditText textInputEditText6, TextInputLayout textInputLayout6,
      TextInputEditText textInputEditText7, TextInputLayout textInputLayout7,
      TextInputEditText textInputEditText8, TextInputLayout textInputLayout8,
      NumberPicker numberPicker2, TextView textView4,
      TextInputEditText textInputEditText9, TextInputLayout textInputLayout9,
      ConstraintLayout constraintLayout5, MaterialButton materialButton1,
      MaterialButton materialButton2, MaterialButton materialButton3,
      TextInputEditText textInputEditText10,
      TextInputLayout textInputLayout10, MaterialButton materialButton4,
      TextInputEditText textInputEditText11,
      TextInputLayout textInputLayout11, ConstraintLayout constraintLayout6,
      ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8,
      ConstraintLayout constraintLayout9, MaterialButton materialButton5,
      ConstraintLayout constraintLayout10, ImageView imageView2,
      ConstraintLayout constraintLayout11, TextView textView5,
      NestedScrollView nestedScrollView, TextView textView6,
      Group group3, ImageView imageView3,
      ConstraintLayout constraintLayout12, ProgressBar progressBar,
      TextView textView7, Group group4, ImageView imageView4,
      TextView textView8) {
    // Every final field needs exactly one assignment here or compilation fails. A new field must
    // therefore be added to both the parameter list and this block, and every caller must change
    // with it.
    this.constraintLayout1 = constraintLayout1;
    this.adView = adView;
    this.constraintLayout2 = constraintLayout2;
    this.includedBinding = includedBinding;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.group1 = group1;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.textInputEditText1 = textInputEditText1;
    this.textInputLayout1 = textInputLayout1;
    this.textInputEditText2 = textInputEditText2;
    this.textInputLayout2 = textInputLayout2;
    this.textView2 = textView2;
    this.group2 = group2;
    this.numberPicker1 = numberPicker1;
    this.textView3 = textView3;
    this.textInputEditText3 = textInputEditText3;
    this.textInputLayout3 = textInputLayout3;
    this.textInputEditText4 = textInputEditText4;
    this.textInputLayout4 = textInputLayout4;
    this.textInputEditText5 = textInputEditText5;
    this.textInputLayout5 = textInputLayout5;
    this.textInputEditText6 = textInputEditText6;
    this.textInputLayout6 = textInputLayout6;
    this.textInputEditText7 = textInputEditText7;
    this.textInputLayout7 = textInputLayout7;
    this.textInputEditText8 = textInputEditText8;
    this.textInputLayout8 = textInputLayout8;
    this.numberPicker2 = numberPicker2;
    this.textView4 = textView4;
    this.textInputEditText9 = textInputEditText9;
    this.textInputLayout9 = textInputLayout9;
    this.constraintLayout5 = constraintLayout5;
    this.materialButton1 = materialButton1;
    this.materialButton2 = materialButton2;
    this.materialButton3 = materialButton3;
    this.textInputEditText10 = textInputEditText10;
    this.textInputLayout10 = textInputLayout10;
    this.materialButton4 = materialButton4;
    this.textInputEditText11 = textInputEditText11;
    this.textInputLayout11 = textInputLayout11;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.materialButton5 = materialButton5;
    this.constraintLayout10 = constraintLayout10;
    this.imageView2 = imageView2;
    this.constraintLayout11 = constraintLayout11;
    this.textView5 = textView5;
    this.nestedScrollView = nestedScrollView;
    this.textView6 = textView6;
    this.group3 = group3;
    this.imageView3 = imageView3;
    this.constraintLayout12 = constraintLayout12;
    this.progressBar = progressBar;
    this.textView7 = textView7;
    this.group4 = group4;
    this.imageView4 = imageView4;
    this.textView8 = textView8;
  }
}
