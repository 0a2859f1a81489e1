package toolbar

/**
 * An action of the main screen's toolbar, handed to the toolbar holder's listener
 * (MainScreenCallback case 0 switches on the ordinal: 0 referral, 1 message centre, 2 the
 * toolbar's own screen).
 */
enum class ToolbarAction {
    REFERRAL,
    MESSAGE_CENTER,
    OPEN_SCREEN,
}
