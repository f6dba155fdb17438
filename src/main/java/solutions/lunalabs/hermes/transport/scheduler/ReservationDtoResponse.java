/*
 * Carries scheduler results back to a caller as one Lombok @Data bean, with generated getters,
 * setters, equals, hashCode and toString for every field. The fields fall into single
 * planned-visit holders, lists of full and simplified DTOs, lookup lists of users, places and work
 * plans, and a page descriptor. Nothing here ties a field to a given call, so any field that is
 * not set stays null.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.scheduler.EventsListViewDto;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedVisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationEntryDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.SimplePlannedVisitDto;

@Data
public class ReservationDtoResponse {
  private PlannedVisitDto plannedVisit;
  private SimplePlannedVisitDto simplePlannedVisit;
  private PlannedTeamVisitDto plannedTeamVisit;
  private List<PlannedVisitDto> plannedVisits;
  private List<EventsListViewDto> events;
  private List<PlannedTeamVisitDto> plannedTeamVisits;
  private List<PlannedVisitSimpleDto> simplePlannedVisits;
  private List<PlannedTeamVisitSimpleDto> simplePlannedTeamVisits;
  private List<ReservationEntryDto> reservations;
  private List<WorkPlanSimpleDto> workPlansForUser;
  private List<UserSimpleDto> users;
  private List<PlaceDto> places;
  /**
   * The only paging field in the class, so the class does not fix which list it describes.
   */
  private PageInfo pageInfo;
}
