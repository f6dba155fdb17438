/*
 * Defines an audited JPA entity that schedules delivery-document reminders for a set of companies.
 * It stores an hour of day, a minimum document count and a check-time mode, plus seven per-weekday
 * send flags. Each row belongs to one SettingsReminder, and companies are linked through a join
 * table.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.reminder;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.hermes.enums.DeliveryDocumentReminderCheckForTime;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Entity
@Table
@Audited
public class CompanyDeliveryDocumentReminderSettings extends BaseModel {

    /**
     * The join table holds one row per settings-company pair, keyed by both guids; this entity
     * owns the relation.
     */
    @ManyToMany
    @JoinTable(
            name = "company_delivery_doc_reminder_company",
            joinColumns = @JoinColumn(name = "company_delivery_doc_reminder_settings_guid"),
            inverseJoinColumns = @JoinColumn(name = "company_guid")
    )
    private List<Company> companies;

    /**
     * No range check is applied here, so any integer or null can be stored.
     */
    @Column
    private Integer hourOfDay;

    @Column
    private Integer minimumDocumentCount;

    @Column
    @Enumerated
    private DeliveryDocumentReminderCheckForTime checkForTime;

    @Column(columnDefinition = "boolean default false")
    @NotNull
    private Boolean sendOnMonday;

    @Column(columnDefinition = "boolean default false")
    @NotNull
    private Boolean sendOnTuesday;

    @Column(columnDefinition = "boolean default false")
    @NotNull
    private Boolean sendOnWednesday;

    @Column(columnDefinition = "boolean default false")
    @NotNull
    private Boolean sendOnThursday;

    @Column(columnDefinition = "boolean default false")
    @NotNull
    private Boolean sendOnFriday;

    @Column(columnDefinition = "boolean default false")
    @NotNull
    private Boolean sendOnSaturday;

    @Column(columnDefinition = "boolean default false")
    @NotNull
    private Boolean sendOnSunday;

    @ManyToOne
    @JoinColumn(name = "settings_reminder_guid")
    private SettingsReminder settingsReminder;
}
