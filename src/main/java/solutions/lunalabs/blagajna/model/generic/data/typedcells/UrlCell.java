/*
 * Persists one audited text value as its own entity row, with shared columns and builder fields
 * taken from BaseModel.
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

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UrlCell extends BaseModel {
    /**
     * TEXT lifts the default 255-character varchar limit, and the string is stored as given.
     */
    @Column(columnDefinition = "TEXT")
    private String value;
}
