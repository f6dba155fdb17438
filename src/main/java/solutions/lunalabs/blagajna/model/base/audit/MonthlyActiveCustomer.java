/*
 * JPA entity marking a customer as active on a given year, month and day. It records whether the
 * customer had a subscription and whether a user GUID or a cron run set the mark.
 */
package solutions.lunalabs.blagajna.model.base.audit;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@FieldDefaults(makeFinal = false, level = AccessLevel.PRIVATE)
@Getter
@Setter
public class MonthlyActiveCustomer extends BaseModel {

    @Column
    private String customerGuid;

    @Column
    private Boolean hasSubscription;

    /**
     * The database columns are prefixed with mac_. JPQL and Querydsl queries still refer to the
     * property names year, month and day.
     */
    @Column(name = "mac_year")
    private Integer year;

    @Column(name = "mac_month")
    private Integer month;

    @Column(name = "mac_day")
    private Integer day;

    @Column
    private String activatedByUserGuid;

    @Column
    private Boolean activatedByCron;

}
