/*
 * Audited JPA entity storing a text value with its display settings (a length limit, a row count
 * and an editable flag), joined one-to-one to an ExeProcessDetail whose guid is held in the
 * exe_process_detail_id column; Lombok provides accessors, constructors and a copying builder.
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
@Getter @Setter
@NoArgsConstructor
@AllArgsConstructor
public class ExePADString extends BaseModel {

    @Column
    private String value;
    /**
     * The limit is held as text rather than a number, and nothing in this entity checks value
     * against it.
     */
    @Column
    private String lengthLimit;
    /**
     * Primitive field, so an unset row count is stored as 0, never null.
     */
    @Column
    private int numberOfRows;

    @Column
    private boolean editable;

    /**
     * Lazily fetched; auditing covers this association along with the columns above.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

}
