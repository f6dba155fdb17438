/*
 * Persists a Category that may sit under a parent NormCategory, with Envers auditing and Lombok
 * accessors and builder.
 */
package solutions.lunalabs.blagajna.model.offer;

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

import solutions.lunalabs.blagajna.model.Category;

@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@Audited
@Entity
@Table
public class NormCategory extends Category {
    /**
     * Eager fetch loads the parent with each category, and its parent in turn, up the chain; the
     * join column stores the parent's guid.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "parent_norm_category_id", referencedColumnName = "guid")
    private NormCategory parentNormCategory;
}
