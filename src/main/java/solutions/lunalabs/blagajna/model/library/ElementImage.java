/*
 * Audited entity holding one named image file for an element.
 */
package solutions.lunalabs.blagajna.model.library;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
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
public class ElementImage extends BaseModel {

    @Column
    private String name;
    @Column
    private String fileUrl;

    /**
     * Owning side of the one-to-one. Its element_id column stores the element's guid rather than a
     * numeric key.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "element_id", referencedColumnName = "guid")
    private Element element;
}
