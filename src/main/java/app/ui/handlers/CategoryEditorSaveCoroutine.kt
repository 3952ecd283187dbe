/*
 * Saves the category editor's changes by picking one of four save routines from the activity's
 * action string and running it on the IO dispatcher, then closes the editor.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.CategoryEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CategoryEditorActivity.doSave(): Unit {
    when {
        this@doSave.action.toString() == "edit_child" -> {
            withContext(Dispatchers.IO) { categoryChildUpdateCoroutine() }
        }

        this@doSave.action.toString() == "edit_type" -> {
            withContext(Dispatchers.IO) { categoryTypeUpdateCoroutine() }
        }

        this@doSave.action.toString() == "create_type" -> {
            withContext(Dispatchers.IO) { categoryCreateCoroutine() }
        }

        this@doSave.action.toString() == "create_child" -> {
            withContext(Dispatchers.IO) { categoryChildCreator() }
        }
    }
    // This runs only after the chosen routine has returned, because withContext suspends until
    // then. An action that matches none of the four strings saves nothing but still closes the
    // editor.
    this@doSave.finish()
}
