package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/** The toolbar block that ListBinding, FormBinding and DetailBinding hold (no view of it is named). */
public final class ToolbarBinding {
  @NonNull
  public final View rootView;

  public ToolbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }
}
