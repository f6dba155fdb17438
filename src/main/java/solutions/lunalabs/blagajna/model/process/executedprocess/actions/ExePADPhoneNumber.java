/*
 * Persists a phone number entered for an executed process detail as plain text, linked through the
 * detail's guid and audited by Envers.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import javax.persistence.Column;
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

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.ExeProcessDetail;

@Audited
@Entity
@Table
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExePADPhoneNumber extends BaseModel {

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

    /**
     * No format rule is applied here, so spacing or a leading plus sign is kept exactly as given.
     */
    @Column
    private String value;

}
