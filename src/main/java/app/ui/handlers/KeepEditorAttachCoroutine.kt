package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import app.account.model.KeepEditorVo
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the editor data in the background and binds it to the views of the activity.
 * The secondary lists are loaded in a child of [scope] after a short delay.
 */
suspend fun KeepEditorActivity.attachAsyncDataToView(scope: CoroutineScope) {
    binding.niBreak.visibility = if (showBreak) View.VISIBLE else View.GONE

    // Load the stored vo; the UI copy is cloned from it when it is missing or has no category.
    keepEditorVo = withContext(Dispatchers.IO) { KeepEditorSetupTask( this@attachAsyncDataToView)() }
    if (uiKeepEditorVo == null) {
        // The UI copy is a separate object, so keepEditorVo keeps the stored keepId and category
        // ids used as fallbacks below.
        uiKeepEditorVo = keepEditorVo.clone() as KeepEditorVo
    } else if (uiKeepEditorVo!!.categoryId.isNullOrEmpty()) {
        uiKeepEditorVo = keepEditorVo.clone() as KeepEditorVo
    }
    val editorVo = uiKeepEditorVo!!

    // 2) Fetch the category list.
    tmpCategories = loadHistory(editorVo.historyKey, App.sessionKey)

    // Readonly when the owner is not the current user or the category is "sys20208"
    readonly = editorVo.ownerId != App.userId || editorVo.categoryId == "sys20208"

    bindKeepInfo(
        editorVo.categoryTypeId, editorVo.categoryTypeName,
        editorVo.categoryId, editorVo.categoryName,
        editorVo.categoryIcon, editorVo.categoryColor,
    )

    // 4) Category type list, then the list filtered by the selected type.
    if (! pendingCategoryType.isNullOrEmpty()) {
        ctTypeAdapter.t(
            withContext(Dispatchers.IO) { CategoryTypeTask( this@attachAsyncDataToView, keepEditorVo.categoryTypeId ?: "x", pendingCategoryType).run() },
        )
        accountAdapter.t(
            fetchTypeItems(pendingCategoryType, editorVo.categoryId, keepEditorVo.categoryId ?: "x"),
        )
        pendingCategoryType = null // one-shot, clear after use
    } else {
        ctTypeAdapter.t(
            withContext(Dispatchers.IO) { CategoryTypeTask( this@attachAsyncDataToView, keepEditorVo.categoryTypeId ?: "x", editorVo.categoryTypeId).run() },
        )
        // Without a type on the UI copy, the first item with status 1 is used.
        val activePayment = ctTypeAdapter.data.first { it.checked == 1 }.code
        // first throws NoSuchElementException unless at least one item has status 1; it runs even
        // when the UI copy already has a type.
        accountAdapter.t(
            fetchTypeItems(
                editorVo.categoryTypeId?:activePayment,
                editorVo.categoryId,
                keepEditorVo.categoryId ?: "x",
            ),
        )
    }

    // 5) Form fields
    bindTitle(editorVo.keepType)
    bindDates(editorVo.accountId, editorVo.keepDate, editorVo.historyKey)
    bindRemark(editorVo.remark)
    // For "CO" the number field keeps its value, but bindCycle still receives cycleNumber.
    if (editorVo.cycleCode!="CO"){
        binding.cyNumber.value=editorVo.cycleNumber
    }
    bindCycle(editorVo.cycleId, editorVo.cycleCode, editorVo.cycleNumber, editorVo.cycleEnd)

    // 6) Pickers: a pending "create_category" or "create_account" action opens the
    //    matching picker; otherwise the category picker opens only when no category is set.
    if (editorVo.pendingAction == "create_category") {
        dismissLoading()
        openCategoryPicker()
    } else if (editorVo.pendingAction == "create_account") {
        dismissLoading()
        openAccountPicker()
    }else{
        if (! editorVo.categoryId.isNullOrEmpty()){
            dismissLoading()
        }else{
            // In this branch dismissLoading is not called here.
            openCategoryPicker()
        }
    }

    // The pending action is handled only once.
    editorVo.pendingAction = null

    // 7) Load the remaining lists in parallel after a short delay.
    delay(50)
    // Not awaited, so the readonly hint and save-bar visibility below are set before these lists
    // load; the body runs in scope, and loaders switch to IO and back.
    scope.async{
        kmAdapter.t(
            withContext(Dispatchers.IO) { KeepMemoLoader(this@attachAsyncDataToView, editorVo.memoKey)() },
        )
        val noteCiphertext = editorVo.noteKey
        // With no note key the note list is left as it was; the same holds for the preview key
        // below.
        if (! noteCiphertext.isNullOrEmpty()){
            niAdapter.t(
                withContext(Dispatchers.IO) {
                    loadNotes(
                        noteCiphertext,
                    )
                },
            )
        }
        val previewCiphertext = editorVo.bidKey
        if (! previewCiphertext.isNullOrEmpty()){
            bidAdapter.t(
                withContext(Dispatchers.IO) {
                    KeepEditorPreviewTask(
                        this@attachAsyncDataToView,
                        previewCiphertext,
                        editorVo.bidMode
                    )()
                },
            )
        }
       //type
        keTypeAdapter.t(fetchTypeItems("K", uiKeepEditorVo!!.keepType, "x"))
        acTypeAdapter.t(fetchTypeItems("A", "AC,AB,ACC,AIC", "x"))
        // These read the field uiKeepEditorVo when the child runs, not the editorVo captured
        // above.
        acAdapter.t(
            loadAccounts(
                "AC,AB,ACC,AIC",
                uiKeepEditorVo!!.accountId,
                uiKeepEditorVo!!.keepType,
            ),
        )
        //cycle
        cycleItemsList = fetchTypeItems("C",
            editorVo.cycleCode.toString().take(3), "x", "CIL")
        // Only the first three characters of the cycle code filter the items; a null code becomes
        // "null", giving "nul".
        cycleFixedItems = fetchTypeItems("C",
            editorVo.cycleCode.toString().take(3), "x", "CIF")
        cyTypeAdapter.t(cycleItemsList)
    }
    //hint
    if (readonly and (editorVo.categoryId=="sys20208")) showMessage(R.string.s_readonly_al_cdata, key = "_u", value = editorVo.ownerId.toString())
    else if (readonly )showMessage(R.string.s_readonly_cdata, key = "_u", value = editorVo.ownerId.toString())
    //switch savebar
    with(binding) {
        // Remove-cycle button: shown when editable, the stored keep has an id and the cycle code isn't "CO"
        keRemoveCycle.visibility=if (!readonly && ! keepEditorVo.keepId.isNullOrEmpty()
            && editorVo.cycleCode!="CO") View.VISIBLE else View.GONE
        // Unlike the remove-cycle button, this ignores the cycle code.
        keRemove.visibility = if (!readonly && ! keepEditorVo.keepId.isNullOrEmpty()) View.VISIBLE else View.GONE
        keSave.visibility = if (readonly) View.GONE else View.VISIBLE
        //again
        keAgain.visibility =  if (listOf("create_keep").contains(openMode))
            View.VISIBLE else View.GONE
    }
    if (showBreak){
        // Launched in scope, so it is cancelled together with scope.
        scope.launch(Dispatchers.Main) { NoteResumeTask( this@attachAsyncDataToView).run() }
    }

}
