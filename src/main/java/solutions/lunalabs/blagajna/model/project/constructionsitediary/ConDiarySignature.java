/*
 * A JPA entity that holds a signature as a base64 string. It can be built with a Lombok builder
 * that also covers the inherited BaseModel fields.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@Entity
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ConDiarySignature extends BaseModel {

    /**
     * A TEXT column avoids the default string length limit, which an encoded image would overflow.
     */
    @Column(name = "signature_base64", columnDefinition = "TEXT")
    private String signatureBase64;
}
