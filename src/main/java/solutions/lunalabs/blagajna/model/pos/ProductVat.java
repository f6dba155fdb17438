/*
 * Audited JPA entity for a VAT rate, holding the decimal value, its rate type stored by name, and
 * an active flag.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.VatRateType;

@Audited
@SuperBuilder(toBuilder = true)
@Entity
@Table
@NoArgsConstructor
@Getter
@Setter

public class ProductVat extends BaseModel {

    /**
     * Allows up to 15 digits before the point and 10 after, so a rate of 22 is held as
     * 22.0000000000.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal vat;
    @Enumerated(EnumType.STRING)
    @Column
    private VatRateType vatRateType;
    /**
     * The default true belongs to the column definition used when the schema is built from this
     * mapping.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;

}
