/*
 * Audited bank record with a BIC, name, VAT id and active flag. It inherits Address's mapped
 * columns and is typed as IBank for code that works with that interface.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.hermes.abstraction.IBank;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Bank extends Address implements IBank {

    /**
     * Boxed Boolean, so null is a third state besides true and false.
     */
    @Column
    private Boolean active;

    @Column
    private String bic;

    @Column
    private String name;

    @Column
    private String vatId;

}
