/*
 * Exposes Querydsl paths for DeliveryConfirmationLineEntry. These are scalar paths for comment,
 * line type, quantity and temperature, plus one reference back to the owning confirmation line.
 * Constructors chain to the full one, which creates that back-reference only when the supplied
 * PathInits covers it; base-model columns are shared through _super.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType;

/**
 * QDeliveryConfirmationLineEntry is a Querydsl query type for DeliveryConfirmationLineEntry
 */
@SuppressWarnings({"all", "warnings", "cast", "unchecked"})
public class QDeliveryConfirmationLineEntry extends EntityPathBase<DeliveryConfirmationLineEntry> {

    private static final long serialVersionUID = -1967968799;
    // Must be declared before the static instance, since that instance's constructor reads INITS
    // while the class initializes.
    private static final PathInits INITS = PathInits.DIRECT2;
    // Default root. With two-level INITS it builds deliveryConfirmationLine and, inside it,
    // deliveryConfirmation and deliveryDocumentLine, but the references under those are null.
    public static final QDeliveryConfirmationLineEntry deliveryConfirmationLineEntry =
            new QDeliveryConfirmationLineEntry("deliveryConfirmationLineEntry");
    // Must stay above createdAt and the other inherited fields that copy its paths.
    public final QBaseModel _super = new QBaseModel(this);
    public final StringPath comment = createString("comment");
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    public final QDeliveryConfirmationLine deliveryConfirmationLine;
    // inherited
    public final ComparablePath<UUID> guid = _super.guid;
    // Typed against the DeliveryConfirmationLineType enum, so conditions compare with its
    // constants rather than with raw stored values.
    public final EnumPath<DeliveryConfirmationLineType> lineType =
            createEnum("lineType", DeliveryConfirmationLineType.class);
    // BigDecimal numeric path, so queries can compare it or aggregate it, for example with sum or
    // goe.
    public final NumberPath<BigDecimal> qty = createNumber("qty", BigDecimal.class);
    public final NumberPath<BigDecimal> temperature = createNumber("temperature", BigDecimal.class);
    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDeliveryConfirmationLineEntry(String variable) {
        this(DeliveryConfirmationLineEntry.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QDeliveryConfirmationLineEntry(Path<? extends DeliveryConfirmationLineEntry> path) {
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDeliveryConfirmationLineEntry(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDeliveryConfirmationLineEntry(PathMetadata metadata, PathInits inits) {
        this(DeliveryConfirmationLineEntry.class, metadata, inits);
    }

    public QDeliveryConfirmationLineEntry(Class<? extends DeliveryConfirmationLineEntry> type, PathMetadata metadata,
                                          PathInits inits) {
        super(type, metadata, inits);
        // Built with inits.get of this instance's setting, so each level of nesting consumes one
        // level of the depth.
        this.deliveryConfirmationLine =
                inits.isInitialized("deliveryConfirmationLine") ?
                        new QDeliveryConfirmationLine(forProperty("deliveryConfirmationLine"),
                                inits.get("deliveryConfirmationLine")) :
                        null;
    }

}
