/*
 * Audited entity for a coded text clause, with flags for whether it is active and whether it is
 * added to invoices and quotations. Instances come from the Lombok builder, from either generated
 * constructor, or from the two-argument constructor below.
 */
package solutions.lunalabs.blagajna.model.pos;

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

@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class DocumentClause extends BaseModel {

    @Column
    private String code;

    @Column
    private String content;

    /**
     * Each of these defaults applies only to inserts that leave the column out, not to a null held
     * in the Java field.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;

    @Column(columnDefinition = "boolean default true")
    private Boolean autoAddToInvoice;

    @Column(columnDefinition = "boolean default true")
    private Boolean autoAddToQuotation;

    /**
     * This constructor leaves active and both auto-add flags null, so Hibernate writes null rather
     * than the column default of true.
     */
    public DocumentClause(String code, String content) {
        this.code = code;
        this.content = content;
    }
}
