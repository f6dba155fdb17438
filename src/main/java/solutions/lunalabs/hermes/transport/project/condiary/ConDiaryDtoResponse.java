/*
 * Holds construction diary results, with room for a paged list, a single diary and a named report
 * as raw bytes; Lombok @Data supplies accessors.
 */
package solutions.lunalabs.hermes.transport.project.condiary;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryDto;

@Data
public class ConDiaryDtoResponse {
    private List<ConDiaryDto> conDiaries;
    private ConDiaryDto conDiary;
    private String reportName;
    private byte[] encodedReport;
    private PageInfo pageInfo;
}
