/*
 * Plain transfer object with Lombok accessors, both constructors, and a builder that extends
 * BaseDtoModel's.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.EventListViewEventType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * One row of {@link EventsListView} as sent to the client.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class EventsListViewDto extends BaseDtoModel {

    /**
     * Matches the same-named EventsListView fields. It declares no id, placeGuid, userGuid or
     * visibility field of its own.
     */
    private UUID visitGuid;
    private EventListViewEventType visitType;
    private String name;
    private Long start;
    private Long finish;
    private String dataString;
    private String userString;
    private String subscriptionType;
    private String placeString;
    private Boolean finished;
    private Boolean active;

}
