/*
 * Audited location that extends Address and adds a name, notes, a capacity and an active flag.
 * Opening and closing times are split into hour and minute integers, and each weekday has its own
 * open flag. Reservation links to it by place_id.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.Address;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Place extends Address {

    @Column
    private Boolean active;

    @Column
    private Integer capacity;

    /**
     * Hour and minute are separate integers with no range check here; for example, closeHour 17
     * with closeMinute 30 describes 17:30.
     */
    @Column
    private Integer closeHour;

    @Column
    private Integer closeMinute;

    @Column
    private String name;

    @Column
    private String notes;

    @Column
    private Boolean openFriday;

    @Column
    private Integer openHour;

    @Column
    private Integer openMinute;

    @Column
    private Boolean openMonday;

    @Column
    private Boolean openSaturday;

    @Column
    private Boolean openSunday;

    @Column
    private Boolean openThursday;

    @Column
    private Boolean openTuesday;

    @Column
    private Boolean openWednesday;

}
