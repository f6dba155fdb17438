/*
 * One queued mail entry with a type, recipient, subject, template content, customer GUID string
 * and a sendAfter value held as a Long.
 */
package solutions.lunalabs.hermes.model.mailing;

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
public class MailQueueDto extends BaseDtoModel {

    private String mailType;
    private String recipient;
    private String messageSubject;
    private String templateContent;
    private String customerGuid;
    /**
     * Boxed, so an entry may leave sendAfter null.
     */
    private Long sendAfter;
}
