package session

/** The signed-in user, as one row of the app's `user` table. */
data class User(
    val head_img: String?,
    val member: Int,
    val user_name: String?
)
