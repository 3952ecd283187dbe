/*
 * Gathers one form screen's views, plus a nested SortItemBinding, into a single holder, so
 * handlers reach each widget through a field instead of looking it up. The constructor is the only
 * writer. It copies each argument into the final field of the same name and does no lookup or
 * check. Whoever builds the instance must already hold every view and pass them in declaration
 * order. After construction no field can be repointed.
 */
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
 * Final class whose fields are all final, so a handler that needs a different view set has to
 * build a new holder rather than patch this one.
 */
public final class FormBinding2 {
  public final ConstraintLayout constraintLayout1;

  /**
   * Here adMob is typed AdView. In SettingsBinding the field with this name is a ConstraintLayout
   * and the AdView sits in a separate adView field, so the same name does not mean the same type
   * across holders.
   */
  public final AdView adMob;

  public final ConstraintLayout constraintLayout2;

  /**
   * This is another binding holder, not a view. It is kept by reference as passed, so its views
   * are reached through it, and a null passed here is stored and only fails when dereferenced.
   */
  public final SortItemBinding includedBinding;

  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout buttonLayout;

  public final Group group1;

  public final ImageView imageView1;

  public final TextView textView1;

  /**
   * Each edit text is passed right before a TextInputLayout slot. The same edit-text-then-layout
   * order repeats for ihDate, ihNo, ihRandom, ihRetailAddress, ihRetailId, ihRetailName, ihTime,
   * iiAmount, iiName and textInputEditText11.
   */
  public final TextInputEditText textInputEditText1;

  public final TextInputLayout textInputLayout1;

  public final TextInputEditText ihDate;

  public final TextInputLayout textInputLayout2;

  public final TextView textView2;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Those references
   * are defined in the layout, so this field alone does not show which widgets it hides.
   */
  public final Group ihGroup;

  /**
   * ihMm and ihYy are the only NumberPicker fields. This class sets neither their ranges nor their
   * values.
   */
  public final NumberPicker ihMm;

  public final TextView textView3;

  public final TextInputEditText ihNo;

  public final TextInputLayout textInputLayout3;

  public final TextInputEditText ihRandom;

  public final TextInputLayout textInputLayout4;

  public final TextInputEditText ihRetailAddress;

  public final TextInputLayout textInputLayout5;

  public final TextInputEditText ihRetailId;

  public final TextInputLayout textInputLayout6;

  public final TextInputEditText ihRetailName;

  public final TextInputLayout textInputLayout7;

  public final TextInputEditText ihTime;

  public final TextInputLayout textInputLayout8;

  public final NumberPicker ihYy;

  public final TextView textView4;

  public final TextInputEditText iiAmount;

  public final TextInputLayout textInputLayout9;

  /**
   * iiButtonLayout is the ConstraintLayout slot just before the iiDownload, iiContinue and
   * iiExists buttons.
   */
  public final ConstraintLayout iiButtonLayout;

  public final MaterialButton iiDownload;

  public final MaterialButton iiContinue;

  public final MaterialButton iiExists;

  public final TextInputEditText iiName;

  public final TextInputLayout textInputLayout10;

  public final MaterialButton materialButton4;

  public final TextInputEditText textInputEditText11;

  public final TextInputLayout textInputLayout11;

  public final ConstraintLayout constraintLayout6;

  public final ConstraintLayout constraintLayout7;

  public final ConstraintLayout imItLayout;

  public final ConstraintLayout constraintLayout9;

  public final MaterialButton materialButton5;

  public final ConstraintLayout constraintLayout10;

  public final ImageView imageView2;

  /**
   * promptInfoLayout and promptInfoText have different types, so swapping these two arguments does
   * not compile.
   */
  public final ConstraintLayout promptInfoLayout;

  public final TextView promptInfoText;

  /**
   * The only NestedScrollView slot, so an argument in the wrong place here fails to compile.
   */
  public final NestedScrollView nestedScrollView;

  public final TextView textView6;

  /**
   * waitGroup, waitLayout, progressBar and waitText also appear under the same names in
   * AdFormBinding and SettingsBinding. The classes share no type, so each holder's wait views are
   * read through that holder.
   */
  public final Group waitGroup;

  public final ImageView imageView3;

  public final ConstraintLayout waitLayout;

  public final ProgressBar progressBar;

  public final TextView waitText;

  public final Group group4;

  public final ImageView imageView4;

  public final TextView textView8;

