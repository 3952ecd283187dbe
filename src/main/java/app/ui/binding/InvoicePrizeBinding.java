/*
 * Inflates the prize screen without a parent. It finds eight children by id and hands them, with
 * the FrameLayout root, to a constructor that only stores them. The constructor is public, so a
 * caller already holding the views can build an instance directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.jalnevik.moneyio.R;

/**
 * The prize screen's binding (layout activity_invoice_prize): the check button, the terms, and the wait
 * overlay (waitLayout) with its progress (waitGroup), warning (warningGroup, warningText) and done
 * (doneGroup, doneText) groups.
 */
public final class InvoicePrizeBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton checkButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewGroup waitLayout;

  @NonNull
  public final View waitGroup;

  @NonNull
  public final View warningGroup;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final View doneGroup;

  @NonNull
  public final TextView doneText;

  /**
   * Stores its arguments as given. The NonNull marks state the contract but are not checked when
   * the values arrive.
   */
  public InvoicePrizeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton checkButton,
      @NonNull RecyclerView recyclerView, @NonNull ViewGroup waitLayout, @NonNull View waitGroup,
      @NonNull View warningGroup, @NonNull TextView warningText, @NonNull View doneGroup,
      @NonNull TextView doneText) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.recyclerView = recyclerView;
    this.waitLayout = waitLayout;
    this.waitGroup = waitGroup;
    this.warningGroup = warningGroup;
    this.warningText = warningText;
    this.doneGroup = doneGroup;
    this.doneText = doneText;
  }

  @NonNull
  public static InvoicePrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the layout root's own layout_ attributes produce no
    // LayoutParams here; whoever attaches the root later supplies them.
    View root = inflater.inflate(R.layout.activity_invoice_prize, (ViewGroup) null, false);
    // Each findViewById result is cast to its parameter's type, so a view of a different class in
    // the layout throws ClassCastException here. The ids ip_check and ip_list become checkButton
    // and recyclerView.
    return new InvoicePrizeBinding((FrameLayout) root, root.findViewById(R.id.ip_check),
        root.findViewById(R.id.ip_list), root.findViewById(R.id.wait_layout),
        root.findViewById(R.id.wait_group), root.findViewById(R.id.warning_group),
        root.findViewById(R.id.warning_text), root.findViewById(R.id.done_group),
        root.findViewById(R.id.done_text));
  }
}
