/*
 * Describes an item delivery note with its input document, delivery date, comment and source,
 * nesting the supplier company, the employee and the warehouse.
 */
package solutions.lunalabs.hermes.model.stock;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ItemDeliverySource;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ItemDeliveryNoteDto extends BaseDtoModel {

    private String inputDocument;
    private Long deliveryDate;
    private String comment;
    /**
     * The warehouse appears twice, as warehouseId and as the nested warehouse; nothing here keeps
     * the two in step, so code setting one should set the other.
     */
    private UUID warehouseId;
    private ItemDeliverySource source;
    private CompanyDto supplier;
    private EmployeeDto employee;
    private WarehouseDto warehouse;
}
