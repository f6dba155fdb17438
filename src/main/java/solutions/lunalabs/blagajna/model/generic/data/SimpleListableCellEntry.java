/*
 * Read-only mapping of one cell row from the generic_entity_list_cells_view database view, used to
 * list cell values without loading full CellEntry entities.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.annotations.Immutable;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.DataEntryType;

/**
 * With no name given, the table defaults to the entity name, so queries read the view itself.
 */
@Table
@Entity(name = "generic_entity_list_cells_view")
@Immutable
@NoArgsConstructor
@Getter
@Setter
public class SimpleListableCellEntry {

    @Id
    private UUID cellGuid;

    @Column
    private UUID rowGuid;

    /**
     * Stored as the enum constant's name, so renaming a DataEntryType constant leaves existing
     * rows unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private DataEntryType cellType;

    @Column
    private UUID cellDisplayGuid;

    @Column
    private String cellValue;

    @Column
    private String cellFilterValue;

}
