/*
 * JPA entity that bundles a product with the warehouse items it is made of. The bundle owns its
 * ProductComponent rows through the inverse side of their productCollection link.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.pos.Product;

@Entity
@Table
@Getter
@Setter
public class ProductCollection extends BaseModel {

    @Column
    private String identification;
    @Column
    private Long updateDate;

    /**
     * Eager fetching loads the product every time a collection is loaded.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "product_id", referencedColumnName = "guid")
    private Product product;

    /**
     * Components are owned here, and orphanRemoval deletes a component once it is removed from
     * this list.
     */
    @OneToMany(mappedBy = "productCollection", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProductComponent> productComponents;

    /**
     * Not persisted; it is only filled in memory.
     */
    @Transient
    private String itemsString;
}
