/*
 * Maps reminder settings for past-due transactions as a JPA entity whose changes Hibernate Envers
 * audits. It holds a day offset, extra text of up to 1000 characters, and two e-mail address
 * fields. A many-to-one link ties each row to a SettingsPos.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Entity
@Table
@Audited
public class TransactionPastDueReminderSettings extends BaseModel {

    @Column
    private Integer daysAfterDue;

    @Column(length = 1000)
    private String extraContent;

    @Column
    private String bcEmail;

    @Column
    private String bccEmail;

    /**
     * Several reminder rows can point at one SettingsPos; the settings_pos_guid foreign key lives
     * on this entity's table.
     */
    @ManyToOne
    @JoinColumn(name = "settings_pos_guid")
    private SettingsPos settingsPos;
}
