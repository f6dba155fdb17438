package solutions.lunalabs.blagajna.model.generic.inserts;

import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.blagajna.model.generic.inserts.entityinsertquotation.GenericEntityInsertQuotation;
import solutions.lunalabs.hermes.enums.InsertType;

/**
 * Model of an insert. It contains the title and label of the button to open the insert.
 * It also contains the type of insert to be opened.
 */
@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class GenericEntityInsert extends BaseModel {

    /**
    * Title of the insert.
    */
    @Column
    private String title;

    /**
    * Label of the button to open the insert.
    */
    @Column
    private String buttonLabel;

    /**
    * The id of the generic entity that will be inserted.
    */
    @Column
    private UUID dataEntityId;

    /**
    * The type of insert to be opened.
    */
    @Column
    @Enumerated(EnumType.STRING)
    private InsertType InsertType;

    /**
    * The quotation of the insert, joined by its guid.
    */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(referencedColumnName = "guid")
    private GenericEntityInsertQuotation insertQuotation;
}
