package io.jalnevik.moneyio.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.db.dao.ParameterDao
import app.ui.handlers.KeepHorizontalMenuCoroutine
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch

/** The vertical-menu home screen: the records of the period with its summary row and the menu. */
class KeepActivity : BaseActivity() {

    lateinit var tbParameterDao: ParameterDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keep)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        tbParameterDao = db.parameterDao()
    }

    companion object {
        @JvmStatic
        fun showHorizontalMenu(a: KeepActivity) {
            a.lifecycleScope.launch { KeepHorizontalMenuCoroutine(a).invokeSuspend() }
        }
    }
}
