package com.hme.module.mine.viewmodel

import account.AccountService
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import session.User
import session.UserSessionHolder
import user.event.UserChangeBus

/** Fetches the signed-in user from the account service and keeps the stored user up to date. */
class UserInfoViewModel : ViewModel() {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope for later calls. IO suits
     * the database write.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Asks the account service who is signed in, off the main thread. A signed-in user is stored
     * in the user table and announced on [UserChangeBus]; when nobody is signed in nothing changes.
     */
    fun requestUserInfo() {
        scope.launch {
            val account = AccountService.currentAccount() ?: return@launch
            val user = User(head_img = account.headImg, member = account.member, user_name = account.name)
            // Saved before posting, so listeners that read the user table already see the new
            // user.
            UserSessionHolder.shared.get().database().userDao().saveUser(user)
            UserChangeBus.post(user)
        }
    }

    override fun onCleared() {
        // Cancels any request still in flight; it will not save or post afterwards.
        scope.cancel()
    }
}
