/*
 * Records which entities were chosen for one ExeProcessDetail as an audited JPA entity: a single
 * entityId, a multiEntityIds list in its own table, the type id, two nullable flags and a
 * prefilter map, with each collection keyed by exe_pad_entity_id.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.MapKeyColumn;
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
public class ExePADEntity extends BaseModel {

    /**
     * Plain UUID column, not a relation, so no foreign key or lazy proxy links it to the entity it
     * names.
     */
    @Column
    private UUID entityId;

    @Column
    private String entityTypeId;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "exe_process_detail_id", referencedColumnName = "guid")
    private ExeProcessDetail exeProcessDetail;

    @Column
    private Boolean isNative;

    /**
     * Each UUID is one row in exe_pad_entity_multi_entity_ids; the list is stored independently of
     * entityId, and duplicates are kept.
     */
    @ElementCollection
    @CollectionTable(name = "exe_pad_entity_multi_entity_ids", joinColumns = @JoinColumn(name = "exe_pad_entity_id"))
    private List<UUID> multiEntityIds;

    @Column
    private Boolean multiselect;

    /**
     * Same map layout as in PADEntity: one row per key with map_key and map_value, so a repeated
     * key keeps only its last value.
     */
    @ElementCollection
    @CollectionTable(name = "exe_pad_entity_prefilter_fields_and_values", joinColumns = @JoinColumn(name = "exe_pad_entity_id"))
    @MapKeyColumn(name = "map_key")
    @Column(name = "map_value")
    private Map<String, String> prefilterFieldsAndValues;

}
