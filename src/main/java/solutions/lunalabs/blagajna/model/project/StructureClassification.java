/*
 * Persists a subclass code and a description as an audited JPA entity, with identity and timestamp
 * fields coming from BaseModel. Envers records a revision whenever a row changes.
 */
package solutions.lunalabs.blagajna.model.project;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Stores information of Structure Classifications
 */
@Audited
@Entity
@Table
public class StructureClassification extends BaseModel {
    @Column
    @Getter
    @Setter
    private String subclassCode;

    @Column
    @Getter
    @Setter
    private String description;

    public StructureClassification(String subclassCode, String description) {
        this.subclassCode = subclassCode;
        this.description = description;
    }

    /**
     * JPA needs this no-argument constructor to instantiate the rows it loads.
     */
    public StructureClassification() {

    }
}
