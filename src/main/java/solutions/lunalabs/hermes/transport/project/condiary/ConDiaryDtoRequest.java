/*
 * Groups every input a construction diary call may send into one bean whose accessors, equals,
 * hashCode and toString come from Lombok @Data.
 */
package solutions.lunalabs.hermes.transport.project.condiary;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryAdditionDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryDto;

@Data
public class ConDiaryDtoRequest {
    private String searchString;
    private ConDiaryDto conDiary;
    private ConDiaryAdditionDto conDiaryAddition;
    private String guid;
    private String constructionSiteGuid;
    /**
     * Long wrappers let an omitted date stay null instead of zero.
     */
    private Long pickedDate;
    private Long dateFrom;
    private Long dateTo;
    private PageInfo pageInfo;
    private String signatureBase64;
}
