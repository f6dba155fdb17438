/*
 * One construction diary entry: date and Long start and end times, site and people names as
 * strings, messages, status, the linked site, weather for three times of day, three worker groups,
 * two machine lists and additions.
 */
package solutions.lunalabs.hermes.model.project.workdiary;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ConDiaryStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ConDiaryDto extends BaseDtoModel {

    private Long date;
    private Long startTime;
    private Long endTime;
    private String siteName;
    private String siteManager;
    private String signer;
    private String supervisor;
    private String messages;
    private ConDiaryStatus status;
    private ConstructionSiteSimpleDto constructionSite;
    /**
     * Three separate weather fields for morning, midday and afternoon; any may be null.
     */
    private ConDiaryWeatherDto weatherMorning;
    private ConDiaryWeatherDto weatherMidday;
    private ConDiaryWeatherDto weatherAfternoon;
    /**
     * Contractor, hired and subcontractor workers each get their own group object, while machines
     * are split into contractor and other lists.
     */
    private ConDiaryWorkersGroupDto contractorWorkers;
    private ConDiaryWorkersGroupDto hiredWorkers;
    private ConDiaryWorkersGroupDto subcontractorWorkers;
    private List<ConDiaryContractorMachineDto> contractorMachines;
    private List<ConDiaryOtherMachineDto> otherMachines;
    private List<ConDiaryAdditionDto> additions;
}
