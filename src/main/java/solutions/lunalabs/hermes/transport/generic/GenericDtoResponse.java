/*
 * Response for generic data carrying a view layout, one data entity or a list of them, and a
 * single row entry. Lombok @Data generates accessors and value equality.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.generic.data.DataEntityDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;

@Data
public class GenericDtoResponse {

    private ViewDataDto viewComponent;
    private DataEntityDto dataEntity;
    private List<DataEntityDto> dataEntities;
    private RowEntryDto rowEntry;
}
