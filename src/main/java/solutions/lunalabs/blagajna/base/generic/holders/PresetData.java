/*
 * Pairs a data entity id with a row entry, with Lombok equality and hashing over both fields.
 */
package solutions.lunalabs.blagajna.base.generic.holders;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;

@Getter
@Setter
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class PresetData {

    private UUID DataEntityId;
    private RowEntryDto rowEntry;

}
