package user.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import session.User

/** Tells observers (the Mine page) that the stored user has changed. */
object UserChangeBus {
    private val data = MutableLiveData<User>()

    fun observe(owner: LifecycleOwner, observer: Observer<User>) {
        data.observe(owner, observer)
    }

    /** Announces [user] as the new stored user; callable from any thread. */
    fun post(user: User) {
        // postValue hands the value to the main thread. If several posts come before it runs,
        // observers get only the last one.
        data.postValue(user)
    }
}
