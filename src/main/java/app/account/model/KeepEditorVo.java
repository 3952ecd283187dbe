package app.account.model;

/**
 * Keep editor row: the KE_, AC_ and CY_ columns of the ledger queries and their plain synonyms.
 */
public class KeepEditorVo implements Cloneable, java.io.Serializable {
    public String id;
    public int date;
    public int time;
    public String acNo;
    public String acAlias;
    public String type;
    public String currency;
    public double amount;
    public double localRate;
    public String node;
    public String nodeValue;
    public String code;
    public String value;
    public String memo;
    public String icon;
    public String color;
    public String cyBid;
    public String cyType;
    public int cyDay;
    public int cyNumber;
    public int cySeq;
    public int cyStart;
    public String author;
    public int invoice;
    public String note;
    public String accountNo;
    public String accountAlias;
    public String keId;
    public int keDate;
    public int keTime;
    public String keType;
    public String acCurrency;
    public double keAmount;
    public double keLocalRate;
    public String keNode;
    public String keNodeValue;
    public String keCode;
    public String keValue;
    public String keMemo;
    public String keIcon;
    public String keColor;
    public String keAuthor;
    public int keInvoice;
    public String keNote;
    // Names the keep editor screen reads without a column of its own.
    public String historyKey;
    public int cycleEnd;
    public String pendingAction;
    /** The invoice (note) head of the record, and its invoice item ids, comma-joined. */
    public String invoiceId;
    public String itemIds = "";
    /** Item names of a new record's note ("^_^"-separated), and the count of its invoice items. */
    public String itemNames;
    public int invoiceCount;

    // The record groups (CY_BIDs) whose invoice items KeepEditorSetupTask looks up: an opened record's own, or a merge's records.
    public String itemCodes;

    public String getInvoiceCodes() {
        return itemIds;
    }

    /** The cycle preview (KeepEditorPreviewTask) lists the rows of a cycle's group (CY_BID); a one-off record has none. */
    public String getBidKey() {
        return cyType == null || "CO".equals(cyType) ? null : cyBid;
    }

    /** The preview marks the row of the opened record. */
    public String getBidMode() {
        return id;
    }

    /** The memo list (KeepMemoLoader) lists the record's invoice items. */
    public String getMemoKey() {
        return itemIds;
    }

    // The keep editor screen reads the columns above under these names.
    public String getKeepId() {
        return id;
    }

    public String getKeepType() {
        return type;
    }

    public int getKeepDate() {
        return date;
    }

    public String getAccountId() {
        return acNo;
    }

    public String getCategoryId() {
        return code;
    }

    public String getCategoryName() {
        return value;
    }

    public String getCategoryIcon() {
        return icon;
    }

    public String getCategoryColor() {
        return color;
    }

    public String getCategoryTypeId() {
        return node;
    }

    public String getCategoryTypeName() {
        return nodeValue;
    }

    public String getOwnerId() {
        return author;
    }

    public String getRemark() {
        return memo;
    }

    public String getNoteKey() {
        return note;
    }

    public String getCycleId() {
        return cyBid;
    }

    public String getCycleCode() {
        return cyType;
    }

    public int getCycleNumber() {
        return cyNumber;
    }

    /** The cycle's end, as the cycle-type list hands it on. */
    public int getForeign() { return cycleEnd; }

    // The merge handlers' names for the row's date, amount, the merged records (itemCodes) and their invoice items (itemIds).
    public int getSortKey() { return date; }
    public void setSortKey(int value) { date = value; }
    public double getTotal() { return amount; }
    public void setTotal(double value) { amount = value; }
    public String getMergedIds() { return itemCodes; }
    public void setMergedIds(String value) { itemCodes = value; }
    public String getMergedRefs() { return itemIds; }
    public void setMergedRefs(String value) { itemIds = value; }
    public String getKeIds() { return itemCodes; }
    public void setKeIds(String value) { itemCodes = value; }
    public String getKeepIds() { return itemCodes; }
    public void setKeepIds(String value) { itemCodes = value; }
    public String getAccount() { return acNo; }
    public void setAccount(String value) { acNo = value; }
    public String getKind() { return type; }
    public void setKind(String value) { type = value; }
    public void setRemark(String value) { memo = value; }
    public String getTitle() { return this.value; }
    public void setTitle(String value) { this.value = value; }
    public String getCategory() { return type; }
    public void setCategory(String value) { type = value; }
    public String getSubCategory() { return code; }
    public void setSubCategory(String value) { code = value; }
    /** The code a new record starts with. */
    public String getPresetValue() { return code; }
    public void setPresetValue(String value) { code = value; }

    /** The account item a split or merge took its account from (no screen reads it). */
    public int acId;
    // The scan screen's merge (rank, tiers, amounts, codes, tagIds) and split (acId, acType, linkIds, tags) names:
    // the account, the records (itemCodes) and the invoice items (itemIds).
    public int getRank() { return acId; }
    public void setRank(int value) { acId = value; }
    public String getAcType() { return acCurrency; }
    public void setAcType(String value) { acCurrency = value; }
    public String getTierA() { return acCurrency; }
    public void setTierA(String value) { acCurrency = value; }
    public String getTierB() { return acNo; }
    public void setTierB(String value) { acNo = value; }
    public String getTierC() { return acAlias; }
    public void setTierC(String value) { acAlias = value; }
    public double getAmounts() { return amount; }
    public void setAmounts(double value) { amount = value; }
    public String getCodes() { return itemCodes; }
    public void setCodes(String value) { itemCodes = value; }
    public String getLinkIds() { return itemCodes; }
    public void setLinkIds(String value) { itemCodes = value; }
    public String getTagIds() { return itemIds; }
    public void setTagIds(String value) { itemIds = value; }
    public String getTags() { return itemIds; }
    public void setTags(String value) { itemIds = value; }

    /** Shallow copy (the editor keeps the loaded row apart from the one it edits). */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
