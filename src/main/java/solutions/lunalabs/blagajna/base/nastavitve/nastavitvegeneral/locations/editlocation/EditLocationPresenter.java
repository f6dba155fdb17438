/*
 * Form that both creates and edits a location. setLocation picks the mode: a null guid starts a
 * fresh DTO and marks it as new, while any other guid loads the location asynchronously and fills
 * the fields when it arrives. On edit, the fields are validated, copied back into the DTO and sent
 * with UpdateLocation. After the call returns, the action listener hears either added or edited,
 * and the view closes. The registration-number input is mandatory exactly when the business-unit
 * checkbox is ticked.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.locations.editlocation;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetLocation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateLocation;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.model.base.locations.LocationDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditLocationPresenter extends CloseablePresenter
{
    @FXML private StackPane container;

    @FXML private HorizontalTextInput naziv;
    @FXML private HorizontalCheckboxDtoInput poslovnaEnota;
    @FXML private HorizontalTextInput maticnaStevilka;
    @FXML private AddressInput address;

    /**
     * The DTO being edited, either loaded from the server or newly created. attachValues writes
     * only the form's properties into it, so other properties of a loaded location, such as its
     * guid, go back unchanged in the update.
     */
    private LocationDto location;
    /**
     * Set only when setLocation receives a null guid; it decides whether the listener is told
     * added or edited.
     */
    private boolean newEntry = false;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources)
    {
        setFocus(naziv);
        // Keeps the mandatory flag in step with user clicks. updateFields covers values set from
        // loaded data by calling the same method itself.
        poslovnaEnota.getCheckbox().setOnAction(event -> updateMandatoryPoslovnaEnota());
    }

    private void updateMandatoryPoslovnaEnota()
    {
        maticnaStevilka.setMandatory(poslovnaEnota.getCheckbox().isSelected());
    }

    public void setLocation(UUID guid)
    {
        if (guid == null)
        {
            newEntry = true;
            location = new LocationDto();
            updateFields();
        }
        else
        {
            GetLocation get = new GetLocation(guid);
            // The form stays as it is until the response arrives; then the loaded DTO replaces the
            // field and the inputs are filled from it.
            get.asyncWithHandler(event -> {
                location = get.getValue().getLocation();
                updateFields();

            });
        }
    }

    private void updateFields()
    {
        // Returns early when the load yields no location, leaving the inputs untouched.
        if (location == null)
            return;

        naziv.setText(location.getNaziv());
        // A null business-unit flag goes through isTrue rather than being unboxed directly.
        poslovnaEnota.setSelected(BooleanUtils.isTrue(location.getPoslovnaEnota()));
        maticnaStevilka.setText(location.getMaticnaStevilka());
        address.setAddress(location);

        updateMandatoryPoslovnaEnota();
    }

    private Boolean attachValues()
    {
        // Falls back to a new DTO if nothing has been loaded or created yet.
        if (location == null)
            location = new LocationDto();

        location.setNaziv(naziv.getText());
        location.setPoslovnaEnota(poslovnaEnota.isSelected());
        location.setMaticnaStevilka(maticnaStevilka.getText());
        address.attachValues(location);

        // Always returns true; it sits in editClicked's && chain only so that it runs after
        // validation.
        return true;
    }


    @Override
    public void editClicked(ActionEvent actionEvent)
    {
        // Short-circuit evaluation leaves the DTO untouched when validation fails, so nothing is
        // sent.
        if (validateFields(this) && attachValues())
            updateLocation();
    }

    @Override
    public Pane getContainer()
    {
        return null;
    }


    private void updateLocation()
    {
        UpdateLocation update = new UpdateLocation(location);
        update.asyncWithHandler(event -> {
            // The listener receives the same DTO instance that was sent, not an object returned by
            // the server.
            if (newEntry)
                getActionListener().added(location);
            else
                getActionListener().edited();

            closeView();
        });
    }

    @Override
    public String getComponentReadableName()
    {
        return Lbl.forKey("editLocationUC");
    }
}
