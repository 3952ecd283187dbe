package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListRowBinding {
  public final ConstraintLayout root;

  public final RecyclerView acBottomList;

  public final TextView bottomCancel;

  public final TextView bottomTitle;

  /**
   * bottomCancel and bottomTitle share a type, so swapping them at a call site compiles and binds the
   * wrong text.
   */
  public ListRowBinding(ConstraintLayout root,
      RecyclerView acBottomList, TextView bottomCancel,
      TextView bottomTitle) {
    this.root = root;
    this.acBottomList = acBottomList;
    this.bottomCancel = bottomCancel;
    this.bottomTitle = bottomTitle;
  }
}
