package solutions.lunalabs.blagajna.model.generic.inserts;

import java.util.UUID;

import javax.persistence.Column;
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
* Rule for inserts.
* One `rule` is comprised of one cell display id with its label and the subfield value to be described.
*/
@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class InsertInstructionRule extends BaseModel implements IPresentableRule {

    /**
    * The display id of the cell the rule refers to.
    */
    private UUID cellDisplayId;

    /**
    * The label of the cell the rule refers to.
    */
    private String cellDisplayLabel;

    /**
    * The subfield name of the value that will be used for verification/description.
    */
    @Enumerated(EnumType.STRING)
    @Column
    private SubfieldEnum subfieldEnum;

    /**
    * Display id of the value that will be used for verification.
    */
    private UUID subfieldCellDisplayId;
}
