/*
 * Persists an audited pricing policy holding a discount percentage, a net price, a minimum
 * quantity and a name, together with three many-to-many sets: customer statuses, product
 * categories and products. This entity owns every set through its own join table, so editing the
 * lists here is what writes the link rows.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.customer.CustomerStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PricingPolicy extends BaseModel {

    @Column
    private Boolean active;

    /**
     * The join table keeps one row per policy and status pair; no fetch type is given, so the JPA
     * default for many-to-many, lazy, applies.
     */
    @ManyToMany
    @JoinTable(name = "pricing_policy_customer_statuses", joinColumns = @JoinColumn(name = "pricing_policy_id"), inverseJoinColumns = @JoinColumn(name = "customer_status_id"))
    private List<CustomerStatus> customerStatuses;

    @Column(precision = 25, scale = 10)
    private BigDecimal discountPercentage;

    /**
     * Decimal with scale 10, so a minimum of 2 may read back as 2.0000000000; compare with
     * compareTo.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal minimalQuantityToApply;

    @Column
    private String name;

    @Column(precision = 25, scale = 10)
    private BigDecimal netPrice;

    /**
     * A List rather than a Set, so Hibernate treats it as a bag and rewrites all of this policy's
     * rows in pricing_policy_product_categories when it changes. These links are separate from the
     * product_categories table that Product uses.
     */
    @ManyToMany
    @JoinTable(name = "pricing_policy_product_categories", joinColumns = @JoinColumn(name = "pricing_policy_id"), inverseJoinColumns = @JoinColumn(name = "product_category_id"))
    private List<ProductCategory> productCategories;

    @ManyToMany
    @JoinTable(name = "pricing_policy_products", joinColumns = @JoinColumn(name = "pricing_policy_id"), inverseJoinColumns = @JoinColumn(name = "product_id"))
    private List<Product> products;

}
