/*
 * Response payload that can carry one reminder, its simple DTO, a user reminder, lists of
 * reminders and user reminder DTOs, a success flag and paging info, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.blagajna.transport.reminder;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.reminder.Reminder;
import solutions.lunalabs.blagajna.model.reminder.UserReminder;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.reminder.ReminderSimpleDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderSimpleDto;

@Data
public class ReminderResponse {

   private Reminder reminder;
   private ReminderSimpleDto reminderSimpleDto;
   private UserReminder userReminder;
   private List<UserReminderSimpleDto> userReminderSimpleDtos;
   private List<Reminder> reminders;
   /**
    * Boxed Boolean, so it stays null when not set.
    */
   private Boolean success;
   private PageInfo pageInfo;

}
