/*
 * Defines a filter for a native list: the native type and field types it applies to, a label, and
 * a lazy list of NativeFilterOption choices that point back to it.
 */
package solutions.lunalabs.blagajna.model.nativelayout.list;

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
import solutions.lunalabs.hermes.enums.CustomFieldType;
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
public class NativeFilter extends BaseModel {

    /**
     * Both type columns are stored by enum constant name, and either may be null, as nothing here
     * requires them.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private CustomFieldType customFieldType;

    @Column
    @Enumerated(EnumType.STRING)
    private NativeFieldType fieldType;

    @Column
    private String nameLbl;

    @Column
    @Enumerated(EnumType.STRING)
    private NativeType nativeType;

    /**
     * Inverse of NativeFilterOption.nativeFilter; new options are attached by setting that field.
     */
    @OneToMany(mappedBy = "nativeFilter", fetch = FetchType.LAZY)
    private List<NativeFilterOption> options;

}
