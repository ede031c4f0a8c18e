package app.data

/**
 * A saving card kept in the UserCard table, keyed by contactId. cardImage is the only field that
 * may be null.
 */
data class UserCard(
    val contactId: Int = 0,
    val cardType: Int = 0,
    val memberId: String = "",
    val groupNumber: String = "",
    val pcn: String = "",
    val bin: String = "",
    val imageUrl: String = "",
    val cardImage: ByteArray? = null
)
