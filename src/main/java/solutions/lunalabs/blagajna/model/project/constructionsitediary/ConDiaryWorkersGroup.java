/*
 * An audited JPA entity with five nullable Integer figures and an active flag. QConDiary
 * references it three times, as separate contractor, hired and subcontractor groups.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Getter
@Setter
@Entity
@Table
public class ConDiaryWorkersGroup extends BaseModel {

    /**
     * Integer rather than int, so an unset figure stays null instead of becoming 0.
     */
    @Column
    private Integer leadership;

    @Column
    private Integer constructionWork;

    @Column
    private Integer craftWork;

    @Column
    private Integer installationWork;

    @Column
    private Integer otherWork;

    @Column
    private Boolean active;
}
