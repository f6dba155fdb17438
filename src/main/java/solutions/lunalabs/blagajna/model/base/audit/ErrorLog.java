/*
 * JPA entity holding one logged error: the tenant, the user GUID, a Long "occurred" value, and the
 * exception serialized as JSON text.
 */
package solutions.lunalabs.blagajna.model.base.audit;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@FieldDefaults(makeFinal = false, level = AccessLevel.PRIVATE)
@Getter
@Setter
@ToString
public class ErrorLog extends BaseModel {

    @Column
    private String tenant;

    @Column
    private Long occurred;

    @Column
    private String userGuid;

    @Column(length = 10000)
    private String exceptionJson;

}
