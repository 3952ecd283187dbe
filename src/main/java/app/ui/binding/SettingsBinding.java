package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable holder of view references, each set once by the constructor and read directly through
 * public fields. No getters or lifecycle handling exist here.
 */
public final class SettingsBinding {
  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final AdView adView;

  public final ConstraintLayout constraintLayout3;

  /**
   * The nested binding is held as one object. Its views are reached through its own fields, not
   * through fields of this class.
   */
  public final SortItemBinding includedBinding;

  public final ConstraintLayout constraintLayout4;

  public final ConstraintLayout constraintLayout5;

  /**
   * Three groups each toggle visibility for all the views they reference at once.
   */
  public final Group group1;

  public final ImageView imageView1;

  public final TextView textView1;

  public final MaterialButton materialButton1;

  public final TextInputEditText textInputEditText1;

  public final TextInputLayout textInputLayout1;

  public final MaterialButton materialButton2;

  public final RecyclerView recyclerView1;

  public final TextInputEditText textInputEditText2;

  public final TextInputLayout textInputLayout2;

  public final TextInputEditText textInputEditText3;

  public final TextInputLayout textInputLayout3;

  /**
   * Calling setChecked on the switch fires its checked-change listener just like a user tap does.
   * Restoring saved state through it can therefore trigger the same handling.
   */
  public final SwitchMaterial switchMaterial;

  public final ImageView imageView2;

  public final ConstraintLayout constraintLayout6;

  public final TextView textView2;

  public final TextView textView3;

  public final ConstraintLayout constraintLayout7;

  public final Group group2;

  public final ImageView imageView3;

  public final ConstraintLayout constraintLayout8;

  public final ProgressBar progressBar;

  public final TextView textView4;

  public final Group group3;

  public final ImageView imageView4;

  public final TextView textView5;

  /**
   * There are 33 positional arguments. Same-type neighbours such as constraintLayout4 and
   * constraintLayout5, or textView2 and textView3, compile when swapped. The alternating edit text
   * and layout pairs catch a shift by one but not a swap of two edit texts. Null is stored without
   * checks.
   */
  public SettingsBinding(ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, AdView adView,
      ConstraintLayout constraintLayout3, SortItemBinding includedBinding,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
      Group group1, ImageView imageView1, TextView textView1,
      MaterialButton materialButton1, TextInputEditText textInputEditText1,
      TextInputLayout textInputLayout1, MaterialButton materialButton2,
      RecyclerView recyclerView1, TextInputEditText textInputEditText2,
      TextInputLayout textInputLayout2, TextInputEditText textInputEditText3,
      TextInputLayout textInputLayout3, SwitchMaterial switchMaterial,
      ImageView imageView2, ConstraintLayout constraintLayout6,
      TextView textView2, TextView textView3,
      ConstraintLayout constraintLayout7, Group group2,
      ImageView imageView3, ConstraintLayout constraintLayout8,
      ProgressBar progressBar, TextView textView4, Group group3,
      ImageView imageView4, TextView textView5) {
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.adView = adView;
    this.constraintLayout3 = constraintLayout3;
    this.includedBinding = includedBinding;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.group1 = group1;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.materialButton1 = materialButton1;
    this.textInputEditText1 = textInputEditText1;
    this.textInputLayout1 = textInputLayout1;
    this.materialButton2 = materialButton2;
    this.recyclerView1 = recyclerView1;
    this.textInputEditText2 = textInputEditText2;
    this.textInputLayout2 = textInputLayout2;
    this.textInputEditText3 = textInputEditText3;
    this.textInputLayout3 = textInputLayout3;
    this.switchMaterial = switchMaterial;
    this.imageView2 = imageView2;
    this.constraintLayout6 = constraintLayout6;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.constraintLayout7 = constraintLayout7;
    this.group2 = group2;
    this.imageView3 = imageView3;
    this.constraintLayout8 = constraintLayout8;
    this.progressBar = progressBar;
    this.textView4 = textView4;
    this.group3 = group3;
    this.imageView4 = imageView4;
    this.textView5 = textView5;
  }
}
