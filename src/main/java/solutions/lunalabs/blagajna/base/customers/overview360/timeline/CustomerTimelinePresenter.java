/*
 * Renders a customer's timeline events as clickable rows in a VBox, newest first. While filling
 * the rows, it inserts one "Today" badge just before the first event earlier than today's date
 * value. It can then scroll so that badge sits in the middle of the viewport. Clicking a row opens
 * the overview dialog for that event's type in parentContainer. Each dialog's close listener runs
 * refreshCallback, so the caller can reload the timeline.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.timeline;

import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.ViewRacunPresenter;
import solutions.lunalabs.blagajna.base.customers.memberships.membershipoverview.MembershipOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.timeline.eventholder.CustomerTimelineEventHolderPresenter;
import solutions.lunalabs.blagajna.base.customers.smsnotifications.singlesmsoverview.SingleSmsOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview.SubscriptionContractOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.SubscriptionOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.visit.visitoverview.VisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.PlannedTeamVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview.PlannedVisitOverviewPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.model.customer.TimelineEventDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class CustomerTimelinePresenter extends BasicPresenter  {

	@FXML
	private VBox timelineContainer;
	@FXML
	private HermesScrollPane timelineScroll;

	/**
	 * Node into which the overview dialogs opened by clicks are attached; the caller must set it
	 * before rows are clicked.
	 */
	@Setter
	private StackPane parentContainer;

	/**
	 * Optional; each close listener checks it for null before running it.
	 */
	@Setter
	private Runnable refreshCallback;

	public void initialize(URL location, ResourceBundle resources) {}

	/**
	 * Update timeline with new events
	 */
	public void updateTimeline(List<TimelineEventDto> events, Boolean moveTimelineScrollToCurrent) {
		if (timelineContainer == null)
			return;

		// The rows are cleared before the empty check, so a null or empty list leaves an empty
		// timeline rather than stale rows.
		timelineContainer.getChildren().clear();

		if (events == null || events.isEmpty()) {
			return;
		}

		// Sorts the caller's list in place, descending by event time, so the list passed in must
		// be mutable and its order changes.
		events.sort((e1, e2) -> e2.getEventTime().compareTo(e1.getEventTime()));

		// A one-element array lets insertCurrentDateBreakpointIfNeeded flip the flag across loop
		// iterations, so the badge is added at most once.
		boolean[] currentTimeAdded = { false };
		long currentDate = DateTimeUtil.localDateToMillis(LocalDate.now());
		VBox todayBreakpoint = null;

		for (TimelineEventDto event : events) {
			// Events are descending, so the badge is appended right before the first event whose
			// time is below currentDate. With events at currentDate+5000, currentDate+100 and
			// currentDate-100, the order is the two later events, then the badge, then the earlier
			// one. If no event is earlier, no badge is added and no scroll happens.
			VBox breakpoint = insertCurrentDateBreakpointIfNeeded(event.getEventTime(), currentDate, currentTimeAdded);
			if (breakpoint != null)
				todayBreakpoint = breakpoint;

			insertTimelineEvent(event);
		}

		// Scrolling happens only when a badge was added and the caller asked for it.
		if (todayBreakpoint != null && BooleanUtils.isTrue(moveTimelineScrollToCurrent))
			scrollTimelineToToday(todayBreakpoint);
	}

	private void insertTimelineEvent(TimelineEventDto event) {
		CustomerTimelineEventHolderPresenter presenter = new CustomerTimelineEventHolderPresenter();
		presenter.setEvent(event);
		presenter.setOnClickHandler(mouseEvent -> handleTimelineEventClick(event));
		presenter.attachToView(timelineContainer);
	}

	/**
	 * Add current date breakpoint if not yet added and event is before today.
	 */
	private VBox insertCurrentDateBreakpointIfNeeded(long eventTime, long currentTime, boolean[] currentTimeAdded) {
		// The comparison is strict, so an event exactly at currentTime stays above the badge.
		if (!currentTimeAdded[0] && eventTime < currentTime) {
			currentTimeAdded[0] = true;
			return addCurrentTimeBreakpoint();
		}
		return null;
	}

	/**
	 * Schedule scroll to today after layout update.
	 */
	private void scrollTimelineToToday(VBox todayBreakpoint) {
        if (todayBreakpoint != null)
			Platform.runLater(() -> Platform.runLater(() -> scrollToCenter(todayBreakpoint)));
	}


    private void scrollToCenter(VBox node) {
		if (timelineScroll == null || timelineContainer == null || node == null)
			return;

		// This is the badge's top edge within timelineContainer, which the formula below treats as
		// the content coordinate.
		double nodeY = node.getBoundsInParent().getMinY();
        double containerHeight = timelineContainer.getHeight();
        double viewportHeight = timelineScroll.getViewportBounds().getHeight();

        // When the content fits in the viewport, there is nothing to scroll and the position is
        // left as it is.
        if (containerHeight > viewportHeight) {
            double targetY = nodeY - (viewportHeight / 2.0);
            // This maps the target onto the 0–1 vvalue range. For example, a badge at 900 with a
            // container of 2000 and a viewport of 400 gives targetY 700 and vValue 700/1600 =
            // 0.4375.
            double vValue = targetY / (containerHeight - viewportHeight);
            // Clamps badges near the ends, for example a badge at 100 gives targetY -100, which
            // becomes 0.
            vValue = Math.max(0, Math.min(1, vValue));
            timelineScroll.setVvalue(vValue);
        }
    }

	/**
	 * Add "Today" separator to timeline
	 */
	private VBox addCurrentTimeBreakpoint() {
		// Builds the badge and appends it to timelineContainer itself, so it lands after every row
		// inserted so far.
		VBox breakpointContainer = new VBox();
		breakpointContainer.setAlignment(Pos.CENTER);
		breakpointContainer.setPadding(new Insets(10, 0, 10, 0));

		// Date badge
		javafx.scene.layout.HBox dateBadge = new javafx.scene.layout.HBox();
		dateBadge.setAlignment(Pos.CENTER);
		dateBadge.getStyleClass().add("timelineCurrentBreakpoint");
		dateBadge.setPadding(new Insets(8, 16, 8, 16));

		// "Today" label
		Label todayLabel = new Label(Lbl.forKey("today") + ", ");
		todayLabel.setStyle("-fx-text-fill: #000000; -fx-font-weight: bold; -fx-font-size: 11px;");

		// Formatted current date
		String formattedDate = DateTimeUtil.formatDate(System.currentTimeMillis());
		Label dateLabel = new Label(formattedDate);
		dateLabel.setStyle("-fx-text-fill: #000000; -fx-font-size: 11px; -fx-padding: 0 0 0 8;");

		dateBadge.getChildren().addAll(todayLabel, dateLabel);
		breakpointContainer.getChildren().add(dateBadge);

		timelineContainer.getChildren().add(breakpointContainer);
		return breakpointContainer;
	}

	/**
	 * Handle timeline event click
	 */
	private void handleTimelineEventClick(TimelineEventDto event) {
		// Events without an actionable guid are not clickable; the click is silently ignored.
		if (event == null || event.getActionableGuid() == null) {
			return;
		}

		try {
			UUID guid = event.getActionableGuid();

			// Each case opens the matching overview for the guid in parentContainer and reruns
			// refreshCallback when it closes. Start and finish events of the same kind open the
			// same presenter. Subscription, membership and contract presenters take the guid as a
			// string.
			switch (event.getEventType()) {
			case VISIT:
				VisitOverviewPresenter visitPresenter = new VisitOverviewPresenter();
				visitPresenter.setVisit(guid);
				visitPresenter.setAfterCloseListener(actionEvent -> {
					if (refreshCallback != null) {
						refreshCallback.run();
					}
				});
				visitPresenter.attachToView(parentContainer);
				break;

			case PLANNED_VISIT:
				PlannedVisitOverviewPresenter plannedVisitPresenter = new PlannedVisitOverviewPresenter();
				plannedVisitPresenter.setPlannedVisit(guid);
				plannedVisitPresenter.setAfterCloseListener(actionEvent -> {
					if (refreshCallback != null) {
						refreshCallback.run();
					}
				});
				plannedVisitPresenter.attachToView(parentContainer);
				break;
			case PLANNED_TEAM_VISIT:
				PlannedTeamVisitOverviewPresenter plannedTeamVisitPresenter = new PlannedTeamVisitOverviewPresenter();
				plannedTeamVisitPresenter.setPlannedTeamVisit(guid);
				plannedTeamVisitPresenter.setAfterCloseListener(actionEvent -> {
					if (refreshCallback != null) {
						refreshCallback.run();
					}
				});
				plannedTeamVisitPresenter.attachToView(parentContainer);
				break;

			case PAYMENT:
				ViewRacunPresenter viewRacunPresenter = new ViewRacunPresenter();
				viewRacunPresenter.setTransaction(guid);
				viewRacunPresenter.setAfterCloseListener(actionEvent -> {
					if (refreshCallback != null) {
						refreshCallback.run();
					}
				});
				viewRacunPresenter.attachToView(parentContainer);
				break;

			case SMS:
				SingleSmsOverviewPresenter smsPresenter = new SingleSmsOverviewPresenter();
				smsPresenter.setSms(guid);
				smsPresenter.setAfterCloseListener(actionEvent -> {
					if (refreshCallback != null) {
						refreshCallback.run();
					}
				});
				smsPresenter.attachToView(parentContainer);
				break;

			case SUBSCRIPTION_START:
			case SUBSCRIPTION_FINISH:
				SubscriptionOverviewPresenter subscriptionPresenter = new SubscriptionOverviewPresenter();
				subscriptionPresenter.setSubscriptionGuid(guid.toString());
				subscriptionPresenter.setAfterCloseListener(actionEvent -> {
					if (refreshCallback != null) {
						refreshCallback.run();
					}
				});
				subscriptionPresenter.attachToView(parentContainer);
				break;

			case MEMBERSHIP_START:
			case MEMBERSHIP_FINISH:
				MembershipOverviewPresenter membershipPresenter = new MembershipOverviewPresenter();
				membershipPresenter.setMembership(guid.toString());
				membershipPresenter.setAfterCloseListener(actionEvent -> {
					if (refreshCallback != null) {
						refreshCallback.run();
					}
				});
				membershipPresenter.attachToView(parentContainer);
				break;

			case SUBSCRIPTION_CONTRACT_START:
			case SUBSCRIPTION_CONTRACT_FINISH:
				SubscriptionContractOverviewPresenter contractPresenter = new SubscriptionContractOverviewPresenter();
				contractPresenter.setSubscriptionContractGuid(guid.toString());
				contractPresenter.setAfterCloseListener(actionEvent -> {
					if (refreshCallback != null) {
						refreshCallback.run();
					}
				});
				contractPresenter.attachToView(parentContainer);
				break;

			default:
				// Unknown event types open nothing; they are only logged.
				log.info("No handler for event type: {}", event.getEventType());
			}

		} catch (Exception e) {
			// Any exception from building or attaching a dialog is logged and swallowed, so a
			// failing click does not propagate out of the mouse handler.
			log.error("Error handling timeline event click", e);
		}
	}
}
