/*
 * Shows one membership's details read-only. setMembership stores the GUID and starts an
 * asynchronous GetMembership fetch. When the fetch completes, its handler stores the returned
 * MembershipDto and copies its values into the text inputs. pdfExport passes whichever DTO the
 * last completed fetch stored, which is null until a fetch has finished.
 */
package solutions.lunalabs.blagajna.base.customers.memberships.membershipoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfMembership;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetMembership;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.customer.MembershipDto;

public class MembershipOverviewPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput customer;

    @FXML
    private HorizontalTextInput identifier;

    @FXML
    private HorizontalTextInput number;

    @FXML
    private HorizontalTextInput start;

    @FXML
    private HorizontalTextInput finish;

    @FXML
    private HorizontalTextInput initialFinish;

    @FXML
    private JFXButton close;

    private MembershipDto membership;
    private String membershipGuid;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The close button gets the initial focus.
        setFocus(this.close);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("membershipUC");
    }

    /**
     * Each call starts a new fetch, so the inputs are filled only once that fetch's handler runs,
     * not when this method returns.
     */
    public void setMembership(String membershipGuid){
        this.membershipGuid = membershipGuid;
        refresh();
    }

    private void refresh() {
        GetMembership getMembership = new GetMembership(membershipGuid);
        // The handler replaces the stored DTO with the one from the result before filling the
        // inputs, so setupFields always reads the latest load.
        getMembership.asyncWithHandler( (WorkerStateEvent t) -> {
            membership = getMembership.getValue().getMembership();
            setupFields();
        });

    }

    /**
     * Only non-null values are written, so an input whose value is null keeps its earlier text.
     * For example, text from a previous load stays if the new membership has no number. Start,
     * finish and initial finish dates are formatted through DateTimeUtil.formatDate.
     */
    private void setupFields(){
        if(membership != null){
            if(membership.getCustomerName() != null){
                this.customer.setText(membership.getCustomerName());
            }
            if(membership.getIdentification() != null){
                this.identifier.setText(membership.getIdentification());
            }
            if(membership.getNumber() != null){
                this.number.setText(membership.getNumber());
            }
            if(membership.getStart() != null){
                this.start.setText(DateTimeUtil.formatDate(membership.getStart()));
            }
            if(membership.getFinish() != null){
                this.finish.setText(DateTimeUtil.formatDate(membership.getFinish()));
            }
            if(membership.getInitialFinish() != null){
                this.initialFinish.setText(DateTimeUtil.formatDate(membership.getInitialFinish()));
            }
        }
    }

    /**
     * Exports the currently stored DTO to PDF, passing null as the second argument.
     */
    public void pdfExport(ActionEvent actionEvent) {
        DownloadPdfMembership.exportMembership(this.membership, null);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {}

    @Override
    public Pane getContainer() {
        return null;
    }

}
