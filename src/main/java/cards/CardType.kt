package cards

/**
 * The pharmacy a savings card is for. The ordinal is the card type stored with a UserCard.
 */
enum class CardType {
    WALGREENS,
    CVS,
    WALMART,
    OTHER
}
