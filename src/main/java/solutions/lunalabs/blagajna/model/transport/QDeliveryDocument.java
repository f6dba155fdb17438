/*
 * Provides Querydsl paths for DeliveryDocument, the widest type in this group. It has scalar paths
 * for numbers, notes, dates, times, coordinates and status, the list of document lines, and five
 * entity references. Queries start from the static deliveryDocument root or from a wrapped path.
 * All constructors end in the full one, which registers the metadata and builds each reference
 * only where the PathInits setting reaches; base-model columns come from _super.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.core.types.dsl.TimePath;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.company.QCompany;
import solutions.lunalabs.blagajna.model.company.QPointOfInterest;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;

/**
 * QDeliveryDocument is a Querydsl query type for DeliveryDocument
 */
@SuppressWarnings({"all", "warnings", "cast", "unchecked"})
public class QDeliveryDocument extends EntityPathBase<DeliveryDocument> {

    private static final long serialVersionUID = 303593571;
    // Must precede the static instance below, whose constructor reads it during class
    // initialization; two levels of references are built eagerly.
    private static final PathInits INITS = PathInits.DIRECT2;
    public static final QDeliveryDocument deliveryDocument = new QDeliveryDocument("deliveryDocument");
    // Must stay above createdAt, guid, updatedAt and version, which copy its paths at field
    // initialization.
    public final QBaseModel _super = new QBaseModel(this);
    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    // Latitude and longitude are separate Double numeric paths, so an area filter takes a between
    // condition on each of them.
    public final NumberPath<Double> deliveredAtLatitude = createNumber("deliveredAtLatitude", Double.class);
    public final NumberPath<Double> deliveredAtLongitude = createNumber("deliveredAtLongitude", Double.class);
    public final QEmployee deliveredByEmployee;
    public final QUser deliveredByUser;
    // Uses LocalDateTime, while the inherited createdAt and updatedAt use ZonedDateTime, so
    // comparison values must match each path's own Java type.
    public final DateTimePath<LocalDateTime> deliveredDate =
            createDateTime("deliveredDate", LocalDateTime.class);
    public final QDeliveryConfirmation deliveryConfirmation;
    public final QPointOfInterest deliveryPoint;
    public final StringPath documentNumber = createString("documentNumber");
    public final StringPath externalNotes = createString("externalNotes");
    // inherited
    public final ComparablePath<UUID> guid = _super.guid;
    public final StringPath integrationId = createString("integrationId");
    public final StringPath internalNotes = createString("internalNotes");
    // Line element paths carry their own two-level setting, whatever depth this instance has.
    public final ListPath<DeliveryDocumentLine, QDeliveryDocumentLine> lines =
            this.<DeliveryDocumentLine, QDeliveryDocumentLine>createList("lines", DeliveryDocumentLine.class,
                    QDeliveryDocumentLine.class, PathInits.DIRECT2);
    public final DatePath<LocalDate> orderFormDate =
            createDate("orderFormDate", LocalDate.class);
    public final StringPath orderFormNumber = createString("orderFormNumber");
    public final BooleanPath plannedEmployeeCanChangeDeliveryDate =
            createBoolean("plannedEmployeeCanChangeDeliveryDate");
    public final StringPath proposedRoute = createString("proposedRoute");
    public final StringPath proposedSigner = createString("proposedSigner");
    public final DatePath<LocalDate> reqDeliveryDate =
            createDate("reqDeliveryDate", LocalDate.class);
    // Time-of-day only, kept apart from reqDeliveryDate, so a condition on a requested slot needs
    // both paths.
    public final TimePath<LocalTime> reqDeliveryTime =
            createTime("reqDeliveryTime", LocalTime.class);
    public final QCompany requestedBy;
    public final DatePath<LocalDate> requestedDate = createDate("requestedDate", LocalDate.class);
    public final StringPath requesterDocId = createString("requesterDocId");
    public final DateTimePath<LocalDateTime> sentTime =
            createDateTime("sentTime", LocalDateTime.class);
    // Long numeric path, so it supports ordering and comparisons such as max or gt.
    public final NumberPath<Long> seqInYear = createNumber("seqInYear", Long.class);
    // Compared against DeliveryDocumentStatus constants, not raw stored values.
    public final EnumPath<DeliveryDocumentStatus> status = createEnum("status",
            DeliveryDocumentStatus.class);
    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDeliveryDocument(String variable) {
        this(DeliveryDocument.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QDeliveryDocument(Path<? extends DeliveryDocument> path) {
        // PathInits.getFor returns INITS only for a root variable, so wrapping a nested path
        // leaves more of the reference fields null.
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDeliveryDocument(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDeliveryDocument(PathMetadata metadata, PathInits inits) {
        this(DeliveryDocument.class, metadata, inits);
    }

    public QDeliveryDocument(Class<? extends DeliveryDocument> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each reference gets inits.get(name), one level less. From the static root,
        // deliveryConfirmation and its deliveryDocument are built, but that inner document's
        // references are all null, which ends the cycle between the two types.
        this.deliveredByEmployee =
                inits.isInitialized("deliveredByEmployee") ? new QEmployee(forProperty("deliveredByEmployee"),
                        inits.get("deliveredByEmployee")) : null;
        this.deliveredByUser = inits.isInitialized("deliveredByUser") ? new QUser(forProperty("deliveredByUser"),
                inits.get("deliveredByUser")) : null;
        this.deliveryConfirmation =
                inits.isInitialized("deliveryConfirmation") ? new QDeliveryConfirmation(
                        forProperty("deliveryConfirmation"), inits.get("deliveryConfirmation")) : null;
        this.deliveryPoint =
                inits.isInitialized("deliveryPoint") ? new QPointOfInterest(forProperty("deliveryPoint"),
                        inits.get("deliveryPoint")) : null;
        // Unlike the other references, no inits are passed here, so QCompany's single-argument
        // constructor decides its own nested setup.
        this.requestedBy =
                inits.isInitialized("requestedBy") ? new QCompany(forProperty("requestedBy")) : null;
    }

}
