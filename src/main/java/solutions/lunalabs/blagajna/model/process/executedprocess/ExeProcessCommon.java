/*
 * Supplies the fields shared by executed process entities: title, description, and sets of
 * user-group and user UUIDs. As a mapped superclass it has no table of its own, so its columns
 * appear in each subclass's table.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

import java.util.Set;
import java.util.UUID;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.MappedSuperclass;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@MappedSuperclass
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ExeProcessCommon extends BaseModel {

    @Column
    private String title;

    @Column
    private String description;

    /**
     * Every subclass keeps these sets in the same two tables, keyed only by exe_process_common_id,
     * so rows from different subclasses are told apart solely by the owner's id.
     */
    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "exe_limit_to_user_groups", joinColumns = @JoinColumn(name = "exe_process_common_id"))
    private Set<UUID> limitToUserGroups;

    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "exe_limit_to_users", joinColumns = @JoinColumn(name = "exe_process_common_id"))
    private Set<UUID> limitToUsers;
}
