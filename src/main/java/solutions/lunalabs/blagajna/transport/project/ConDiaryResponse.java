package solutions.lunalabs.blagajna.transport.project;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.project.constructionsitediary.ConDiary;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Transport response za ConDiary (Gradbeni dnevnik).
 * Vrne listo zapisov, posamezni zapis ali report.
 */
@Setter
@Getter
public class ConDiaryResponse {
    private List<ConDiary> conDiaries;
    private ConDiary conDiary;

    /**
     * The report name accompanies encodedReport, which holds the report content as a byte array.
     */
    private String reportName;
    private byte[] encodedReport;

    private PageInfo pageInfo;
}
