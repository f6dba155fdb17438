/*
 * Audited JPA entity holding a project type's name, numeric code and active flag, with Lombok
 * accessors and a toBuilder-enabled builder.
 */
package solutions.lunalabs.blagajna.model.project;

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
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Entity
@Table
public class ProjectType extends BaseModel
{
    @Column
    private String name;

    /**
     * Primitive, so an unset code persists as 0, while active below is a Boolean and can stay
     * null.
     */
    @Column
    private int code;

    @Column
    private Boolean active;
}
