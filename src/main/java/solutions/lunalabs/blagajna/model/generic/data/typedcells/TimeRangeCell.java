/*
 * Persists a start and an end local date-time as one audited entity row, with shared columns and
 * builder fields taken from BaseModel, and toBuilder copies an existing cell for edits.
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
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class TimeRangeCell extends BaseModel {
    /**
     * Both bounds are nullable columns that store no zone or offset.
     */
    @Column
    private LocalDateTime timeFrom;
    @Column
    private LocalDateTime timeTo;
}
