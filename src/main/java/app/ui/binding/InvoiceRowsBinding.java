/*
 * Inflates the invoice rows layout without a parent. It passes the LinearLayout root and six
 * children, each found by id, to a constructor that only stores them. That constructor is public,
 * so a caller holding the views can build one directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.jalnevik.moneyio.R;

/**
 * The invoice row lists' binding (layout activity_invoice_rows): the action button, the prompt bar,
 * the invoices and the wait and empty views their adapter shows.
 */
public final class InvoiceRowsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout promptInfoLayout;

  @NonNull
  public final TextView promptInfoText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView waitView;

  @NonNull
  public final TextView emptyView;

  /**
   * Stores its arguments as given; the NonNull marks are not checked when they arrive. waitView
   * and emptyView are both TextView, so swapping them at a call site still compiles.
   */
  public InvoiceRowsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout promptInfoLayout, @NonNull TextView promptInfoText,
      @NonNull RecyclerView recyclerView, @NonNull TextView waitView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.promptInfoLayout = promptInfoLayout;
    this.promptInfoText = promptInfoText;
    this.recyclerView = recyclerView;
    this.waitView = waitView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static InvoiceRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes yield no LayoutParams until something
    // attaches it.
    View root = inflater.inflate(R.layout.activity_invoice_rows, (ViewGroup) null, false);
    // ir_action, ir_list, ir_wait and ir_empty map to actionButton, recyclerView, waitView and
    // emptyView. The root must be a LinearLayout and each child must be of its parameter's class,
    // or a ClassCastException is thrown here.
    return new InvoiceRowsBinding((LinearLayout) root, root.findViewById(R.id.ir_action),
        root.findViewById(R.id.prompt_info_layout), root.findViewById(R.id.prompt_info_text),
        root.findViewById(R.id.ir_list), root.findViewById(R.id.ir_wait), root.findViewById(R.id.ir_empty));
  }
}
