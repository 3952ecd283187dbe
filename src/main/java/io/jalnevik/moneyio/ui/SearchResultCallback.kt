package io.jalnevik.moneyio.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result callback for activities launched from SearchActivity; the result is not used.
 */
class SearchResultCallback<O>(
    private val id: Int
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        // Ids 0 to 3 only cast the result to ActivityResult; any other id throws NullPointerException.
        when (id) {
            0 -> result as ActivityResult
            1 -> result as ActivityResult
            2 -> result as ActivityResult
            3 -> result as ActivityResult
            else -> throw NullPointerException()
        }
    }

    /**
     * Only ids 0 to 3 are created here.
     */
    companion object {
        val CALLBACK_0 = SearchResultCallback<Any?>(0)
        val CALLBACK_1 = SearchResultCallback<Any?>(1)
        val CALLBACK_2 = SearchResultCallback<Any?>(2)
        val CALLBACK_3 = SearchResultCallback<Any?>(3)
    }
}
