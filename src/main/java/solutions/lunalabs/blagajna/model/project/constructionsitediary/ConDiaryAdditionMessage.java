/*
 * An audited JPA entity holding a single message text linked to a ConDiaryAddition. Lombok
 * generates its accessors, and Envers records a revision each time a row changes.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Getter
@Setter
@Entity
@Table
public class ConDiaryAdditionMessage extends BaseModel {
    @Column
    private String message;
    /**
     * Lazy fetching loads the parent addition only when it is first read. The join uses the
     * parent's guid column rather than its primary key mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private ConDiaryAddition conDiaryAddition;
}
