/*
 * Holds a latest version reply: the version string, its manifest info and the versions of each
 * plugin.
 */
package solutions.lunalabs.blagajna.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.ManifestInfoDto;

@Data
public class GetLatestVersionResponse {
    private String version;
    private ManifestInfoDto manifestInfo;
    private List<PluginVersion> pluginVersions;
}
