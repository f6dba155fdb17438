/*
 * Embeddable record of mail and SMS notification outcomes, each made of a flag, an error reason
 * and a Long time. Its columns are stored in whichever entity embeds it.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NotifyInfo {

    @Column
    private Boolean notifiedByMail;

    @Column
    private String notifiedByMailErrorReason;

    @Column
    private Long notifiedByMailTime;

    @Column
    private Boolean notifiedBySms;

    @Column
    private String notifiedBySmsErrorReason;

    @Column
    private Long notifiedBySmsTime;

}
