/*
 * Describes one list row as cells, an editable flag and a map from string keys to UUIDs.
 */
package solutions.lunalabs.hermes.model.nativelayout.list;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class NativeListRow extends BaseDtoModel {
    private Boolean editable;
    private List<NativeListCell> cells;
    private Map<String, UUID> rcIds;
}
