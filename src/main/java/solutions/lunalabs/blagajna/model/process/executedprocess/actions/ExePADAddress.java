/*
 * Links an address to one ExeProcessDetail as an audited JPA entity; like PADAddress, it inherits
 * all address fields from Address, but it joins on exe_process_detail_id instead.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.blagajna.model.process.executedprocess.ExeProcessDetail;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ExePADAddress extends Address {

    /**
     * Lazy one-to-one; this table holds the foreign key, matched against the guid column of the
     * detail row.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

}
