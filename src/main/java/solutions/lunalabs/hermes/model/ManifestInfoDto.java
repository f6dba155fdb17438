/*
 * Plain data holder for build version details; Lombok's @Data supplies accessors, equality and
 * toString.
 */
package solutions.lunalabs.hermes.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ManifestInfoDto {

	private String implementationVersion;
	private String gitBuildTime;
	private String gitVersion;

}
