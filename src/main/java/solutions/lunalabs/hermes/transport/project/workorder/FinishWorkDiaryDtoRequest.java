/*
 * Pairs a work diary GUID with a Base64-encoded signature string in a Lombok @Data bean.
 */
package solutions.lunalabs.hermes.transport.project.workorder;

import lombok.Data;

@Data
public class FinishWorkDiaryDtoRequest {
    private String workDiaryGuid;
    private String signatureBase64;
}
