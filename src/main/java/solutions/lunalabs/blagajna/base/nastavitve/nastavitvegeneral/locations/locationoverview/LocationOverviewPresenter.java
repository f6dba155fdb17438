/*
 * Read-only view of a single location. setLocation stores the guid and loads the location, and the
 * async handler fills the labels. The edit button opens EditLocationPresenter on this view's
 * container. Either listener callback reloads the same guid, so the labels always reflect the
 * server's copy after editing. The container's close button closes the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.locations.locationoverview;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.locations.editlocation.EditLocationPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetLocation;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.base.locations.LocationDto;

public class LocationOverviewPresenter extends LPresenter
{
    @FXML private OverviewContainer<LocationDto> container;

    @FXML private LabelDisplay naziv;
    @FXML private LabelDisplay poslovnaEnota;
    @FXML private LabelDisplay maticnaStevilka;
    @FXML private AddressDisplay address;

    private LocationDto location;
    /**
     * Kept so that refresh can reload the same location after every edit.
     */
    private UUID guid;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources)
    {
        container.getCloseBtn().setOnAction(this::closeView);
        container.getEditBtn().setOnAction(this::editClicked);

        setFocus(naziv);
    }

    public void setLocation(UUID guid)
    {
        this.guid = guid;
        refresh();
    }

    private void refresh()
    {
        GetLocation get = new GetLocation(guid);
        get.asyncWithHandler(event -> {
            this.location = get.getValue().getLocation();
            updateFields();
        });
    }

    private void updateFields()
    {
        if (location == null)
            return;

        naziv.setText(location.getNaziv());
        // The flag shows the yes label only when it is non-null and true; both null and false show
        // the no label.
        poslovnaEnota.setText((location.getPoslovnaEnota() != null && location.getPoslovnaEnota()) ? Lbl.forKey("yesUC") : Lbl.forKey("noUC"));
        maticnaStevilka.setText(location.getMaticnaStevilka());
        address.setAddress(location);
    }

    private void editClicked(ActionEvent actionEvent)
    {
        EditLocationPresenter presenter = new EditLocationPresenter();

        // Passing the loaded DTO's guid, rather than null, makes the editor load and edit this
        // location instead of creating a new one. It relies on refresh having already filled the
        // location field.
        presenter.setLocation(location.getGuid());
        // Both callbacks simply reload from the server. Even added refreshes this same guid
        // instead of showing the DTO passed in.
        presenter.setActionListener(new ActionListener<LocationDto>() {
            @Override
            public void edited()
            {
                refresh();
            }

            @Override
            public void added(LocationDto locationAdded)
            {
                refresh();
            }
        });

        presenter.attachToView(container);
    }


    @Override
    public String getComponentReadableName()
    {
        return Lbl.forKey("locationUC");
    }
}
