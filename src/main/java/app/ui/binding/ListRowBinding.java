package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListRowBinding {
  public final ConstraintLayout constraintLayout1;

  public final RecyclerView recyclerView1;

  public final TextView textView1;

  public final TextView textView2;

  /**
   * textView1 and textView2 share a type, so swapping them at a call site compiles and binds the
   * wrong text.
   */
  public ListRowBinding(ConstraintLayout constraintLayout1,
      RecyclerView recyclerView1, TextView textView1,
      TextView textView2) {
    this.constraintLayout1 = constraintLayout1;
    this.recyclerView1 = recyclerView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }
}
