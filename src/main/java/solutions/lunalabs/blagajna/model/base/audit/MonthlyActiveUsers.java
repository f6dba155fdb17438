/*
 * JPA entity marking a user as active on a given year, month and day, and recording whether
 * another user's GUID or a cron run set the mark.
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
public class MonthlyActiveUsers extends BaseModel {

    @Column
    private String userGuid;

    /**
     * Stored in the mau_year, mau_month and mau_day columns, while queries use the unprefixed
     * property names.
     */
    @Column(name = "mau_year")
    private Integer year;

    @Column(name = "mau_month")
    private Integer month;

    @Column(name = "mau_day")
    private Integer day;

    @Column
    private String activatedByUserGuid;

    @Column
    private Boolean activatedByCron;
}
