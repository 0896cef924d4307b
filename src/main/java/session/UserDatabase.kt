package session

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's own SQLite database: one `user` table that holds the signed-in user. */
class UserDatabase(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    /**
     * The DAO keeps this helper. The database opens lazily on the first readableDatabase or
     * writableDatabase call, not when the helper is built.
     */
    private val userDao = UserDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        // Created once, on first open at VERSION 1.
        db.execSQL("CREATE TABLE $TABLE_USER (head_img TEXT, member INTEGER, user_name TEXT)")
    }

    /**
     * VERSION is still 1, so no older schema reaches this method.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun userDao(): UserDao = userDao

    companion object {
        const val NAME = "user.db"
        const val VERSION = 1
        const val TABLE_USER = "user"
    }
}

/** Reads and writes the `user` table. It holds at most one row: the signed-in user. */
class UserDao(private val helper: UserDatabase) {

    /** The stored user, or null when nobody is signed in. */
    fun queryUser(): User? {
        // The limit is "1" and there is no ordering. If the table ever held several rows, which
        // one comes back is not fixed.
        return helper.readableDatabase.query(
            UserDatabase.TABLE_USER,
            arrayOf("head_img", "member", "user_name"),
            null, null, null, null, null, "1"
        ).use { c ->
            if (!c.moveToFirst()) {
                null
            } else {
                User(
                    head_img = if (c.isNull(0)) null else c.getString(0),
                    member = c.getInt(1),
                    user_name = if (c.isNull(2)) null else c.getString(2)
                )
            }
        }
    }

    /** Stores [user] as the one signed-in user, replacing any earlier row. */
    fun saveUser(user: User) {
        val db = helper.writableDatabase
        // The delete and the insert share one transaction. If the insert fails, the delete rolls
        // back and the earlier user stays.
        db.beginTransaction()
        try {
            db.delete(UserDatabase.TABLE_USER, null, null)
            val values = ContentValues().apply {
                put("head_img", user.head_img)
                put("member", user.member)
                put("user_name", user.user_name)
            }
            // On failure this throws, so setTransactionSuccessful is skipped and endTransaction
            // rolls back.
            db.insertOrThrow(UserDatabase.TABLE_USER, null, values)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
