/*
 * Gathers what a construction diary call may need: search text, a diary entry or its guid, a site
 * guid, dates, paging and a signature.
 */
package solutions.lunalabs.blagajna.transport.project;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.project.constructionsitediary.ConDiary;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Transport request za ConDiary (Gradbeni dnevnik).
 */
@Setter
@Getter
public class ConDiaryRequest {
    private String searchString;
    private ConDiary conDiary;

    private String guid;

    private String constructionSiteGuid;

    /**
     * Dates arrive as boxed Long values, so each one can be null when it is not supplied.
     */
    private Long pickedDate;

    private Long dateFrom;

    private Long dateTo;

    private PageInfo pageInfo;

    /**
     * Signature is sent as a string.
     */
    private String signatureBase64;
}
