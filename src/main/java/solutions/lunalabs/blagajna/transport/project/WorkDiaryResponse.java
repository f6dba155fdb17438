package solutions.lunalabs.blagajna.transport.project;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.project.workorder.WorkDiary;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Transport response za WorkDiary (Delovni dnevnik).
 * Vrne listo zapisov ali posamezni zapis.
 */
@Setter
@Getter
public class WorkDiaryResponse {
    /**
     * Holds either a list of work diary entries or a single entry; paging info applies to the
     * list.
     */
    private List<WorkDiary> workDiaries;
    private WorkDiary workDiary;
    private PageInfo pageInfo;
}
