package solutions.lunalabs.hermes.enums;

public enum CardEventEnum {
    /**
     * Tells the caller which dialog to show after a card is read.
     */
    SHOW_NEW_VISIT,         // pokazi dialog za začetek obiskom
    SHOW_END_VISIT,         // pokazi dialog za konec obiskom
    SHOW_SUBSCRIPTION_SELECT, // pokazi dialog za izbiro naročnine
    NONE                    // Ni potrebno prikazati nobenega dialoga
}
