/*
 * Describes an employee group: name, description, a member count, an active flag, its managing
 * users, start and stop rounding settings and whether start and end times may be edited.
 */
package solutions.lunalabs.hermes.model.employee;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class EmployeeGroupDto extends BaseDtoModel {

    private String name;
    private String description;
    /**
     * Stored as given, not computed from userManagers or any list here.
     */
    private Integer count;
    private Boolean active;
    private List<UserSimpleDto> userManagers;
    private Integer roundStartToMinutes;
    private Integer roundStopToMinutes;
    private Boolean allowEditStartEndTime;
}
