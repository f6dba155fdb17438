/*
 * Holds one reservation entry for transfer, pairing its time window and visit type with state
 * flags and display names; Lombok supplies accessors, both constructors and a builder.
 */
package solutions.lunalabs.hermes.model.scheduler.simpledto;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ReservationEntryDto extends BaseDtoModel {

    /**
     * Field order is the parameter order of the Lombok all-args constructor, so reordering
     * same-typed String fields here silently swaps arguments at positional call sites.
     */
    private String name;
    private String desc;
    private String labelText;
    private Long start;
    private Long finish;
    private ReservationVisitType visitType;
    private UUID repeatedGroupGuid;
    /**
     * Primitive flags read through isActive() and isFinished() and are false whenever a builder or
     * the no-arg constructor leaves them unset.
     */
    private boolean active;
    private boolean finished;
    private Integer attended;
    private String userFullName;
    private String placeName;
}
