/*
 * Stores whether a named module is switched on for an audit year and month inherited from
 * AuditMonth, with the user's guid kept as a string. Envers audits each change.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.audit;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@Audited
@Entity
@Table
public class AuditModule extends AuditMonth {
    @Column
    private String moduleName;
    /**
     * Primitive, so an unset value is saved as false rather than null.
     */
    @Column
    private boolean turnOn;
    @Column
    private String userGuid;

    //ovo zabilježi godinu, mjesec i da li je uključena ili isključena opcija
}
