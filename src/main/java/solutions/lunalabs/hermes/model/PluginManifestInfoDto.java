/*
 * Adds an implementation title to the manifest info. Through callSuper, equality, hashing and
 * toString also cover the parent's three fields.
 */
package solutions.lunalabs.hermes.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
@Data
public class PluginManifestInfoDto extends ManifestInfoDto {

	private String implementationTitle;

}
