/*
 * Named category with an active flag, mapped into the tables of its subclasses. addedToTree is
 * held in memory only and never stored.
 */
package solutions.lunalabs.blagajna.model;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICategory;

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@MappedSuperclass
public class Category extends BaseModel implements ICategory {

    @Column
    private String name;
    /**
     * The columnDefinition default applies only where Hibernate generates the schema.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;
    @Transient
    private Boolean addedToTree;

}
