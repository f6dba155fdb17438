/*
 * Persists one GPS reading attached to an executed process detail: latitude, longitude and a
 * free-text address, with Envers keeping a revision history of each change.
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
import solutions.lunalabs.hermes.abstraction.IGps;

@Audited
@Entity
@Table
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExePADGpsNavigation extends BaseModel implements IGps {

    /**
     * Latitude and longitude use boxed Double, so either can be null in the stored row.
     */
    @Column
    private Double lat;

    @Column
    private Double lon;

    @Column
    private String address;

    /**
     * Lazy owning side: this table holds exe_process_detail_id, which points at the detail's guid
     * column, and the detail is loaded only when first accessed.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

}
