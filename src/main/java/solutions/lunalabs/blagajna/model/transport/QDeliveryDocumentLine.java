/*
 * Provides Querydsl paths for DeliveryDocumentLine: descriptive strings, position, quantity,
 * weight, a string-to-string properties map, two flags, and references to the owning document and
 * to uom. Constructors chain into the full one, which builds the document reference only when the
 * PathInits setting covers it and builds uom whenever it is initialized. Base-model columns come
 * from _super.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.pos.QMerskaEnota;

/**
 * QDeliveryDocumentLine is a Querydsl query type for DeliveryDocumentLine
 */
@SuppressWarnings({"all", "warnings", "cast", "unchecked"})
public class QDeliveryDocumentLine extends EntityPathBase<DeliveryDocumentLine> {

    private static final long serialVersionUID = -424430857;
    // Must precede the static instance below, which reads it in its constructor during class
    // initialization.
    private static final PathInits INITS = PathInits.DIRECT2;
    // Default root. Two-level INITS builds deliveryDocument and that document's own references,
    // such as deliveryConfirmation, but the references under those are null.
    public static final QDeliveryDocumentLine deliveryDocumentLine = new QDeliveryDocumentLine("deliveryDocumentLine");
    // Must stay above createdAt and the other inherited paths that read it.
    public final QBaseModel _super = new QBaseModel(this);
    public final StringPath barcode = createString("barcode");
    public final StringPath batchNo = createString("batchNo");
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    public final QDeliveryDocument deliveryDocument;
    public final StringPath description = createString("description");
    // inherited
    public final ComparablePath<UUID> guid = _super.guid;
    public final StringPath integrationId = createString("integrationId");
    // Integer numeric path, so lines can be ordered or range-filtered by position.
    public final NumberPath<Integer> position = createNumber("position", Integer.class);
    // Map path whose values are StringPath, so a condition on one entry uses properties.get(key)
    // with string operations such as eq or like.
    public final MapPath<String, String, StringPath> properties =
            this.<String, String, StringPath>createMap("properties", String.class, String.class, StringPath.class);
    // BigDecimal numeric path, usable in aggregates such as sum across a document's lines.
    public final NumberPath<BigDecimal> qty = createNumber("qty", BigDecimal.class);
    public final BooleanPath tempMeasureReq = createBoolean("tempMeasureReq");
    public final QMerskaEnota uom;
    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    public final BooleanPath userChangesAllowed = createBoolean("userChangesAllowed");
    //inherited
    public final NumberPath<Integer> version = _super.version;
    public final NumberPath<BigDecimal> weight = createNumber("weight", BigDecimal.class);

    public QDeliveryDocumentLine(String variable) {
        this(DeliveryDocumentLine.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QDeliveryDocumentLine(Path<? extends DeliveryDocumentLine> path) {
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDeliveryDocumentLine(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDeliveryDocumentLine(PathMetadata metadata, PathInits inits) {
        this(DeliveryDocumentLine.class, metadata, inits);
    }

    public QDeliveryDocumentLine(Class<? extends DeliveryDocumentLine> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.deliveryDocument =
                inits.isInitialized("deliveryDocument") ? new QDeliveryDocument(forProperty("deliveryDocument"),
                        inits.get("deliveryDocument")) : null;
        // No inits are passed, so QMerskaEnota's single-argument constructor settles its own
        // nested setup regardless of this instance's depth.
        this.uom =
                inits.isInitialized("uom") ? new QMerskaEnota(forProperty("uom"))
                        : null;
    }

}
