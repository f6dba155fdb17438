/*
 * An audited JPA entity that stores one named machine row under a ConDiary. It is also set up for
 * JAXB field binding, so it can be marshalled to XML without its parent link.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * FIELD access makes JAXB read the fields directly, which is why XmlTransient on the field itself
 * is enough to exclude it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Audited
@Getter
@Setter
@Entity
@Table
public class ConDiaryContractorMachine extends BaseModel {

    @Column
    private String name;

    /**
     * Excluded from XML so that marshalling a machine never walks back up into the whole diary.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    @XmlTransient
    private ConDiary conDiary;

}
