/*
 * Named group of WhPriorityElement rows with an active flag.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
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
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WhPriorityGroup extends BaseModel {

    /**
     * Boolean wrapper: null is a third state besides true and false, so test it with
     * Boolean.TRUE.equals.
     */
    @Column
    private Boolean active;

    @Column
    private String name;

    /**
     * Mapped by WhPriorityElement.whPriorityGroup, so links are saved only from the element side;
     * the list carries no order, so sort by sequence.
     */
    @OneToMany(mappedBy = "whPriorityGroup", fetch = FetchType.LAZY)
    private List<WhPriorityElement> whPriorityElements;

}
