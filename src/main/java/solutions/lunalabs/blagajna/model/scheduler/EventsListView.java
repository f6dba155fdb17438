/*
 * Entity keyed by a plain Long id instead of BaseModel. Each row is one listing entry: visit guid
 * and type, start and finish, active and finished flags, visibility, subscription type, and the
 * place and user both as guid and as text. Unlike the other entities here it carries no @Audited.
 * EventsListViewDto copies most of its fields.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

import org.springframework.data.annotation.Immutable;

import solutions.lunalabs.hermes.enums.EventListViewEventType;
import solutions.lunalabs.hermes.enums.Visibility;

@Entity
@Immutable
@Getter
@Setter
public class EventsListView {

    @Column
    private Boolean active;

    @Column
    private String dataString;

    @Column
    private Long finish;

    @Column
    private Boolean finished;

    @Id
    private Long id;

    @Column
    private String name;

    @Column
    private UUID placeGuid;

    @Column
    private String placeString;

    @Column
    private Long start;

    @Column
    private String subscriptionType;

    @Column
    private UUID userGuid;

    @Column
    private String userString;

    /**
     * Stored by constant name, as visitType is below.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private Visibility visibility;

    @Column
    private UUID visitGuid;

    @Column
    @Enumerated(EnumType.STRING)
    private EventListViewEventType visitType;

}
