/*
 * Request for generic data operations that can carry a search string, a data entity id, a row to
 * update, document ids, a linked entity type, a screen type and export filters. No field is
 * checked here, and Lombok @Data generates accessors.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;

@Data
public class GenericDtoRequest {

    private String searchString;
    private UUID dataEntityId;
    private RowEntryDto updateRow;
    private List<UUID> documentIds;
    private LinkedEntityType linkedEntityType;
    private ScreenType screenType;
    private List<GenericExportAllFilterDto> exportAllFilters;
}
