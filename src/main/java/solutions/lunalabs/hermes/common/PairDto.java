/*
 * Lombok @Data holder linking a subfield enum, a cell display DTO and a label; it gets a
 * final-field constructor and getters, with no setters.
 */
package solutions.lunalabs.hermes.common;

import lombok.Data;

import solutions.lunalabs.hermes.enums.SubfieldEnum;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

@Data
public class PairDto extends BaseDtoModel {

    private final SubfieldEnum subfieldEnum;
    private final CellDisplayDto cellDisplayDto;
    private final String label;

}
