/*
 * Holds a reminder's name, content, start time, active and private flags, the creating user and
 * one entry per addressed user.
 */
package solutions.lunalabs.hermes.model.reminder;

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
public class ReminderDto extends BaseDtoModel {

    private String name;
    private String content;
    private Long startTime;
    private Boolean active;
    private Boolean privateReminder;
    private UserSimpleDto createdBy;
    /**
     * Each UserReminderDto pairs a user id with a handled flag; toBuilder() shares this list with
     * the copy.
     */
    private List<UserReminderDto> userReminders;
}
