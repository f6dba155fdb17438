/*
 * Base for persistent types that carry creation and last-change timestamps, filled in by Spring
 * Data's AuditingEntityListener through the @CreatedDate and @LastModifiedDate markers. Envers
 * versions them, and they are written to XML field by field using the ZonedDateTime adapter.
 */
package solutions.lunalabs.blagajna.model;

import java.io.Serializable;
import java.time.ZonedDateTime;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.MappedSuperclass;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

import solutions.lunalabs.hermes.xml.ZonedDateTimeXmlAdapter;

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Audited
@MappedSuperclass
@EntityListeners(AuditingEntityListener.class)
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class AuditModel implements Serializable {

    /**
     * Set once on insert. updatable = false leaves the column out of UPDATE statements, so later
     * changes to this field are never written.
     */
    @Type(type = "java.time.ZonedDateTime")
    @Column(name = "created_at", nullable = false, updatable = false)
    @CreatedDate
    @XmlJavaTypeAdapter(ZonedDateTimeXmlAdapter.class)
    private ZonedDateTime createdAt;

    /**
     * The listener replaces this value on every insert and update.
     */
    @Type(type = "java.time.ZonedDateTime")
    @Column(name = "updated_at", nullable = false)
    @LastModifiedDate
    @XmlJavaTypeAdapter(ZonedDateTimeXmlAdapter.class)
    private ZonedDateTime updatedAt;

}
