/*
 * Records a partial finish as a link between a User and an ExeProcess, stored as two foreign keys
 * that reference their guid columns.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.process.executedprocess.ExeProcess;

@Entity
@Table
@FieldDefaults(level = AccessLevel.PRIVATE)
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ProcessPartialFinish extends BaseModel {

    /**
     * Lazy, so the user row is loaded only when first accessed inside an open persistence context.
     * JPA derives the join column name from the field and the referenced column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    User user;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    ExeProcess process;

}
