/*
 * Shared audited base for the process entities, holding a title, a description and two sets of
 * user and group ids that limit access. Each subclass inherits these columns, and each id set is
 * stored in its own collection table keyed by the owner's row. The two SimpleDto lists are
 * transient and never stored.
 */
package solutions.lunalabs.blagajna.model.process;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.model.base.SimpleDto;

@Audited
@MappedSuperclass
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProcessCommon extends BaseModel {

    private String title;

    private String description;

    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "limit_to_user_groups", joinColumns = @JoinColumn(name = "process_common_id"))
    private Set<UUID> limitToUserGroups;

    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "limit_to_users", joinColumns = @JoinColumn(name = "process_common_id"))
    private Set<UUID> limitToUsers;

    /**
     * Transient, so it is neither persisted nor audited; after a load it stays null until code
     * sets it.
     */
    @Transient
    private List<SimpleDto> groups;

    @Transient
    private List<SimpleDto> users;
}
