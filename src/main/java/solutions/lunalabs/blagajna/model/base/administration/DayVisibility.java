/*
 * Holds one nullable flag per weekday, embedded as seven columns in the table of whichever entity
 * includes it.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Getter;
import lombok.Setter;

@Embeddable
@Getter
@Setter
public class DayVisibility {
    /**
     * Boolean wrappers rather than primitives, so each day can be null as well as true or false.
     */
    @Column
    private Boolean monday;
    @Column
    private Boolean tuesday;
    @Column
    private Boolean wednesday;
    @Column
    private Boolean thursday;
    @Column
    private Boolean friday;
    @Column
    private Boolean saturday;
    @Column
    private Boolean sunday;
}
