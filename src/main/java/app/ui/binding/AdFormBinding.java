package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of activity_currency (CurrencyActivity; its Kotlin handlers call it ActivityCurrencyBinding).
 * Same pattern as the other holders. Public final view references are set once in the constructor,
 * and the class is final, so it cannot be extended with more fields.
 */
public final class AdFormBinding {
  public final ConstraintLayout constraintLayout1;

  /**
   * The ad view's pause, resume and destroy calls are not made here. The owner of the binding has
   * to make them.
   */
  public final AdView adMob;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout bottomView;

  public final TextInputEditText textInputEditText1;

  public final TextInputLayout textInputLayout1;

  public final TextInputEditText cuLike;

  public final TextInputLayout textInputLayout2;

  public final RecyclerView cuList;

  public final TextView textView1;

  public final ImageView imageView1;

  /**
   * Each of the three groups controls the visibility of all its referenced views together. A view
   * shown or hidden by hand can be reset by its group.
   */
  public final Group doneGroup;

  public final ImageView imageView2;

  public final TextView doneText;

  public final ImageView imageView3;

  public final ConstraintLayout promptInfoLayout;

  public final ImageView imageView4;

  public final TextView textView3;

  public final ConstraintLayout constraintLayout5;

  public final TextView warningText;

  public final Group warningGroup;

  public final ImageView imageView5;

  public final ConstraintLayout waitLayout;

  public final ProgressBar progressBar;

  public final TextView waitText;

  public final Group waitGroup;

  public final ImageView imageView6;

  public final TextView textView6;

  /**
   * There are 28 positional arguments. Where types alternate, as with the edit text and layout
   * pairs, a shift by one fails to compile. Same-type neighbours such as contentLayout and
   * bottomView can still be swapped unnoticed. Null arguments are stored without checks.
   */
  public AdFormBinding(ConstraintLayout constraintLayout1, AdView adMob,
      ConstraintLayout contentLayout, ConstraintLayout bottomView,
      TextInputEditText textInputEditText1, TextInputLayout textInputLayout1,
      TextInputEditText cuLike, TextInputLayout textInputLayout2,
      RecyclerView cuList, TextView textView1,
      ImageView imageView1, Group doneGroup, ImageView imageView2,
      TextView doneText, ImageView imageView3,
      ConstraintLayout promptInfoLayout, ImageView imageView4,
      TextView textView3, ConstraintLayout constraintLayout5,
      TextView warningText, Group warningGroup, ImageView imageView5,
      ConstraintLayout waitLayout, ProgressBar progressBar,
      TextView waitText, Group waitGroup, ImageView imageView6,
      TextView textView6) {
    this.constraintLayout1 = constraintLayout1;
    this.adMob = adMob;
    this.contentLayout = contentLayout;
    this.bottomView = bottomView;
    this.textInputEditText1 = textInputEditText1;
    this.textInputLayout1 = textInputLayout1;
    this.cuLike = cuLike;
    this.textInputLayout2 = textInputLayout2;
    this.cuList = cuList;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.doneGroup = doneGroup;
    this.imageView2 = imageView2;
    this.doneText = doneText;
    this.imageView3 = imageView3;
    this.promptInfoLayout = promptInfoLayout;
    this.imageView4 = imageView4;
    this.textView3 = textView3;
    this.constraintLayout5 = constraintLayout5;
    this.warningText = warningText;
    this.warningGroup = warningGroup;
    this.imageView5 = imageView5;
    this.waitLayout = waitLayout;
    this.progressBar = progressBar;
    this.waitText = waitText;
    this.waitGroup = waitGroup;
    this.imageView6 = imageView6;
    this.textView6 = textView6;
  }
}
