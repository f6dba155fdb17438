/*
 * JPA entity holding reminder settings. It stores the remind-me-later minutes, day thresholds with
 * names and content for takeover and inactive-subscriber visit reminders, and the delivery
 * document reminder settings it owns.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.reminder;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Lombok supplies accessors, both constructors and a builder; toBuilder starts a builder from an
 * existing instance. Envers records a revision for each change.
 */
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Table
@Entity
@Audited
public class SettingsReminder extends BaseModel {

    @Column
    private Integer remindMeLaterMinutes;

    @Column
    private Boolean showUnhandledReminders;

    @Column
    private Integer takeoverReminderAfterDays;

    @Column
    private String takeoverReminderName;

    @Column
    private String takeoverReminderContent;

    @Column
    private Integer inactiveSubscribersVisitReminderAfterDays;

    @Column
    private String inactiveSubscribersVisitReminderName;

    @Column
    private String inactiveSubscribersVisitReminderContent;

    @Column
    private UUID inactiveSubscribersVisitReminderCustomFieldFilterId;

    /**
     * Inverse side: the child's settingsReminder field holds the foreign key, so a child added
     * here without that field set stores no link. Cascade ALL saves and deletes children with this
     * entity, orphanRemoval deletes a child dropped from the list, and the list loads on first
     * access.
     */
    @OneToMany(
            mappedBy = "settingsReminder",
            cascade = CascadeType.ALL,
            fetch = FetchType.LAZY,
            orphanRemoval = true
    )
    private List<CompanyDeliveryDocumentReminderSettings> companyDeliveryDocumentReminderSettings;

}
