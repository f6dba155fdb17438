/*
 * Adds to BaseModel's identity and timestamps the user and employee that created and last changed
 * a row, each stored as a UUID column and a text column. Lombok's setters fulfil AuditableByUser,
 * and Envers records these columns along with the rest.
 */
package solutions.lunalabs.blagajna.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Audited
@MappedSuperclass
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@guid")
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
@XmlAccessorType(XmlAccessType.FIELD)
public class UserTrackingBaseModel extends BaseModel implements AuditableByUser {

    // All eight columns are nullable and, unlike created_at, updatable, so each write stores
    // whatever the entity carries at that moment.
    @Column(name = "created_by_user_id")
    private UUID createdByUserId;
    @Column(name = "created_by_user_string")
    private String createdByUserString;
    @Column(name = "created_by_employee_id")
    private UUID createdByEmployeeId;
    @Column(name = "created_by_employee_string")
    private String createdByEmployeeString;
    // The changed-by group mirrors the created-by group, field for field.
    @Column(name = "changed_by_user_id")
    private UUID changedByUserId;
    @Column(name = "changed_by_user_string")
    private String changedByUserString;
    @Column(name = "changed_by_employee_id")
    private UUID changedByEmployeeId;
    @Column(name = "changed_by_employee_string")
    private String changedByEmployeeString;

}
