/*
 * Audited entity for a named, typed text template, with revision history kept by Envers.
 */
package solutions.lunalabs.blagajna.model.base.printing;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
public class Template extends BaseModel {
    @Column
    private String name;
    @Column
    private String type;
    /**
     * Stored in the TEXT column text_content. Queries through QTemplate still refer to it by the
     * field name textContent.
     */
    @Column(name = "text_content", columnDefinition="TEXT")
    private String textContent;
}
