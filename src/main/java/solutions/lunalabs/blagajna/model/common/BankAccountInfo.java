/*
 * A mapped superclass that gives subclasses an IBAN, an active flag, a status and a lazy bank
 * link. Each subclass table gets its own copy of these columns, including bank_id, which holds the
 * bank's guid.
 */
package solutions.lunalabs.blagajna.model.common;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.Bank;
import solutions.lunalabs.hermes.enums.BankAccountStatus;

@Audited
@MappedSuperclass
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class BankAccountInfo extends BaseModel {

    @Column
    private Boolean active;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "bank_id", referencedColumnName = "guid")
    private Bank bank;

    /**
     * The value is stored by constant name, so renaming a BankAccountStatus constant breaks rows
     * that already use it.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private BankAccountStatus bankAccountStatus;

    @Column
    private String iban;

}
