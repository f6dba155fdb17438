/*
 * Response reporting export progress for rows: total and current row, a finished flag, the row as
 * text and JSON, and file guids.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class ExportInstructionsGenericAllDtoResponse {
    /**
     * Wrapper types, so an unset count or flag is null rather than zero or false.
     */
    Integer totalRows;
    Integer currentRow;
    Boolean finished;
    String rowDataStringPresentation;
    UUID rowDatId;
    String rowDataJson;
    List<String> fileGuids;
}