  /**
   * There are 61 positional arguments. The edit text and layout pairs alternate, which catches an
   * off-by-one shift, but swapping ihNo with ihRandom still compiles. Runs
   * such as constraintLayout6 to constraintLayout9 or iiDownload to iiExists are
   * unguarded too. Each argument must line up with the field of the same name.
   */
  public FormBinding2(ConstraintLayout constraintLayout1,
      AdView adMob, ConstraintLayout constraintLayout2,
      SortItemBinding includedBinding,
      ConstraintLayout constraintLayout3, ConstraintLayout buttonLayout,
      Group group1, ImageView imageView1, TextView textView1,
      TextInputEditText textInputEditText1, TextInputLayout textInputLayout1,
      TextInputEditText ihDate, TextInputLayout textInputLayout2,
      TextView textView2, Group ihGroup,
      NumberPicker ihMm, TextView textView3,
      TextInputEditText ihNo, TextInputLayout textInputLayout3,
      TextInputEditText ihRandom, TextInputLayout textInputLayout4,
      TextInputEditText ihRetailAddress, TextInputLayout textInputLayout5,
      TextInputEditText ihRetailId, TextInputLayout textInputLayout6,
      TextInputEditText ihRetailName, TextInputLayout textInputLayout7,
      TextInputEditText ihTime, TextInputLayout textInputLayout8,
      NumberPicker ihYy, TextView textView4,
      TextInputEditText iiAmount, TextInputLayout textInputLayout9,
      ConstraintLayout iiButtonLayout, MaterialButton iiDownload,
      MaterialButton iiContinue, MaterialButton iiExists,
      TextInputEditText iiName,
      TextInputLayout textInputLayout10, MaterialButton materialButton4,
      TextInputEditText textInputEditText11,
      TextInputLayout textInputLayout11, ConstraintLayout constraintLayout6,
      ConstraintLayout constraintLayout7, ConstraintLayout imItLayout,
      ConstraintLayout constraintLayout9, MaterialButton materialButton5,
      ConstraintLayout constraintLayout10, ImageView imageView2,
      ConstraintLayout promptInfoLayout, TextView promptInfoText,
      NestedScrollView nestedScrollView, TextView textView6,
      Group waitGroup, ImageView imageView3,
      ConstraintLayout waitLayout, ProgressBar progressBar,
      TextView waitText, Group group4, ImageView imageView4,
      TextView textView8) {
    // Each line copies the parameter of the same name into its field. A blank final field left
    // unassigned fails to compile, so adding a field forces a matching parameter and assignment
    // here.
    this.constraintLayout1 = constraintLayout1;
    this.adMob = adMob;
    this.constraintLayout2 = constraintLayout2;
    // Only the reference to the nested holder is stored. None of its fields are copied into this
    // object.
    this.includedBinding = includedBinding;
    this.constraintLayout3 = constraintLayout3;
    this.buttonLayout = buttonLayout;
    this.group1 = group1;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.textInputEditText1 = textInputEditText1;
    this.textInputLayout1 = textInputLayout1;
    this.ihDate = ihDate;
    this.textInputLayout2 = textInputLayout2;
    this.textView2 = textView2;
    this.ihGroup = ihGroup;
    this.ihMm = ihMm;
    this.textView3 = textView3;
    this.ihNo = ihNo;
    this.textInputLayout3 = textInputLayout3;
    this.ihRandom = ihRandom;
    this.textInputLayout4 = textInputLayout4;
    this.ihRetailAddress = ihRetailAddress;
    this.textInputLayout5 = textInputLayout5;
    this.ihRetailId = ihRetailId;
    this.textInputLayout6 = textInputLayout6;
    this.ihRetailName = ihRetailName;
    this.textInputLayout7 = textInputLayout7;
    this.ihTime = ihTime;
    this.textInputLayout8 = textInputLayout8;
    this.ihYy = ihYy;
    this.textView4 = textView4;
    this.iiAmount = iiAmount;
    this.textInputLayout9 = textInputLayout9;
    this.iiButtonLayout = iiButtonLayout;
    this.iiDownload = iiDownload;
    this.iiContinue = iiContinue;
    this.iiExists = iiExists;
    this.iiName = iiName;
    this.textInputLayout10 = textInputLayout10;
    this.materialButton4 = materialButton4;
    this.textInputEditText11 = textInputEditText11;
    this.textInputLayout11 = textInputLayout11;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.imItLayout = imItLayout;
    this.constraintLayout9 = constraintLayout9;
    this.materialButton5 = materialButton5;
    this.constraintLayout10 = constraintLayout10;
    this.imageView2 = imageView2;
    this.promptInfoLayout = promptInfoLayout;
    this.promptInfoText = promptInfoText;
    this.nestedScrollView = nestedScrollView;
    this.textView6 = textView6;
    this.waitGroup = waitGroup;
    this.imageView3 = imageView3;
    this.waitLayout = waitLayout;
    this.progressBar = progressBar;
    this.waitText = waitText;
    this.group4 = group4;
    this.imageView4 = imageView4;
    // This is the last assignment. Once it runs, every final field holds what the caller passed,
    // including any nulls.
    this.textView8 = textView8;
  }
}
