/*
 * Holds final references to the views of a form-style layout, assigned once by the constructor and
 * never reassigned. Its field named toolbar is a plain ConstraintLayout, whereas the
 * ToolbarBinding argument sits in the constructor's parameter list only. Callers read inputs,
 * buttons and lists straight from these fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The Barrier's position follows the views it references, so anything constrained to it shifts
   * when those views resize or change visibility.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final RecyclerView fieldList;

  /**
   * In Material text fields the typed text is held by the TextInputEditText, while hint and error
   * display are features of a TextInputLayout.
   */
  @NonNull
  public final TextInputEditText inputOne;

  @NonNull
  public final TextInputLayout inputLayoutOne;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextInputEditText inputTwo;

  @NonNull
  public final TextInputLayout inputLayoutTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView titleText;

  /**
   * Unlike ListBinding.toolbar, this is a single ConstraintLayout and has no fields of its own to
   * reach into.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  // toolbarBinding is accepted but not kept
  public FormBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout actionLayout, @NonNull ToolbarBinding toolbarBinding,
      @NonNull ConstraintLayout contentLayout, @NonNull Barrier barrier,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView iconOne,
      @NonNull RecyclerView fieldList, @NonNull TextInputEditText inputOne,
      @NonNull TextInputLayout inputLayoutOne, @NonNull ConstraintLayout formLayout,
      @NonNull ImageView iconTwo, @NonNull TextView labelText,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull RecyclerView optionList, @NonNull TextInputEditText inputTwo,
      @NonNull TextInputLayout inputLayoutTwo, @NonNull ImageView iconThree,
      @NonNull ConstraintLayout statusLayout, @NonNull TextView noteText,
      @NonNull TextView titleText, @NonNull ConstraintLayout toolbar) {
    // The ToolbarBinding parameter still occupies the fourth position, between actionLayout and
    // contentLayout, so callers must supply an argument there.
    this.rootView = rootView;
    this.adView = adView;
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.barrier = barrier;
    this.footerLayout = footerLayout;
    this.iconOne = iconOne;
    this.fieldList = fieldList;
    this.inputOne = inputOne;
    this.inputLayoutOne = inputLayoutOne;
    this.formLayout = formLayout;
    this.iconTwo = iconTwo;
    this.labelText = labelText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.optionList = optionList;
    this.inputTwo = inputTwo;
    this.inputLayoutTwo = inputLayoutTwo;
    this.iconThree = iconThree;
    this.statusLayout = statusLayout;
    this.noteText = noteText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
