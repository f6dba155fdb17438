package solutions.lunalabs.hermes.transport.anygroup;

import lombok.Data;

/**
 * Which customer columns the exported group report contains.
 */
@Data
public class AnyGroupExportRequest {

    /**
     * The guid is a String. A column flag left out of the input defaults to false, so that column
     * is not exported.
     */
    private String anyGroupGuid;
    private boolean sequence;
    private boolean fullName;
    private boolean address;
    private boolean email;
    private boolean phone;
}
