/*
 * Links a JobTitleDto to the java.util.Date it took effect, so EmploymentDto's list of these gives
 * a job-title history; it uses Date where sibling DTOs use Long.
 */
package solutions.lunalabs.hermes.model.employee.basic.employment;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class EmployeeJobTitleDto extends BaseDtoModel {

    private Date dateOfStart;
    private JobTitleDto jobTitle;
}
