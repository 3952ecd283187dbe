/*
 * Stores one screen's views, including a nested SortItemBinding, in final fields copied one for
 * one from the constructor's arguments. Nothing is looked up here, so whoever builds the holder
 * must supply each view in declaration order.
 */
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

public final class SettingsBinding {
  public final ConstraintLayout constraintLayout1;

  /**
   * adMob is a ConstraintLayout here, with the AdView in its own adView field. In FormBinding2 the
   * field named adMob is the AdView itself.
   */
  public final ConstraintLayout adMob;

  public final AdView adView;

  public final ConstraintLayout constraintLayout3;

  /**
   * A nested binding held by reference, not a view. None of its fields are copied.
   */
  public final SortItemBinding includedBinding;

  public final ConstraintLayout buttonLayout;

  public final ConstraintLayout constraintLayout5;

  public final Group group1;

  public final ImageView imageView1;

  public final TextView textView1;

  public final MaterialButton materialButton1;

  /**
   * icNode, icPassword and textInputEditText3 each come right before a TextInputLayout slot, which
   * keeps a one-place shift from compiling.
   */
  public final TextInputEditText icNode;

  public final TextInputLayout textInputLayout1;

  public final MaterialButton materialButton2;

  /**
   * The only RecyclerView slot, between materialButton2 and icPassword, so misplacing it fails to
   * compile.
   */
  public final RecyclerView recyclerView1;

  public final TextInputEditText icPassword;

  public final TextInputLayout textInputLayout2;

  public final TextInputEditText textInputEditText3;

  public final TextInputLayout textInputLayout3;

  /**
   * The only SwitchMaterial slot, so any argument landing here by mistake is a compile error.
   */
  public final SwitchMaterial switchMaterial;

  public final ImageView imageView2;

  /**
   * icInvoice is a ConstraintLayout slot directly after imageView2 and before the two text views.
   */
  public final ConstraintLayout icInvoice;

  public final TextView textView2;

  public final TextView textView3;

  public final ConstraintLayout constraintLayout7;

  /**
   * waitGroup, waitLayout, progressBar and waitText carry the same names as in AdFormBinding and
   * FormBinding2. Each class holds its own copies under its own type.
   */
  public final Group waitGroup;

  public final ImageView imageView3;

  public final ConstraintLayout waitLayout;

  public final ProgressBar progressBar;

  public final TextView waitText;

  public final Group group3;

  public final ImageView imageView4;

  public final TextView textView5;

  /**
   * There are 33 positional arguments. Same-type neighbours such as buttonLayout and
   * constraintLayout5, or textView2 and textView3, compile when swapped. The alternating edit text
   * and layout pairs catch a shift by one but not a swap of two edit texts. Null is stored without
   * checks.
   */
  public SettingsBinding(ConstraintLayout constraintLayout1,
      ConstraintLayout adMob, AdView adView,
      ConstraintLayout constraintLayout3, SortItemBinding includedBinding,
      ConstraintLayout buttonLayout, ConstraintLayout constraintLayout5,
      Group group1, ImageView imageView1, TextView textView1,
      MaterialButton materialButton1, TextInputEditText icNode,
      TextInputLayout textInputLayout1, MaterialButton materialButton2,
      RecyclerView recyclerView1, TextInputEditText icPassword,
      TextInputLayout textInputLayout2, TextInputEditText textInputEditText3,
      TextInputLayout textInputLayout3, SwitchMaterial switchMaterial,
      ImageView imageView2, ConstraintLayout icInvoice,
      TextView textView2, TextView textView3,
      ConstraintLayout constraintLayout7, Group waitGroup,
      ImageView imageView3, ConstraintLayout waitLayout,
      ProgressBar progressBar, TextView waitText, Group group3,
      ImageView imageView4, TextView textView5) {
    // Each assignment copies the same-named parameter. Because every field is final, leaving one
    // out fails to compile, and none can change after this constructor returns.
    this.constraintLayout1 = constraintLayout1;
    this.adMob = adMob;
    this.adView = adView;
    this.constraintLayout3 = constraintLayout3;
    // Only the reference to the nested holder is kept. A null here is stored and fails only when
    // dereferenced.
    this.includedBinding = includedBinding;
    this.buttonLayout = buttonLayout;
    this.constraintLayout5 = constraintLayout5;
    this.group1 = group1;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.materialButton1 = materialButton1;
    this.icNode = icNode;
    this.textInputLayout1 = textInputLayout1;
    this.materialButton2 = materialButton2;
    this.recyclerView1 = recyclerView1;
    this.icPassword = icPassword;
    this.textInputLayout2 = textInputLayout2;
    this.textInputEditText3 = textInputEditText3;
    this.textInputLayout3 = textInputLayout3;
    this.switchMaterial = switchMaterial;
    this.imageView2 = imageView2;
    this.icInvoice = icInvoice;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.constraintLayout7 = constraintLayout7;
    this.waitGroup = waitGroup;
    this.imageView3 = imageView3;
    this.waitLayout = waitLayout;
    this.progressBar = progressBar;
    this.waitText = waitText;
    this.group3 = group3;
    this.imageView4 = imageView4;
    this.textView5 = textView5;
  }
}
