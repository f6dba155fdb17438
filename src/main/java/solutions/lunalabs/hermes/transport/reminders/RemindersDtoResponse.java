/*
 * Gathers the outputs of a reminders call in one Lombok bean, alongside paging info; a caller sets
 * only the fields its result needs, and the others stay null.
 */
package solutions.lunalabs.hermes.transport.reminders;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.model.reminder.ReminderSimpleDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderSimpleDto;

@Data
public class RemindersDtoResponse {
    private List<ReminderDto>         reminderDtos;
    /**
     * A single reminder in simple form, beside the list forms around it.
     */
    private ReminderSimpleDto         reminderSimpleDto;
    private List<ReminderSimpleDto>   reminders;
    private List<UserSimpleDto>       users;
    private List<UserReminderSimpleDto> userReminderSimpleDtos;
    private PageInfo                  pageInfo;
}
