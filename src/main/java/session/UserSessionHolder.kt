package session

import android.app.Application
import com.zm.base.BaseApplication

/** The user session: gives access to the app's user database. */
class UserSession(app: Application) {
    private val database = UserDatabase(app)

    fun database(): UserDatabase = database
}

/**
 * Holds the one [UserSession] of the running application: `UserSessionHolder.shared.get()`.
 * The session is made on first use, and made again if the application instance changes.
 */
class UserSessionHolder private constructor() {

    /**
     * The Application the session was built for, compared by identity.
     */
    private var app: Application? = null
    private var session: UserSession? = null

    /**
     * Synchronized so two threads cannot each build a session and database.
     */
    @Synchronized
    fun get(): UserSession {
        val current = BaseApplication.app()
        val existing = session
        // A different Application instance gets a new session, with its own UserDatabase.
        if (existing != null && app === current) return existing
        return UserSession(current).also {
            app = current
            session = it
        }
    }

    companion object {
        @JvmField
        val shared = UserSessionHolder()
    }
}
