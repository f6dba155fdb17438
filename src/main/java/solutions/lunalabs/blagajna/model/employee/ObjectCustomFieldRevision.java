/*
 * An unaudited entity holding one custom field value for a work time revision object. Both owners
 * are referenced only by bare UUIDs, not by mapped associations.
 */
package solutions.lunalabs.blagajna.model.employee;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@Getter
@Setter
public class ObjectCustomFieldRevision extends BaseModel
{
    @Column
    private UUID workTimeRevisionObjectId;

    @Column
    private UUID customFieldId;

    /**
     * The column is renamed to ocfr_value, and its type is overridden to TEXT.
     */
    @Column(name = "ocfr_value", columnDefinition = "TEXT")
    private String value;
}
