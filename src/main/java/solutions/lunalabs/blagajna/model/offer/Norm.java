/*
 * Persists a norm: a name, a number of minutes, a date held as a Long, and its NormCategory, with
 * Envers keeping a revision history and Lombok supplying accessors, constructors and a builder.
 */
package solutions.lunalabs.blagajna.model.offer;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@Audited
@Entity
@Table
public class Norm extends BaseModel {
    @Column
    private Long date;
    @Column
    private String name;
    @Column
    private Integer minutes;
    /**
     * Lazy fetch loads the category on first access, which needs an open persistence session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private NormCategory category;
}
