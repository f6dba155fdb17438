/*
 * Runs a popup where a user enters or edits an offer item's free text and picks its text type. On
 * initialization the type combobox is filled with four types and the first is selected.
 * setOfferItem with a non-null item switches to edit mode and loads that item's text and type into
 * the fields. editClicked validates the fields, writes their values into the item, notifies the
 * action listener with added(item) for a new entry or edited() otherwise, and then closes the
 * view.
 */
package solutions.lunalabs.blagajna.base.offers.offers.editoffer.editfreetext;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.TypeOfFreeText;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditFreeTextPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalTextDtoInput freeTextTb;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<TypeOfFreeText>> typeOfFreeText;


    // INNER
    private boolean newEntry = true;
    private OfferItemSimpleDto offerItem;


    @Override
    public void initializePresenter( final URL location, final ResourceBundle resources ) {
        this.setTypesOfFreeText();
        this.setFocus( this.freeTextTb.getTextField() );
    }

    private void setTypesOfFreeText() {
        this.typeOfFreeText.setObjectToRepresentedName( SimpleEnumString::getDisplayedValue );
        this.typeOfFreeText.replaceContent( Arrays.asList(
           new SimpleEnumString<>( TypeOfFreeText.REGULAR, StringConvert.fromTypeOfFreeText( TypeOfFreeText.REGULAR ) ),
           new SimpleEnumString<>( TypeOfFreeText.TITLE, StringConvert.fromTypeOfFreeText( TypeOfFreeText.TITLE ) ),
           new SimpleEnumString<>( TypeOfFreeText.BOLD, StringConvert.fromTypeOfFreeText( TypeOfFreeText.BOLD ) ),
           new SimpleEnumString<>( TypeOfFreeText.ITALIC, StringConvert.fromTypeOfFreeText( TypeOfFreeText.ITALIC ) )
        ), false );
        // Index 0 is REGULAR, so a new entry defaults to regular text unless setOfferItem selects
        // the item's stored type.
        this.typeOfFreeText.setSelectedItem( 0 );
    }

    @Override
    public void editClicked( final ActionEvent actionEvent ) {
        if( this.validateFields(this) ) {

            if( this.attachValues() ) {
                // Without an action listener the values are still written into the item, but the
                // view stays open.
                if( super.getActionListener() != null ) {

                    if( this.newEntry )
                        super.getActionListener().added( this.offerItem );
                    else
                        super.getActionListener().edited();

                    this.closeView();
                }
            } else Components.showSnackbarRed( Lbl.forKey( "infoEnterAllRequiredData" ) );
        }
    }

    private boolean attachValues() {
        // The item is created before the text check, so a failed attempt leaves an empty item that
        // a later retry reuses and then reports through added.
        if( this.offerItem == null )
            this.offerItem = new OfferItemSimpleDto();

        // Returning false makes editClicked show the red required-data snackbar instead of
        // notifying or closing.
        if( StringUtils.empty( this.freeTextTb.getText() ) )
            return false;

        this.offerItem.setFreeText( this.freeTextTb.getText() );
        this.offerItem.setTypeOfFreeText( this.typeOfFreeText.getSelectedObject().getKey() );

        return true;
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey( "freeTextUC" );
    }

    public void setOfferItem( final OfferItemSimpleDto offerItem ) {
        this.offerItem = offerItem;
        if( offerItem != null ) {
            this.newEntry = false;
            this.freeTextTb.setText( offerItem.getFreeText() );
            // This relies on the combobox already holding the four entries from
            // initializePresenter. If no entry's key matches the item's type, the default first
            // selection remains.
            this.typeOfFreeText.getTypedItems().filtered( value -> value.getKey().equals( offerItem.getTypeOfFreeText() ) ).stream()
               .findFirst()
               .ifPresent( val -> this.typeOfFreeText.setSelectedItem( val ) );
        }
    }
}
