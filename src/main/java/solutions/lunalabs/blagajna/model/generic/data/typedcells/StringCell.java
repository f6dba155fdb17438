/*
 * Persists a single string value as its own entity, with identity, timestamps and version taken
 * from BaseModel.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Envers keeps a revision history of each change, and the builder can also set BaseModel fields.
 */
@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class StringCell extends BaseModel {
    @Column
    private String value;
}
