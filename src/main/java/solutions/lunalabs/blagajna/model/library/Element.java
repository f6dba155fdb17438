/*
 * JPA entity for a library element, audited by Envers, that adds text fields and an active flag to
 * the BaseModel columns. It reaches its categories through a join table, its single image through
 * the image's foreign key, and its custom fields through the key column on ObjectCustomField.
 */
package solutions.lunalabs.blagajna.model.library;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.customer.customfields.ICustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;

@Audited
@Entity
@Table
@Getter
@Setter
public class Element extends BaseModel implements ICustomField {

    @Column
    private String code;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String url1;
    @Column
    private String url2;

    /**
     * The default of true lives only in the column definition used for schema generation. The Java
     * field itself starts as null until it is set.
     */
    @Column(columnDefinition = "boolean default true")
    private Boolean active;

    /**
     * Only REFRESH cascades across the many-to-many, so deleting an element removes its join
     * rows but keeps the ElementCategory rows, which other elements may share.
     */
    @ManyToMany(cascade = {CascadeType.REFRESH})
    @JoinTable(
            name = "element_elemntcategory",
            joinColumns = @JoinColumn(name = "element_id"),
            inverseJoinColumns = @JoinColumn(name = "elementcategory_id")
    )
    private List<ElementCategory> categories;

    /**
     * ElementImage.element owns this link. Cascade ALL means saving or deleting an element also
     * saves or deletes its image. Both sides fetch eagerly, so loading either entity loads the
     * other.
     */
    @OneToOne(mappedBy = "element", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private ElementImage elementImage;

    /**
     * Envers skips this collection and JAXB leaves it out of XML. Orphan removal deletes a
     * custom-field row once it is taken out of this list.
     */
    @NotAudited
    @XmlTransient
    @OneToMany(mappedBy = "libraryElementObjectId", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<ObjectCustomField> objectCustomFields;

}
