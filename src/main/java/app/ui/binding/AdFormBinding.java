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
 * Same pattern as the other holders. Public final view references are set once in the constructor,
 * and the class is final, so it cannot be extended with more fields.
 */
public final class AdFormBinding {
  public final ConstraintLayout constraintLayout1;

  /**
   * The ad view's pause, resume and destroy calls are not made here. The owner of the binding has
   * to make them.
   */
  public final AdView adView;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  public final TextInputEditText textInputEditText1;

  public final TextInputLayout textInputLayout1;

  public final TextInputEditText textInputEditText2;

  public final TextInputLayout textInputLayout2;

  public final RecyclerView recyclerView1;

  public final TextView textView1;

  public final ImageView imageView1;

  /**
   * Each of the three groups controls the visibility of all its referenced views together. A view
   * shown or hidden by hand can be reset by its group.
   */
  public final Group group1;

  public final ImageView imageView2;

  public final TextView textView2;

  public final ImageView imageView3;

  public final ConstraintLayout constraintLayout4;

  public final ImageView imageView4;

  public final TextView textView3;

  public final ConstraintLayout constraintLayout5;

  public final TextView textView4;

  public final Group group2;

  public final ImageView imageView5;

  public final ConstraintLayout constraintLayout6;

  public final ProgressBar progressBar;

  public final TextView textView5;

  public final Group group3;

  public final ImageView imageView6;

  public final TextView textView6;

  /**
   * There are 28 positional arguments. Where types alternate, as with the edit text and layout
   * pairs, a shift by one fails to compile. Same-type neighbours such as constraintLayout2 and
   * constraintLayout3 can still be swapped unnoticed. Null arguments are stored without checks.
   */
  public AdFormBinding(ConstraintLayout constraintLayout1, AdView adView,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      TextInputEditText textInputEditText1, TextInputLayout textInputLayout1,
      TextInputEditText textInputEditText2, TextInputLayout textInputLayout2,
      RecyclerView recyclerView1, TextView textView1,
      ImageView imageView1, Group group1, ImageView imageView2,
      TextView textView2, ImageView imageView3,
      ConstraintLayout constraintLayout4, ImageView imageView4,
      TextView textView3, ConstraintLayout constraintLayout5,
      TextView textView4, Group group2, ImageView imageView5,
      ConstraintLayout constraintLayout6, ProgressBar progressBar,
      TextView textView5, Group group3, ImageView imageView6,
      TextView textView6) {
    this.constraintLayout1 = constraintLayout1;
    this.adView = adView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.textInputEditText1 = textInputEditText1;
    this.textInputLayout1 = textInputLayout1;
    this.textInputEditText2 = textInputEditText2;
    this.textInputLayout2 = textInputLayout2;
    this.recyclerView1 = recyclerView1;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.group1 = group1;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.imageView3 = imageView3;
    this.constraintLayout4 = constraintLayout4;
    this.imageView4 = imageView4;
    this.textView3 = textView3;
    this.constraintLayout5 = constraintLayout5;
    this.textView4 = textView4;
    this.group2 = group2;
    this.imageView5 = imageView5;
    this.constraintLayout6 = constraintLayout6;
    this.progressBar = progressBar;
    this.textView5 = textView5;
    this.group3 = group3;
    this.imageView6 = imageView6;
    this.textView6 = textView6;
  }
}
