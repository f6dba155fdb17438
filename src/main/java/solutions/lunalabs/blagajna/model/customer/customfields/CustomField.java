/*
 * Audited definition of a custom field. It stores its type and group as enum names, display
 * settings such as position, width, character limit and filter and list flags, and a list of
 * option rows that point back to it.
 */
package solutions.lunalabs.blagajna.model.customer.customfields;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.CustomFieldType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class CustomField extends BaseModel {

    @Column
    private Boolean active;

    /**
     * EnumType.STRING stores the constant's name, so renaming a CustomFieldGroup or
     * CustomFieldType constant leaves existing rows unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private CustomFieldGroup boundTo;

    /**
     * Inverse side with no cascade, so options are saved and deleted on their own. Adding one here
     * without setting its customField stores nothing.
     */
    @OneToMany(mappedBy = "customField", fetch = FetchType.LAZY)
    private List<CustomDropdownElement> customDropdownElements;

    @Column
    @Enumerated(EnumType.STRING)
    private CustomFieldType customFieldType;

    @Column
    private String defaultValue;

    @Column
    private String description;

    @Column
    private Integer maxCharacters;

    @Column
    private String name;

    @Column
    private Integer position;

    @Column
    private Double preferredWidth;

    @Column
    private Boolean showFilter;

    @Column
    private Boolean showOnList;

}
