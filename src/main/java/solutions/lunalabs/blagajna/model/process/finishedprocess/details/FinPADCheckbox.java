/*
 * JPA entity, audited by Hibernate Envers, holding the recorded answer of a checkbox-type detail
 * in a finished process. A single Boolean covers the plain case, selectedValues keeps chosen
 * option strings, and the non-null multiselect flag marks which mode applies. Each row points back
 * to its FinProcessDetail through a one-to-one foreign key.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess.details;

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
import solutions.lunalabs.blagajna.model.process.finishedprocess.FinProcessDetail;

@Audited
@Entity
@Table
@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@Getter
@Setter
public class FinPADCheckbox extends BaseModel {

    /** The Value. */
    @Column
    private Boolean value;


    /**
     * if enabled, multiple options(values) are selectable
     */
    @Column(nullable = false)
    private boolean multiselect;

    /**
     * Stored in its own table keyed by fin_pad_checkbox_id and loaded lazily, so reading it after
     * the persistence session closes fails in Hibernate.
     */
    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "fin_pad_checkbox_selected_values", joinColumns = @JoinColumn(name = "fin_pad_checkbox_id"))
    private List<String> selectedValues;


    /**
     * The foreign key fin_process_detail_id references the detail's guid column; the detail is
     * fetched lazily on first access.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "fin_process_detail_id", referencedColumnName = "guid")
    private FinProcessDetail finProcessDetail;

}
