/*
 * Persists a dropdown's options and chosen value for one ExeProcessDetail as an audited JPA
 * entity; the selectable strings live in exe_pad_dropdown_selectable_values keyed by
 * exe_pad_dropdown_id.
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
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ExePADDropdown extends BaseModel {

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

    /**
     * Element collection: the strings have no id of their own and are saved and deleted only
     * through this entity.
     */
    @ElementCollection
    @CollectionTable(name = "exe_pad_dropdown_selectable_values", joinColumns = @JoinColumn(name = "exe_pad_dropdown_id"))
    private List<String> selectableValues;

    /**
     * A single chosen string, stored as plain text rather than as an index or reference into
     * selectableValues.
     */
    @Column
    private String value;

}
