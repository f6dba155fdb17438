/*
 * Persists a detail value that refers to other records by id, tied one-to-one to the
 * FinProcessDetail it belongs to and audited by Envers. It holds a single entityId with its
 * entityTypeId, a list of further ids stored in their own collection table, and native and
 * multiselect flags; nothing here requires any particular combination of these to be filled.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess.details;

import java.util.List;
import java.util.UUID;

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
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class FinPADEntity extends BaseModel {

    @Column
    private UUID entityId;

    @Column
    private String entityTypeId;

    /**
     * Owning side of the one-to-one: this table holds fin_process_detail_id, which points at the
     * detail's guid.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "fin_process_detail_id", referencedColumnName = "guid")
    private FinProcessDetail finProcessDetail;

    @Column
    private Boolean isNative;

    /**
     * Stored as rows in fin_pad_entity_multi_entity_ids keyed by fin_pad_entity_id; with no order
     * column declared, the order of the ids as read back is not guaranteed to match the order
     * written.
     */
    @ElementCollection
    @CollectionTable(name = "fin_pad_entity_multi_entity_ids", joinColumns = @JoinColumn(name = "fin_pad_entity_id"))
    private List<UUID> multiEntityIds;

    @Column
    private Boolean multiselect;

}
