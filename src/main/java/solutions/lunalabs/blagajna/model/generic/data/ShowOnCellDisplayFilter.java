/*
 * Embeddable value holding a filter for a cell display: the id of the display that decides it and
 * the values it accepts.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import java.util.List;
import java.util.UUID;

import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;

import lombok.Getter;
import lombok.Setter;

@Embeddable
@Getter
@Setter
public class ShowOnCellDisplayFilter {

    private UUID showFilterDeciderCdId;

    /**
     * Kept in its own table and keyed by the embedding entity's id. Loaded lazily, so read it
     * inside an open session.
     */
    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "cell_display_show_filter", joinColumns = @JoinColumn(name = "show_filter_decider_cd_id"))
    private List<String> selectedValues;

}
