/*
 * Builds one KeepEditorVo from the checked scanned items and opens KeepEditorActivity with it in
 * split_keep mode. The category comes from the checked items' ctIds. The template is loaded on the
 * IO dispatcher. The account comes from the best linked II item, or else from the first checked
 * item's default. Amount, link ids and tags are summed or joined from the checked items.
 */
package app.ui.handlers

import android.content.Intent
import app.account.model.KeepEditorVo
import app.account.model.ScanInvoiceItemVo
import io.jalnevik.moneyio.ui.KeepEditorActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * `ScanInvoiceActivity` 拆帳 handler：把 SII 列表中已勾選的 item 轉成
 * `KeepEditorVo`，連同 intent payload（ipKeId/ipKeepEditorVo/ipIhIds/
 * ipCyBids）送進 KeepEditorActivity 的 result launcher。
 */
class SplitKeepCoroutine(private val activity: ScanInvoiceActivity) {

    suspend fun run() {
        val data = activity.siiAdapter.data
        val sos = ArrayList<ScanInvoiceItemVo>()
        for (sii in data) {
            if (sii.checked) {
                sos.add(sii)
            }
        }
        // The acId order fixes which item sos.first() returns and the order of the joined fields;
        // at least one item must be checked or first() throws.
        sos.sortWith { o1, o2 ->
            compareValues(
                o1!!.acId,
                o2!!.acId
            )
        }

        val collect = ArrayList<String?>(sos.map { it.ctId })
        val ls = ArrayList<String?>()

        for (s in collect) {
            if (!listOf("unlink", "sys20019").contains(s)) {
                ls.add(s)
            }
        }

        // 只有單一類別時沿用該類別，否則使用預設類別
        val ctId = if (ls.distinct().size == 1) {
            // Example: ctIds [c1, unlink, c1] leave [c1, c1], which has one distinct value, so c1
            // is used; [c1, c2], or a list emptied by the filter, falls to sys20019.
            ls[0]
        } else {
            "sys20019"
        }

        val keVo: KeepEditorVo

        keVo = withContext(Dispatchers.IO) {
            // Uses the first template for the category; first throws if the query returns none.
            activity.ledgerQueries().findKeepEditorVos(ctId).first()
        }

        // 找出類型為 II 且未標記 unlink 的發票品項
        val ihIds = ArrayList<ScanInvoiceItemVo>()
        for (sii in activity.siiAdapter.data) {
            if (sii.itemType == "II" && sii.linkId != "unlink") {
                ihIds.add(sii)
            }
        }

        // 取排序鍵最大的品項：keId 有值者前綴 "Z"，無值者前綴 "A"，再接 linkId
        val linkedItem: ScanInvoiceItemVo = if (ihIds.isNotEmpty()) {
            var picked = ihIds[0]
            if (ihIds.size > 1) {
                var key = run {
                    val tmp = if (picked.keId.isNullOrEmpty()) {
                        "A"
                    } else {
                        "Z"
                    }
                    tmp + picked.linkId
                }

                for (i in 1 until ihIds.size) {
                    val other = ihIds[i]
                    val key2 = if (other.keId.isNullOrEmpty()) {
                        "A"
                    } else {
                        "Z"
                    } + other.linkId
                    // Keys compare as strings, so Z3 beats A5 and any item with a keId outranks
                    // one without; an equal key keeps the earlier item.
                    if (key < key2) {
                        picked = other
                        key = key2
                    }
                }
            }

            picked
        } else {
            ScanInvoiceItemVo()
        }

        val defaultAcId = sos.first().defaultAcId
        if (linkedItem.acId > 0) {
            keVo.acId = linkedItem.acId
            keVo.acType = linkedItem.acType
            keVo.acNo = linkedItem.acNo
            keVo.acAlias = linkedItem.acAlias
        } else if (defaultAcId > 0) {
            keVo.acId = defaultAcId
        }

        // linkIds drops duplicates but tags keeps one entry per checked item, both in acId order.
        keVo.amount = sos.map { it.amount }.sum()
        keVo.linkIds = sos.map { it.linkId }.distinct().joinToString(",")
        keVo.tags = sos.map { it.tag }.joinToString(",")

        val work = Intent(activity.applicationContext, KeepEditorActivity::class.java)

        work.putExtra("ipKeId", "split_keep")
        work.putExtra("ipKeepEditorVo", keVo)
        work.putExtra("ipIhIds", activity.ihIds)
        work.putExtra("ipCyBids", activity.cyBids)

        activity.keepEditorLauncher.launch(work)
    }
}
