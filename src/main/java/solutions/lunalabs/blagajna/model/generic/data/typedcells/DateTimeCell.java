/*
 * Audited entity holding one date and time for a generic cell.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import java.time.LocalDateTime;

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
public class DateTimeCell extends BaseModel {

    /**
     * LocalDateTime has no offset or zone, so the value reads back as the same wall-clock time
     * whatever the server zone.
     */
    @Column
    private LocalDateTime value;

}
