/*
 * Wraps one row entry document for a request; Lombok generates accessors.
 */
package solutions.lunalabs.hermes.transport.generic;

import lombok.Data;

import solutions.lunalabs.hermes.model.generic.data.RowEntryDocDto;

@Data
public class RowEntryDocDtoRequest {

    private RowEntryDocDto rowEntryDoc;
}
