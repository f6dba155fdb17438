/*
 * An audited JPA entity storing one named machine under a ConDiary, with the same layout as
 * ConDiaryContractorMachine. It has a separate table, so the two kinds of rows never mix.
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
 * With field access, JAXB honours the XmlTransient on the conDiary field below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Audited
@Getter
@Setter
@Entity
@Table
public class ConDiaryOtherMachine extends BaseModel {
    @Column
    private String name;
    /**
     * Left out of XML output so that the child never serialises its parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    @XmlTransient
    private ConDiary conDiary;

}
