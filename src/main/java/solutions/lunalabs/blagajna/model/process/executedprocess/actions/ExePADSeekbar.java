/*
 * Audited JPA entity holding an integer range and a current position, linked one-to-one to an
 * ExeProcessDetail through the exe_process_detail_id column, which references that detail's guid;
 * Lombok supplies accessors, both constructors and a builder whose toBuilder copies an instance
 * for changes.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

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
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ExePADSeekbar extends BaseModel {

    /**
     * Nothing here keeps value between minValue and maxValue, and unset primitive ints are 0, so a
     * fresh instance has the range 0 to 0.
     */
    @Column
    private int minValue;
    @Column
    private int maxValue;
    @Column
    private int value;

    /**
     * Lazy fetch loads the detail only when it is first read.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

}
