/*
 * Display view of one user's reminder state: full name, username, confirmation time and handled
 * flag.
 */
package solutions.lunalabs.hermes.model.reminder;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class UserReminderSimpleDto extends BaseDtoModel {

    private String userFullName;
    private String username;
    private Long confirmedTime;
    private Boolean handled;
}
