/*
 * Chooses the input control built for one field of a generated form from the field's declared
 * type. A caller-supplied handler is asked first and wins whenever it returns a node; otherwise
 * ignored fields give null, and the exact field type is matched against a fixed set of DTO
 * classes, each handed to a DefaultGenericTypeCreator factory together with the parent pane.
 * Offer, transport, asset and employee fields get a control only when the matching group setting
 * allows it. Types not listed, disabled features and any exception all give null, with exceptions
 * logged.
 */
package solutions.lunalabs.blagajna.base.generator;

import java.util.function.Function;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.GenericFieldHolder;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.offer.NormDto;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;
import solutions.lunalabs.hermes.model.pos.BackColorDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.ProvidedServiceCategoryDto;

@Slf4j
public class DefaultGenericTypeHandler implements Function<GenericFieldHolder, Node> {

    /**
     * Passed to every selector the creator builds.
     */
    private final Pane parentContainer;
    /**
     * Asked on each call, so each call reflects the group settings at that moment.
     */
    private final GroupSettingsHelper gsh = new GroupSettingsHelper();

    /**
     * Optional hook; null in the first two constructors, which leaves only the built-in type
     * matching.
     */
    private final Function<GenericFieldHolder, Node> additionalHandler;

    public DefaultGenericTypeHandler() {
        // Without an explicit pane, the application's root stack pane is used.
        this.parentContainer = JFXBlagajna.getRootStackPane();
        this.additionalHandler = null;
    }

    public DefaultGenericTypeHandler(Pane parentContainer) {
        this.parentContainer = parentContainer;
        this.additionalHandler = null;
    }

    public DefaultGenericTypeHandler(Pane parentContainer, Function<GenericFieldHolder, Node> additionalHandler) {
        this.parentContainer = parentContainer;
        this.additionalHandler = additionalHandler;
    }

    @Override
    public Node apply(GenericFieldHolder t) {
        try {
            // The hook runs before the ignored check, so it can still supply a control for a field
            // marked as ignored; returning null falls through to the default matching.
            if (additionalHandler != null) {
                Node applied = additionalHandler.apply(t);
                if (applied != null) {
                    return applied;
                }
            }

            if (t.getCurrentFieldInfo().isIgnored()) {
                return null;
            }

            // Types are compared with ==, so only the exact declared class matches; a field
            // declared as a subclass or interface of one of these DTOs falls through to the final
            // null.
            if (t.getCurrentFieldInfo().getField().getType() == BackColorDto.class) {
                return DefaultGenericTypeCreator.createBackColorSelector(t.getCurrentFieldInfo(), parentContainer);
            } else if (t.getCurrentFieldInfo().getField().getType() == CompanyDto.class) {
                // The two flags pick the company DTO shape: false,false for CompanyDto, true,false
                // for CompanySimpleDto and false,true for CompanySuperSimpleDto.
                return DefaultGenericTypeCreator.createCompanySelector(t.getCurrentFieldInfo(), false, false, parentContainer);
            } else if (t.getCurrentFieldInfo().getField().getType() == CompanySimpleDto.class) {
                return DefaultGenericTypeCreator.createCompanySelector(t.getCurrentFieldInfo(), true, false, parentContainer);
            } else if (t.getCurrentFieldInfo().getField().getType() == CompanySuperSimpleDto.class) {
                return DefaultGenericTypeCreator.createCompanySelector(t.getCurrentFieldInfo(), false, true, parentContainer);
            } else if (t.getCurrentFieldInfo().getField().getType() == DepreciationGroupDto.class) {
                return DefaultGenericTypeCreator.createDepreciationGroupSelector(t.getCurrentFieldInfo(), parentContainer);
            } else if (t.getCurrentFieldInfo().getField().getType() == NormSimpleDto.class) {
                // When offers are not allowed the field gets no control at all rather than a
                // disabled one; the same holds below for transports, assets and employees.
                if (gsh.allowOffers()) {
                    // The flag separates NormSimpleDto, passed true, from NormDto, passed false,
                    // in the next branch.
                    return DefaultGenericTypeCreator.createNormSelector(t.getCurrentFieldInfo(), true, parentContainer);
                }
                return null;
            } else if (t.getCurrentFieldInfo().getField().getType() == NormDto.class) {
                if (gsh.allowOffers()) {
                    return DefaultGenericTypeCreator.createNormSelector(t.getCurrentFieldInfo(), false, parentContainer);
                }
                return null;
            } else if (t.getCurrentFieldInfo().getField().getType() == PointOfInterestSimpleDto.class) {
                if (gsh.allowTransports()) {
                    return DefaultGenericTypeCreator.createPoiSelector(t.getCurrentFieldInfo(), parentContainer);
                }
                return null;
            } else if (t.getCurrentFieldInfo().getField().getType() == AssetSimpleDto.class) {
                if (gsh.allowAssets()) {
                    return DefaultGenericTypeCreator.createAssetSelector(t.getCurrentFieldInfo(), true, parentContainer);
                }
                return null;
            } else if (t.getCurrentFieldInfo().getField().getType() == EmployeeSimpleDto.class) {
                if (gsh.allowEmployees()) {
                    return DefaultGenericTypeCreator.createEmployeeSelector(t.getCurrentFieldInfo(), true, parentContainer);
                }
                return null;
            } else if (t.getCurrentFieldInfo().getField().getType() == ProvidedServiceCategoryDto.class) {
                return DefaultGenericTypeCreator.createProvidedServiceCategorySelector(t.getCurrentFieldInfo(), parentContainer);
            } else if (t.getCurrentFieldInfo().getField().getType() == ProductSimpleDto.class) {
                return DefaultGenericTypeCreator.createSimpleProductSelector(t.getCurrentFieldInfo(), parentContainer);
            } else if (t.getCurrentFieldInfo().getField().getType() == UserSimpleDto.class) {
                return DefaultGenericTypeCreator.createUserSelector(t.getCurrentFieldInfo(), parentContainer);
            } else if (t.getCurrentFieldInfo().getField().getType() == PlaceDto.class) {
                return DefaultGenericTypeCreator.createPlaceSelector(t.getCurrentFieldInfo(), parentContainer);
            } else {
                // Null here means this handler has no control for the field type.
                return null;
            }

        } catch (Exception e) {
            // Any failure in the hook, the settings lookup or a creator is logged and turned into
            // null, so one bad field does not throw out of apply.
            log.error(e.getLocalizedMessage(), e);
            return null;
        }
    }

}
