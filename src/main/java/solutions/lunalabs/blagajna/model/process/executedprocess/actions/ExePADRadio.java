/*
 * Persists a radio-button choice for an executed process detail: the selected value plus the list
 * of options that were offered. The options live in a separate collection table, and Envers audits
 * all of it.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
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
public class ExePADRadio extends BaseModel {

    @Column
    private String value;

    /**
     * Each option is a row in exe_pad_radio_selectable_values keyed by exe_pad_radio_id. The list
     * is loaded lazily, so it needs an open session when first read, and no order column is
     * declared for it.
     */
    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "exe_pad_radio_selectable_values", joinColumns = @JoinColumn(name = "exe_pad_radio_id"))
    private List<String> selectableValues;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

}
