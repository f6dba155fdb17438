/*
 * Records whether one group's settings grant one privilege type on one data entity. Many rows can
 * point at the same GroupSettings or DataEntity, so a group's full privilege set is the collection
 * of rows sharing its settings.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.generic.data.DataEntity;
import solutions.lunalabs.hermes.enums.PrivilegeType;

@Audited
@Table
@Getter
@Setter
@Entity
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class GroupGenericPrivilege extends BaseModel {
    /**
     * Stored by enum name, so renaming a PrivilegeType constant orphans existing rows, while
     * reordering constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private PrivilegeType privilegeType;
    /**
     * Nullable, so a row may hold neither grant nor denial.
     */
    @Column
    private Boolean hasPrivilege;
    /**
     * Lazy, and joined on the target's guid column rather than its primary key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "data_entity_id", referencedColumnName = "guid")
    private DataEntity dataEntity;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "group_settings_id", referencedColumnName = "guid")
    private GroupSettings groupSettings;
}
