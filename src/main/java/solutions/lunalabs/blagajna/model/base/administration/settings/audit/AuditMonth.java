/*
 * Supplies year and month columns, plus the BaseModel fields, to audited entities that extend it,
 * and as a mapped superclass it has no table of its own.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.audit;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
@MappedSuperclass
public class AuditMonth extends BaseModel {

    /**
     * Both fields are primitive ints, so an unset period is stored as 0, and nothing here limits
     * month to 1 to 12.
     */
    @Column(name = "audit_year")
    private int year;

    @Column(name = "audit_month")
    private int month;
}
