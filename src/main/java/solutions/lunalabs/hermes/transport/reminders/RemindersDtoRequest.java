/*
 * Holds the inputs of a reminders call as one mutable Lombok bean with getters and setters; every
 * field is a reference or boxed type, so fields a caller leaves unset stay null.
 */
package solutions.lunalabs.hermes.transport.reminders;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderDto;

@Data
public class RemindersDtoRequest {
    private String guid;
    private ReminderDto reminder;
    private UserReminderDto userReminder;
    private UUID userId;
    /**
     * Boxed rather than primitive, so an unset bound is null instead of zero.
     */
    private Long from;
    private Long until;
    private Integer nextHours;
    private String searchString;
    private PageInfo pageInfo;
}
