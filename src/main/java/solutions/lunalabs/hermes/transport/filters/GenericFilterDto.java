/*
 * Holds one filter value for a cell display. Lombok generates accessors, equals, hashCode and
 * toString, and every field starts as null.
 */
package solutions.lunalabs.hermes.transport.filters;

import java.time.LocalDate;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

@Data
public class GenericFilterDto {

    private CellDisplayDto cellDisplay;
    private Boolean booleanValue;
    private LocalDate localDateFromValue;
    private LocalDate localDateToValue;
    private String comboboxValue;

    /**
     * Optional UUID references, each null unless set.
     */
    private UUID employeeId;
    private UUID customerId;
    private UUID companyId;
    private UUID partnerId;
    private UUID assetId;
    private UUID genericRowId;
}
