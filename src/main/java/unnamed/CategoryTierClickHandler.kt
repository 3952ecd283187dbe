/*
 * Handles a row click in a bottom sheet's category-tier list and turns the row's code into an
 * action on the activity that hosts the sheet. The constructor's kind chooses the set of codes: 0
 * covers invoice, scan and keep-creation codes, and 1 covers transfer-creation codes. For each
 * code the handler checks the host against up to five activity types and calls the matching
 * method. The list and report screens create a new record, while the editor and scan screens
 * switch their editor to the chosen type. The sheet is dismissed after every click of either kind,
 * whatever the code.
 */
package unnamed

import android.view.View
import app.account.model.CategoryItem
import app.calendar.KeepTypeBottomSheet
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.KeepEditorActivity
import io.jalnevik.moneyio.ui.ReportKeepActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import io.jalnevik.moneyio.ui.TransferEditorActivity

// Forwards the picked category to whichever host activity opened the sheet, then closes the sheet.
class CategoryTierClickHandler(private val kind: Int, private val fragment: KeepTypeBottomSheet) :
        z1.b.a.c.a.d.d_2 {
    /**
     * Receives the adapter, the row view and the row position. The view may be null and is not
     * read, and position must be a valid index into adapter.x. Nothing is returned; the method
     * acts only through the host activity and the sheet.
     */
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View?, position: Int) {
        // Only kinds 0 and 1 are handled. Any other kind throws NullPointerException before an
        // item is read or the sheet is dismissed, so the sheet stays open.
        when (kind) {
            0 -> {
                // The item at position must be a CategoryItem (a tier row); any other type fails the cast
                // with ClassCastException.
                val item = adapter.x[position] as CategoryItem
                // A code not listed here calls no host method, but dismiss on the fragment is still
                // called afterwards.
                when (item.code) {
                    "invoice_manual" -> {
                        // Manual invoice creation exists only on KeepActivity. From any other host
                        // this code does nothing except close the sheet.
                        if (fragment.activity is KeepActivity) {
                            (fragment.activity as KeepActivity).createManualInvoice()
                        }
                    }
                    "scan_invoice" -> {
                        // The type checks are separate if statements, not else-if, so every check
                        // that matches runs its call. When fragment.activity is null, every
                        // is-check is false and no host method is called.
                        if (fragment.activity is KeepActivity) {
                            (fragment.activity as KeepActivity).scanInvoice()
                        }
                        // The report screen takes the same argument-less scanInvoice call as
                        // KeepActivity.
                        if (fragment.activity is ReportKeepActivity) {
                            (fragment.activity as ReportKeepActivity).scanInvoice()
                        }
                        // Editor hosts do not open a new screen; they switch their own editor,
                        // with "Y" as the first argument and the target type as the second.
                        if (fragment.activity is KeepEditorActivity) {
                            (fragment.activity as KeepEditorActivity).switchEditor("Y", "SCAN")
                        }
                        if (fragment.activity is TransferEditorActivity) {
                            (fragment.activity as TransferEditorActivity).switchEditor("Y", "SCAN")
                        }
                        // ScanInvoiceActivity's switchEditor takes only the target type, so no "Y"
                        // is passed.
                        if (fragment.activity is ScanInvoiceActivity) {
                            (fragment.activity as ScanInvoiceActivity).switchEditor("SCAN")
                        }
                    }
                    "create_kex" -> {
                        // For expense creation, the list and report hosts call createKeep with
                        // null as the first argument and "KEX" as the type, while editor hosts
                        // switch to "KEX" instead.
                        if (fragment.activity is KeepActivity) {
                            (fragment.activity as KeepActivity).createKeep(null, "KEX")
                        }
                        if (fragment.activity is ReportKeepActivity) {
                            (fragment.activity as ReportKeepActivity).createKeep(null, "KEX")
                        }
                        if (fragment.activity is KeepEditorActivity) {
                            (fragment.activity as KeepEditorActivity).switchEditor("Y", "KEX")
                        }
                        if (fragment.activity is TransferEditorActivity) {
                            (fragment.activity as TransferEditorActivity).switchEditor("Y", "KEX")
                        }
                        if (fragment.activity is ScanInvoiceActivity) {
                            (fragment.activity as ScanInvoiceActivity).switchEditor("KEX")
                        }
                    }
                    "create_kin" -> {
                        // Income mirrors the expense branch with "KIN" in place of "KEX". For
                        // example, a create_kin click from KeepEditorActivity ends in
                        // switchEditor("Y", "KIN") and then dismiss.
                        if (fragment.activity is KeepActivity) {
                            (fragment.activity as KeepActivity).createKeep(null, "KIN")
                        }
                        if (fragment.activity is ReportKeepActivity) {
                            (fragment.activity as ReportKeepActivity).createKeep(null, "KIN")
                        }
                        if (fragment.activity is KeepEditorActivity) {
                            (fragment.activity as KeepEditorActivity).switchEditor("Y", "KIN")
                        }
                        if (fragment.activity is TransferEditorActivity) {
                            (fragment.activity as TransferEditorActivity).switchEditor("Y", "KIN")
                        }
                        if (fragment.activity is ScanInvoiceActivity) {
                            (fragment.activity as ScanInvoiceActivity).switchEditor("KIN")
                        }
                    }
                }
                // Runs after every kind-0 click, including unmatched codes and hosts of none of
                // the listed types, so the sheet closes once the when returns. An exception thrown
                // by a host method skips it.
                fragment.dismiss()
            }
            // Kind 1 handles only the five transfer codes. Kind-0 codes such as create_kex match
            // nothing here and only close the sheet.
            1 -> {
                // Same cast rule as kind 0: the item must be a CategoryItem.
                val item = adapter.x[position] as CategoryItem
                // Each create_at code maps to its upper-case transfer type; for example,
                // create_atb gives "ATB". List and report hosts call createTransfer(null, type),
                // and editors call switchEditor with that type.
                when (item.code) {
                    "create_ati" -> {
                        // As with keeps, KeepActivity starts a new transfer through createTransfer
                        // with null as the first argument.
                        if (fragment.activity is KeepActivity) {
                            (fragment.activity as KeepActivity).createTransfer(null, "ATI")
                        }
                        if (fragment.activity is ReportKeepActivity) {
                            (fragment.activity as ReportKeepActivity).createTransfer(null, "ATI")
                        }
                        if (fragment.activity is KeepEditorActivity) {
                            (fragment.activity as KeepEditorActivity).switchEditor("Y", "ATI")
                        }
                        if (fragment.activity is TransferEditorActivity) {
                            (fragment.activity as TransferEditorActivity).switchEditor("Y", "ATI")
                        }
                        // ScanInvoiceActivity receives transfer types through the same
                        // one-argument switchEditor it uses for SCAN, KEX and KIN.
                        if (fragment.activity is ScanInvoiceActivity) {
                            (fragment.activity as ScanInvoiceActivity).switchEditor("ATI")
                        }
                    }
                    "create_atb" -> {
                        if (fragment.activity is KeepActivity) {
                            (fragment.activity as KeepActivity).createTransfer(null, "ATB")
                        }
                        if (fragment.activity is ReportKeepActivity) {
                            (fragment.activity as ReportKeepActivity).createTransfer(null, "ATB")
                        }
                        if (fragment.activity is KeepEditorActivity) {
                            (fragment.activity as KeepEditorActivity).switchEditor("Y", "ATB")
                        }
                        if (fragment.activity is TransferEditorActivity) {
                            (fragment.activity as TransferEditorActivity).switchEditor("Y", "ATB")
                        }
                        if (fragment.activity is ScanInvoiceActivity) {
                            (fragment.activity as ScanInvoiceActivity).switchEditor("ATB")
                        }
                    }
                    "create_att" -> {
                        if (fragment.activity is KeepActivity) {
                            (fragment.activity as KeepActivity).createTransfer(null, "ATT")
                        }
                        if (fragment.activity is ReportKeepActivity) {
                            (fragment.activity as ReportKeepActivity).createTransfer(null, "ATT")
                        }
                        if (fragment.activity is KeepEditorActivity) {
                            (fragment.activity as KeepEditorActivity).switchEditor("Y", "ATT")
                        }
                        if (fragment.activity is TransferEditorActivity) {
                            (fragment.activity as TransferEditorActivity).switchEditor("Y", "ATT")
                        }
                        if (fragment.activity is ScanInvoiceActivity) {
                            (fragment.activity as ScanInvoiceActivity).switchEditor("ATT")
                        }
                    }
                    "create_ate" -> {
                        if (fragment.activity is KeepActivity) {
                            (fragment.activity as KeepActivity).createTransfer(null, "ATE")
                        }
                        if (fragment.activity is ReportKeepActivity) {
                            (fragment.activity as ReportKeepActivity).createTransfer(null, "ATE")
                        }
                        if (fragment.activity is KeepEditorActivity) {
                            (fragment.activity as KeepEditorActivity).switchEditor("Y", "ATE")
                        }
                        if (fragment.activity is TransferEditorActivity) {
                            (fragment.activity as TransferEditorActivity).switchEditor("Y", "ATE")
                        }
                        if (fragment.activity is ScanInvoiceActivity) {
                            (fragment.activity as ScanInvoiceActivity).switchEditor("ATE")
                        }
                    }
                    "create_ats" -> {
                        if (fragment.activity is KeepActivity) {
                            (fragment.activity as KeepActivity).createTransfer(null, "ATS")
                        }
                        if (fragment.activity is ReportKeepActivity) {
                            (fragment.activity as ReportKeepActivity).createTransfer(null, "ATS")
                        }
                        if (fragment.activity is KeepEditorActivity) {
                            (fragment.activity as KeepEditorActivity).switchEditor("Y", "ATS")
                        }
                        if (fragment.activity is TransferEditorActivity) {
                            (fragment.activity as TransferEditorActivity).switchEditor("Y", "ATS")
                        }
                        if (fragment.activity is ScanInvoiceActivity) {
                            (fragment.activity as ScanInvoiceActivity).switchEditor("ATS")
                        }
                    }
                }
                // Closes the sheet after every kind-1 click, matched or not, as in the kind-0
                // branch.
                fragment.dismiss()
            }
            else -> throw NullPointerException()
        }
    }

}
