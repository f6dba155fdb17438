package solutions.lunalabs.blagajna.model.generic.inserts;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.generic.IPresentableRule;
import solutions.lunalabs.hermes.enums.SubfieldEnum;

/**
* Naming instruction for an insert cell.
* It contains the display id of the cell, the subfield enum value, the display id of the subfield cell
* and the suffix to be appended.
*/
@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class InsertInstructionNaming extends BaseModel implements IPresentableRule {

    /**
    * The id of the insert.
    */
    private UUID insertId;

    /**
    * The order number of the cell in the insert.
    */
    private Integer orderNumber;

    /**
    * The display id of the cell whose value is used for naming.
    */
    private UUID cellDisplayId;

    /**
    * The subfield name of the value that will be used for naming.
    */
    @Enumerated(EnumType.STRING)
    private SubfieldEnum subfieldEnum;

    /**
    * Display id of the value that will be used for naming.
    */
    private UUID subfieldCellDisplayId;

    /**
    * The suffix that will be appended to the value or label of the cell.
    */
    private String suffix;
}
