/*
 * An audited JPA entity for one text message attached to a ConDiary, with a numeric time value
 * stored beside it.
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
public class ConDiaryMessage extends BaseModel {

    @Column
    private String message;

    /**
     * Kept as a plain nullable Long column rather than a date type, so any conversion happens
     * outside this entity.
     */
    @Column
    private Long time;

    /**
     * Loaded lazily and joined on the diary's guid column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private ConDiary conDiary;
}
