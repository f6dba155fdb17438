/*
 * Querydsl query type for SettingsVodExport, covering its string settings and the four base-model
 * paths. Most settings come in pairs with a Conto and an Enum suffix, one pair for each payment
 * method, revenue entry, close entry or VAT rate. Predicates address the two paths of a pair
 * separately. Inherited paths are read from _super, which is built around this instance.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.integrations;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSettingsVodExport is a Querydsl query type for SettingsVodExport
 */
public class QSettingsVodExport extends EntityPathBase<SettingsVodExport> {

    /**
     * Changing this value makes previously serialized instances of this path type fail to
     * deserialize.
     */
    private static final long serialVersionUID = -166304618L;

    public static final QSettingsVodExport settingsVodExport = new QSettingsVodExport("settingsVodExport");

    /**
     * Must stay above createdAt, guid, updatedAt and version: fields initialize top to bottom, so
     * moving it lower would leave those fields reading a null _super and construction would fail.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Paths are listed alphabetically, so the two members of each pair sit together. A new entity
     * field needs a path here whose name matches the field.
     */
    public final StringPath bankTransferPaymentConto = createString("bankTransferPaymentConto");

    public final StringPath bankTransferPaymentEnum = createString("bankTransferPaymentEnum");

    public final StringPath cashPaymentConto = createString("cashPaymentConto");

    public final StringPath cashPaymentEnum = createString("cashPaymentEnum");

    public final StringPath closeCreditCardPaymentConto = createString("closeCreditCardPaymentConto");

    public final StringPath closeCreditCardPaymentEnum = createString("closeCreditCardPaymentEnum");

    public final StringPath closeDemandTowardBuyersConto = createString("closeDemandTowardBuyersConto");

    public final StringPath closeDemandTowardBuyersEnum = createString("closeDemandTowardBuyersEnum");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath creditCardPaymentConto = createString("creditCardPaymentConto");

    public final StringPath creditCardPaymentEnum = createString("creditCardPaymentEnum");

    public final StringPath goodsRevenueEntryConto = createString("goodsRevenueEntryConto");

    public final StringPath goodsRevenueEntryEnum = createString("goodsRevenueEntryEnum");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * These are string paths, so comparisons on them are string comparisons, not numeric ones,
     * even when the stored values are digits.
     */
    public final StringPath overrideBuyerId = createString("overrideBuyerId");

    public final StringPath physicalBuyerId = createString("physicalBuyerId");

    public final StringPath serviceRevenueEntryConto = createString("serviceRevenueEntryConto");

    public final StringPath serviceRevenueEntryEnum = createString("serviceRevenueEntryEnum");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath vatExcusedConto = createString("vatExcusedConto");

    public final StringPath vatExcusedEnum = createString("vatExcusedEnum");

    public final StringPath vatReducedConto = createString("vatReducedConto");

    public final StringPath vatReducedEnum = createString("vatReducedEnum");

    public final StringPath vatSpecialReducedConto = createString("vatSpecialReducedConto");

    public final StringPath vatSpecialReducedEnum = createString("vatSpecialReducedEnum");

    public final StringPath vatStandardConto = createString("vatStandardConto");

    public final StringPath vatStandardEnum = createString("vatStandardEnum");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * The variable becomes the query alias, as in new QSettingsVodExport("export2") when the
     * entity is joined to itself.
     */
    public QSettingsVodExport(String variable) {
        super(SettingsVodExport.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsVodExport(Path<? extends SettingsVodExport> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this path hangs under a parent path; the metadata then carries the parent and the
     * property name instead of a root variable.
     */
    public QSettingsVodExport(PathMetadata metadata) {
        super(SettingsVodExport.class, metadata);
    }

}
