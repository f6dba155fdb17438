/*
 * Audited JPA entity that adds to Category a link to a parent category of the same type, so
 * categories can form a tree.
 */
package solutions.lunalabs.blagajna.model.pos;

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

@Audited
@SuperBuilder(toBuilder = true)
@Entity
@NoArgsConstructor
@AllArgsConstructor
@Table
@Getter
@Setter
public class ProductCategory extends Category {

    /**
     * Eager fetch loads the parent along with the child, and that parent loads its own parent in
     * turn, up the whole chain.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "parent_product_category_id", referencedColumnName = "guid")
    private ProductCategory parentProductCategory;


}
