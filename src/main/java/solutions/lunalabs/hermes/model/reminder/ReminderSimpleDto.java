/*
 * Flat reminder view for one reader: the reminder fields, the creator as UUID and text, and when
 * that user confirmed it.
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
public class ReminderSimpleDto extends BaseDtoModel {

    private String name;
    private String content;
    private Long startTime;
    private Boolean active;
    private Boolean privateReminder;
    private UUID creatorGuid;
    private String creatorText;
    /**
     * Null when no confirmation time is set.
     */
    private Long userConfirmedTime;
}
