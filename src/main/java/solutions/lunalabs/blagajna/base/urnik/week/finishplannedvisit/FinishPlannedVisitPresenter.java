/*
 * Builds element, subscription and comment rows for a planned team visit and lets the user step
 * through three panes (sp1, sp2, sp3) inside tabsContainer. setPlannedTeamVisit fills the three
 * row areas from the visit and the two attendee lists. The onNext/onBack handlers swap which pane
 * is attached. confirm reads the rows back into fresh AttendeDto objects and writes comments into
 * the full list. After the confirmation prompt's OK, it hands both lists to the
 * FinishPlannedVisitListener and closes the view.
 */
package solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit.visitcustomercommholder.VisitCustomerCommentHolderPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit.visitcustomerholder.VisitCustomerHolderPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit.visitcustomersubholder.VisitCustomerSubsHolderPresenter;
import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.utils.AttendeDtoUtil;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class FinishPlannedVisitPresenter extends CloseablePresenter {

    @FXML
    public StackPane container;
    @FXML
    public StackPane tabsContainer;

    @FXML
    private VBox sp1;

    @FXML
    private VBox sp2;
    @FXML
    private VBox sp3;
    @FXML
    private JFXButton close;

    /**
     * Source of the selectable elements, the subscription types and the mandatory-subscription
     * flag; it must be set before any row is built.
     */
    private PlannedTeamVisitDto plannedTeamVisit;

    public VBox customersArea;
    /**
     * One element row per entry of attendes; confirm reads each row back to fill the elements of
     * the matching attendee.
     */
    private List<VisitCustomerHolderPresenter> customersHolder = new ArrayList<>();

    public VBox customersArea2;
    /**
     * One subscription row per entry of attendes; confirm builds its result list in this order.
     */
    private List<VisitCustomerSubsHolderPresenter> customersSubsHolder = new ArrayList<>();

    public VBox customersArea3;
    /**
     * One comment row per entry of allAttendes; confirm copies each row's text back into the
     * matching entry.
     */
    private List<VisitCustomerCommentHolderPresenter> customersCommentsHolder = new ArrayList<>();



    /**
     * Used only after the prompt's OK in confirm; it is not null-checked, so it must be set before
     * then.
     */
    private FinishPlannedVisitListener finishListener;

    /**
     * Attendees that get element and subscription rows; this list is also passed to every comment
     * row to decide whether that row shows an exclamation mark.
     */
    private List<AttendeDto> attendes;
    /**
     * Full attendee list; it drives the comment rows, and confirm edits its entries in place.
     */
    private List<AttendeDto> allAttendes;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Only sp1 stays attached at start; the step handlers add and remove panes so that one
        // step is shown at a time.
        tabsContainer.getChildren().remove(sp2);
        tabsContainer.getChildren().remove(sp3);

        this.setFocus(close);
    }


    public void setPlannedTeamVisit(PlannedTeamVisitDto plannedTeamVisit, List<AttendeDto> a, List<AttendeDto> allAtt) {
        // These fields are assigned before the loops because the add methods read plannedTeamVisit
        // and attendes.
        this.plannedTeamVisit = plannedTeamVisit;
        this.attendes = a;
        this.allAttendes = allAtt;
        // Each attendee gets both an element row and a subscription row, so the two holder lists
        // stay in the same order.
        for (AttendeDto an : attendes) {
            addToElementsArea(AttendeDtoUtil.getAttendee(an));
            addToSubscriptionsArea(AttendeDtoUtil.getAttendee(an));
        }
        // Comment rows come from the full list, and each row starts with that attendee's saved
        // comment.
        for (AttendeDto an : allAttendes) {
            addToCommentsArea(AttendeDtoUtil.getAttendee(an), an.getComment());
        }
    }

    private void addToElementsArea(IPerson customer) {
        VisitCustomerHolderPresenter presenter = new VisitCustomerHolderPresenter();

        presenter.setPersonHolder(this.plannedTeamVisit.getElements(), customer);
        presenter.setParentContainer(container);
        presenter.attachToView(customersArea, false);
        customersHolder.add(presenter);
    }

    public void setFinishPlannedVisitListener(FinishPlannedVisitListener finishPlannedVisitListener) {
        this.finishListener = finishPlannedVisitListener;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("finishUC");
    }

    /**
     * Moves from the first pane to the second; onBack reverses this step.
     */
    public void onNext(ActionEvent actionEvent) {
        tabsContainer.getChildren().remove(sp1);
        tabsContainer.getChildren().add(sp2);
    }

    /**
     * Moves from the second pane to the third; onBack2 reverses this step.
     */
    public void onNext2(ActionEvent actionEvent) {
        tabsContainer.getChildren().remove(sp2);
        tabsContainer.getChildren().add(sp3);
    }

    private void addToSubscriptionsArea(IPerson customer) {
        VisitCustomerSubsHolderPresenter subsPresenter = new VisitCustomerSubsHolderPresenter();

        subsPresenter.setCustomerSubsHolder(this.plannedTeamVisit.getSubscriptionTypes(), customer);
        subsPresenter.setParentContainer(container);
        subsPresenter.attachToView(customersArea2, false);
        customersSubsHolder.add(subsPresenter);
    }

    private void addToCommentsArea(IPerson customer, String comment) {
        VisitCustomerCommentHolderPresenter presenter = new VisitCustomerCommentHolderPresenter();

        // The row receives attendes so that it can flag persons missing from that list.
        presenter.setCustomerCommentHolder(customer, this.attendes, comment);
        presenter.setParentContainer(container);
        presenter.attachToView(customersArea3, false);
        customersCommentsHolder.add(presenter);
    }

    /**
     * Builds a new AttendeDto for each subscription row, holding the person and the subscription
     * guid. It then attaches elements and comments before asking for confirmation.
     */
    public void confirm(ActionEvent actionEvent) {
        // Shadows the field: this is the result list, separate from both attendee lists passed in.
        List<AttendeDto> attendes = new ArrayList<>();
        for (VisitCustomerSubsHolderPresenter msh : customersSubsHolder) {
            AttendeDto att = new AttendeDto();

            AttendeDtoUtil.setAttendee(msh.getPerson(), att);

            // A row with a chosen subscription stores its guid. If no subscription is chosen and
            // the visit's mandatory flag is true, the whole confirm stops.
            if(msh.getSubscriptionComboBox().getValue() != null && !((SubscriptionSimpleDto) msh.getSubscriptionComboBox().getValue()).equals(""))
                att.setSubscriptionGuid(((SubscriptionSimpleDto) msh.getSubscriptionComboBox().getValue()).getGuid());
            else if(BooleanUtils.isTrue(plannedTeamVisit.getMandatorySubscription()))
            {
                Components.showSnackbarRed((Lbl.forKey("infoSubscriptionIsMandatory")));
                // Returning here leaves allAttendes untouched and shows no prompt, because
                // comments are written only after this loop.
                return;
            }

            attendes.add(att);
        }

        // Copies elements from the element row whose customer is the same object (==) as the new
        // attendee's customer. If no row matches, setElements is not called.
        for (AttendeDto a : attendes) {
            for (VisitCustomerHolderPresenter customerHolder : customersHolder) {
                if (a.getCustomer() == customerHolder.getCustomer()) {
                    a.setElements(customerHolder.getElements());
                    break;
                }
            }
        }

        // Comments are written into allAttendes here, before the prompt appears; only the listener
        // call and the closing wait for OK.
        for (AttendeDto a : allAttendes) {
            for (VisitCustomerCommentHolderPresenter customerCommentHolder : customersCommentsHolder) {
                if (a.getCustomer() == customerCommentHolder.getPerson()) {
                    a.setComment(customerCommentHolder.getCommentTextField().getText());
                    break;
                }
            }
        }

        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("confirmUC"));
        presenter.setContent(Lbl.forKey("finishAttendanceConfirmation"));
        // On OK the listener receives the new result list and the edited allAttendes, and then the
        // dialog closes.
        presenter.setOkClicked(event -> {
            finishListener.editedElements(attendes, allAttendes);
            closeView();
        });
        presenter.attachToView(this.getParentContainer());
    }




    public void onBack(ActionEvent actionEvent) {
        tabsContainer.getChildren().remove(sp2);
        tabsContainer.getChildren().add(sp1);
    }

    public void onBack2(ActionEvent actionEvent) {
        tabsContainer.getChildren().remove(sp3);
        tabsContainer.getChildren().add(sp2);
    }

}
