/*
 * Read-only mapping of one row from the generic_entity_list_rows_view database view, with its
 * cells from the matching cells view.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.annotations.Immutable;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Table
@Entity(name = "generic_entity_list_rows_view")
@Immutable
@NoArgsConstructor
@Getter
@Setter
public class SimpleListableRowEntry {

    @Id
    private UUID rowGuid;

    @Column
    private UUID dataEntityGuid;

    @Column
    private ZonedDateTime createdAt;

    /**
     * Declared as mapped by the rowGuid column of SimpleListableCellEntry. Loaded lazily by
     * default, so read it inside a session.
     */
    @OneToMany(mappedBy = "rowGuid")
    private List<SimpleListableCellEntry> cells;

}
