/*
 * Audited JPA entity for a time-of-day value plus flags for editing and for defaulting to the
 * current time, tied one-to-one to an ExeProcessDetail through exe_process_detail_id, which
 * references that detail's guid, with Lombok accessors, constructors and a toBuilder-capable
 * builder.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import java.time.LocalTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.ExeProcessDetail;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter @Setter
@NoArgsConstructor
@AllArgsConstructor
public class ExePADTime extends BaseModel {

    /**
     * Unlike the boolean flags, this can be null; defaultAsCurrent is only a stored flag, and
     * nothing here fills value from the clock.
     */
    @Column
    private LocalTime value;

    @Column
    private boolean editable;
    @Column
    private boolean defaultAsCurrent;

    /**
     * Same lazy one-to-one join by guid as the seekbar and string entities.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

}
