package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.format.Formatting
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The program's entry screen: waits for the database and App's values, makes the device's language the book's
 * (BaseActivity.languageTag), then opens the home screen
 * the APP_MENU parameter names ('H' horizontal menu: KeepCodeHmActivity, else KeepActivity) and finishes.
 */
class LauncherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val menu = withContext(Dispatchers.IO) {
                val value = MoneyIODatabase.getDatabase(applicationContext).parameterDao()
                    .findByName("APP_MENU").firstOrNull()?.code
                // App.onCreate sets sortEndDate last; its default holds until the values are loaded.
                var waited = 0
                while (App.sortEndDate == 20991231 && waited < 10_000) { delay(20); waited += 20 }
                // The device's language differs from the book's (a fresh install's is en-XX): the book takes it
                // (mapped as the migration maps it), with the cash account's name and the menus' labels.
                if (languageTag.isNotEmpty()) {
                    val db = MoneyIODatabase.getDatabase(applicationContext)
                    App.appLanguageTag = Formatting.toLocaleTag(languageTag)
                    db.parameterDao().link("APP_LANGUAGE_TAG", App.appLanguageTag)
                    db.dataStore().updateAliasByLocale(App.appLanguageTag, App.userId)
                    db.categoryTierDao().syncValueAndColor(App.appLanguageTag)
                }
                value
            }
            val home = if (menu == "H") KeepCodeHmActivity::class.java else KeepActivity::class.java
            startActivity(Intent(applicationContext, home))
            finish()
        }
    }
}
