/*
 * One cell of a row prepared for list display: the cell display it belongs to, its data entry type
 * and its value rendered as a string.
 */
package solutions.lunalabs.hermes.model.generic.data;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.DataEntryType;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ListableCellEntryDto {

    private UUID cellDisplayGuid;
    private DataEntryType type;
    private String value;
}
