/*
 * Reuses the generic UpdateCodeListItem flow for a reservation type, adding only which code list
 * the item belongs to.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;

public class UpdateReservationType extends UpdateCodeListItem<ReservationTypeDto> {

    public UpdateReservationType(ReservationTypeDto item) {
        super(item);
    }

    /**
     * This enum value picks the code list that the base class works on.
     */
    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.RESERVATION_TYPE;
    }
}
