/*
 * Reduced item release note with identification, date, comment, status, two Boolean flags, a
 * string naming its work sub orders, and the employee and warehouse in simple form.
 */
package solutions.lunalabs.hermes.model.stock.simpledto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ItemReleaseNoteSimpleDto extends BaseDtoModel {

    private String identification;
    private Long releaseDate;
    private String comment;
    private ItemReleaseStatus status;
    /**
     * Both flags are Boolean, so null is a third state callers must handle.
     */
    private Boolean allMaterialsUsed;
    private Boolean includesUnallocatedMaterials;
    private String workSubOrdersString;
    private EmployeeSimpleDto employee;
    private WarehouseSimpleDto warehouse;
}
