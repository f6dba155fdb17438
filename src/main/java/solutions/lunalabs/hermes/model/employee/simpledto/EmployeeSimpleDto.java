/*
 * Gives a lighter employee view on top of PersonDto: identification, the current job title as
 * plain text, stored hours, current kilometers as a Float and a UUID for a native cell display.
 */
package solutions.lunalabs.hermes.model.employee.simpledto;

import java.math.BigDecimal;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.common.PersonDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class EmployeeSimpleDto extends PersonDto {

    private String identification;
    private String currentJobTitleString;
    private BigDecimal storedHours;
    private Float currentKilometers;
    private UUID nativeCellDisplayId;
}
