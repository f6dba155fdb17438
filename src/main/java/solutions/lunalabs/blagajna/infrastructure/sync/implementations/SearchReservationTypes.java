/*
 * Selects the reservation type code list for the search inherited from SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;

public class SearchReservationTypes extends SearchCodeLists<ReservationTypeDto> {

    /**
     * Same as calling the two-argument constructor with a null search and true for onlyActive.
     */
    public SearchReservationTypes() {
        super(null, null, true);
    }

    public SearchReservationTypes(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.RESERVATION_TYPE;
    }

}
