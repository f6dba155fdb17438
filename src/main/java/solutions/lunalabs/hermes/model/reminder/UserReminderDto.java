/*
 * Links a reminder to one user by UUID with a boxed handled flag.
 */
package solutions.lunalabs.hermes.model.reminder;

import java.util.UUID;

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
public class UserReminderDto extends BaseDtoModel {

    private UUID userId;
    private Boolean handled;
}
