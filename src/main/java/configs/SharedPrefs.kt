package configs

import android.content.Context
import android.content.SharedPreferences
import com.zm.base.Kue

/** The name of the app's one preferences file (notes and other app data). */
private const val PREFS_NAME = "app_config"

/** The app's preferences file. */
fun getSharedPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

/** The same preferences file as [getSharedPrefs]. */
fun Kue.configStore(): SharedPreferences = getSharedPrefs(Kue.getContext())
