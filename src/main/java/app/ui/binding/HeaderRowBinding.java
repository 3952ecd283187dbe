/*
 * Holds a row's root layout, its list and its title text in three final fields that the
 * constructor sets once.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderRowBinding {
  public final ConstraintLayout constraintLayout1;

  public final RecyclerView recyclerView1;

  public final TextView textView1;

  /**
   * The three parameter types differ and none is a subtype of another, so swapping any two
   * arguments fails to compile.
   */
  public HeaderRowBinding(ConstraintLayout constraintLayout1,
      RecyclerView recyclerView1, TextView textView1) {
    this.constraintLayout1 = constraintLayout1;
    this.recyclerView1 = recyclerView1;
    this.textView1 = textView1;
  }
}
