/*
 * Callback that a planned entry holder invokes after a reservation removal has finished.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedentryholder;

/**
 * @see. PlannedEntryHolderPresenter
 */
public interface PlannedReservationEntryRemovedListener {

	void removed();

}
