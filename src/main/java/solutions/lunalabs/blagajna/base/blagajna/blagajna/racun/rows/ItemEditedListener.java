package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows;

/**
 * Callbacks a bill row uses to report edits and button clicks to its owner.
 */
public interface ItemEditedListener {
    /**
     * Fired when a row has been edited, so the totals can be recalculated.
     */
    void edited();

    /**
     * Same context as {@link ItemEditedListener#edited()}, but without recalculating prices.
     */
    void editedWithoutPriceRecalculation();

    void optionsClicked();

    void removeClicked();
}
