/*
 * Configures one column of a native list layout: its field, field type, label key, position,
 * width, visibility flags, sort settings and the modules it depends on. The module list lives in a
 * separate collection table, and sort fields are NativeSortField rows that point back to this
 * entry.
 */
package solutions.lunalabs.blagajna.model.nativelayout.list;

import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.NativeField;
import solutions.lunalabs.hermes.enums.NativeFieldType;
import solutions.lunalabs.hermes.enums.NativeType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class NativeColumnEntry extends BaseModel {

    @Column
    private Boolean displayList;

    @Column
    private Boolean displaySelect;

    /**
     * The enums in this entity are stored by constant name, so renaming a constant stops existing
     * rows from mapping.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private NativeFieldType fieldType;

    @Column
    private String labelKey;

    @Column
    @Enumerated(EnumType.STRING)
    private NativeField nativeField;

    @Column
    @Enumerated(EnumType.STRING)
    private NativeType nativeType;

    @Column
    private Integer position;

    @Column
    private Double preferredWidth;

    /**
     * Stored in native_column_entry_requires_modules, one row per module keyed by
     * native_column_entry_id; as an element collection it loads lazily by default.
     */
    @ElementCollection
    @CollectionTable(name = "native_column_entry_requires_modules", joinColumns = @JoinColumn(name = "native_column_entry_id"))
    @Enumerated(EnumType.STRING)
    private List<Module> requiresModules;

    @Column
    private Boolean sortable;

    /**
     * Inverse of NativeSortField.nativeColumnEntry; sort fields are attached by setting that
     * field.
     */
    @OneToMany(mappedBy = "nativeColumnEntry", fetch = FetchType.LAZY)
    private List<NativeSortField> sortFields;

    @Column
    private Boolean useForDefaultSort;

}
