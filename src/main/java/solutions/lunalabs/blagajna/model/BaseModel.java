/*
 * Shared identity for persistent models: a UUID primary key that Hibernate assigns at persist, a
 * version counter for optimistic locking, and equality keyed on that UUID. Jackson writes each
 * object once with an integer under "@guid" and writes later repeats of the same object as that
 * integer. It skips the Hibernate proxy properties.
 */
package solutions.lunalabs.blagajna.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.Objects;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.envers.Audited;

import solutions.lunalabs.hermes.model.CommonObjectFields;
import solutions.lunalabs.hermes.model.Identifiable;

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
public class BaseModel extends AuditModel implements CommonObjectFields, Identifiable {

    @Id
    @GeneratedValue(generator = "UUID")
    @GenericGenerator(
            name = "UUID",
            strategy = "org.hibernate.id.UUIDGenerator"
    )
    @Column(name = "guid", updatable = false, nullable = false)
    private UUID guid;

    // JPA increments this on each update and checks it in the WHERE clause, so writing a stale
    // copy fails instead of overwriting newer data.
    @Version
    private Integer version;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseModel baseModel = (BaseModel) o;
        // A persisted instance's identity is its guid. Two unsaved instances fall through to
        // Object.equals, since AuditModel does not override equals. That call is false here
        // because identity was already tested.
        if (guid != null) {
            return guid.equals(baseModel.guid);
        } else
            return baseModel.guid == null && super.equals(o);
    }

    @Override
    public int hashCode() {
        // The hash depends only on guid, so it changes once the guid is assigned. For a null guid
        // it is 31.
        return Objects.hash(guid);
    }

}
