/*
 * Wraps one row entry document for a response; Lombok generates accessors.
 */
package solutions.lunalabs.hermes.transport.generic;

import lombok.Data;

import solutions.lunalabs.hermes.model.generic.data.RowEntryDocDto;

@Data
public class RowEntryDocDtoResponse {

    private RowEntryDocDto rowEntryDoc;
}
