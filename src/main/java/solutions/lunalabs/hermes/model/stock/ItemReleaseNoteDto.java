/*
 * Describes an item release note with its yearly sequence, identification, date, status and
 * source, two Boolean flags, and the virtual warehouse, employee and warehouse it involves.
 */
package solutions.lunalabs.hermes.model.stock;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ItemReleaseSource;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ItemReleaseNoteDto extends BaseDtoModel {

    /**
     * A Long sequence kept next to the identification string; this class does not derive one from
     * the other.
     */
    private Long yearlySequence;
    private String identification;
    private Long releaseDate;
    private String comment;
    private ItemReleaseStatus status;
    /**
     * Both flags are Boolean wrappers, so null is a third state readers must handle.
     */
    private Boolean wsoRelease;
    private Boolean includesUnallocatedMaterials;
    private ItemReleaseSource source;
    private VirtualWarehouseDto virtualWarehouse;
    private EmployeeDto employee;
    private WarehouseDto warehouse;
}
