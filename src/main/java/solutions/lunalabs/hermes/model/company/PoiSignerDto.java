/*
 * Carries one signer attached to a point of interest: a name, an active flag and a count of signed
 * documents, each a nullable boxed value.
 */
package solutions.lunalabs.hermes.model.company;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PoiSignerDto extends BaseDtoModel {

    private String name;
    private Boolean active;
    private Integer signedDocumentsCount;
}
