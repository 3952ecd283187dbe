package app.account.model;

/**
 * Scanned invoice line with its keep entry and account.
 */
public class ScanInvoiceItemVo {
    public String invoiceLayout;
    public String invoiceBid;
    public int invoiceDate;
    public String accountNo;
    public String accountAlias;
    public String accountForeign;
    public String exchangeType;
    public int exchangeNumber;
    public double exchangeAmount;
    public String typeNode;
    public String typeCode;
    public String typeValue;
    public String typeIcon;
    public String typeColor;
    public String invoiceHeadId;
    public String invoiceNo;
    public int invoiceHeadDate;
    public String retailName;
    public String invoiceLineSplit;
    public String invoiceHeadApi;
    public String invoiceHeadState;
    public String invoiceHeadAuthor;
    public int invoiceLineId;
    public String invoiceLineName;
    public double invoiceLineSaleAmount;
    public double invoiceLineSaleQty;
    public double invoiceLineRealAmount;
    public String invoiceLineType;
    public int invoiceNote;

    /** The row's check mark (the selection the edit, merge and split act on). */
    public boolean checked;
    /** Palette colours of the row's record date and account (ScanInvoiceAttachCoroutine). */
    public String exDateColor;
    public String acNoColor;

    // The scan screen's handlers and RecordAdapter read the columns above under these names.
    public String getLayout() { return invoiceLayout; }
    public String getItemType() { return invoiceLayout; }
    public String getRowType() { return invoiceLayout; }
    /** The record group (CY_BID; 'unlink' for the invoice's unbooked items). */
    public String getCyBid() { return invoiceBid; }
    public String getKeepId() { return invoiceBid; }
    public String getAction() { return invoiceBid; }
    public String getGroupKey() { return invoiceBid; }
    public int getExDate() { return invoiceDate; }
    public int getKeepDate() { return invoiceDate; }
    public int getIhDate() { return invoiceHeadDate; }
    public String getAcNo() { return accountNo; }
    public String getAlias() { return accountAlias; }
    public String getCycleType() { return exchangeType; }
    public int getCycleNumber() { return exchangeNumber; }
    public double getKeepAmount() { return exchangeAmount; }
    public String getCtCode() { return typeCode; }
    public String getKeepMemo() { return typeValue; }
    public String getIconName() { return typeIcon; }
    public String getIconColor() { return typeColor; }
    public String getDateColor() { return exDateColor; }
    public String getAliasColor() { return acNoColor; }
    /** The invoice (IH_ID) of the row. */
    public String getInvoiceKey() { return invoiceHeadId; }
    public String getSubGroupKey() { return invoiceHeadId; }
    public String getNote() { return invoiceNo; }
    public String getRetailNameFallback() { return invoiceNo; }
    public String getIiSplit() { return invoiceLineSplit; }
    /** The server's message of a re-sync row (IH_API); null before any. */
    @androidx.annotation.Nullable
    public String getErrorMessage() { return invoiceHeadApi; }
    public String getOwnerId() { return invoiceHeadAuthor; }
    public String getUserId() { return invoiceHeadAuthor; }
    public String getDescription() { return invoiceLineName; }
    public String getAmountDiffLabel() { return invoiceLineName; }
    public double getUnitAmount() { return invoiceLineSaleAmount; }
    public double getQuantity() { return invoiceLineSaleQty; }
    public double getRealAmount() { return invoiceLineRealAmount; }
    public double getAmount() { return invoiceLineRealAmount; }
    public String getStatus() { return invoiceLineType; }
    public String getItemFlag() { return invoiceLineType; }
    /** The invoice's count of note items (II_NOTE). */
    public int getItemCount() { return invoiceNote; }

    // The merge and split handlers' names: the checked flag, the item's category (CT_CODE) and record (CY_BID),
    // the item (II_ID, which orders the checked items and is positive for real items) and its record's account.
    public boolean getSelected() { return checked; }
    public String getItemId() { return typeCode; }
    public String getCtId() { return typeCode; }
    public String getCode() { return invoiceBid; }
    public String getLinkId() { return invoiceBid; }
    public String getKeId() { return invoiceBid; }
    public int getRank() { return invoiceLineId; }
    public int getAcId() { return invoiceLineId; }
    public int getDefaultRank() { return invoiceLineId; }
    public int getDefaultAcId() { return invoiceLineId; }
    public int getSortOrder() { return invoiceLineId; }
    public String getTag() { return String.valueOf(invoiceLineId); }
    public String getTagIds() { return String.valueOf(invoiceLineId); }
    public String getTierA() { return accountForeign; }
    public String getAcType() { return accountForeign; }
    public String getTierB() { return accountNo; }
    public String getTierC() { return accountAlias; }
    public String getAcAlias() { return accountAlias; }
    /** The item's category node and category (CT_CODE1, CT_CODE2 of a re-synced item). */
    public String getOwner() { return typeNode; }
    public String getLabel() { return typeCode; }
}
