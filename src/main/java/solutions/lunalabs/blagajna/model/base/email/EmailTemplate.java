/*
 * Audited entity holding a named e-mail template, so Envers keeps a revision history of every
 * change to it.
 */
package solutions.lunalabs.blagajna.model.base.email;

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
public class EmailTemplate extends BaseModel {
    @Column
    private String name;
    /**
     * The Java field htmlContent maps to the column text_content, declared as TEXT rather than a
     * default-length string column.
     */
    @Column(name = "text_content", columnDefinition="TEXT")
    private String htmlContent;
}
