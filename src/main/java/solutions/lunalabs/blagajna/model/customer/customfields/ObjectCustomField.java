/*
 * Audited value of one custom field for one owning object. The owner and the field are kept as
 * bare UUID columns, one per owner kind, rather than as JPA relations, so nothing here loads or
 * checks them. WorkTime and Employee collect these rows through their objectCustomFields lists.
 */
package solutions.lunalabs.blagajna.model.customer.customfields;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ObjectCustomField extends BaseModel {

    @Column
    private UUID companyObjectId;

    @Column
    private UUID constSiteObjectId;

    @Column
    private UUID customerObjectId;

    /**
     * Holds the CustomField guid as a plain value; the definition must be looked up separately.
     */
    @Column
    private UUID customFieldId;

    @Column
    private UUID employeeObjectId;

    @Column
    private UUID libraryElementObjectId;

    @Column
    private UUID partnerObjectId;

    @Column
    private UUID projectObjectId;

    @Column
    private String value;

    @Column
    private UUID workTimeObjectId;

}
