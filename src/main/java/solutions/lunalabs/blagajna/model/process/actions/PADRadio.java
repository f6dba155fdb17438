/*
 * Persists a radio-button process action's settings as an audited JPA entity: one preselected
 * string, the selectable strings in pad_radio_selectable_values keyed by pad_radio_id, and a lazy
 * ProcessActionDetails link.
 */
package solutions.lunalabs.blagajna.model.process.actions;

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
import solutions.lunalabs.blagajna.model.process.ProcessActionDetails;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PADRadio extends BaseModel {

    /**
     * A single String, so at most one value can be preselected; it is plain text, not a reference
     * into selectableValues.
     */
    @Column
    private String preselectedValue;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "process_action_details_id", referencedColumnName = "guid")
    private ProcessActionDetails processActionDetails;

    @ElementCollection
    @CollectionTable(name = "pad_radio_selectable_values", joinColumns = @JoinColumn(name = "pad_radio_id"))
    private List<String> selectableValues;

}
